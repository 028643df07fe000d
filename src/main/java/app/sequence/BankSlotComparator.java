/*
 * Orders BankSlot values by declaration order, so S01 precedes S02 and EDIT follows S16.
 */
package app.sequence;

import java.util.Comparator;

public final class BankSlotComparator implements Comparator
{
	@Override public final boolean equals(Object obj) { return obj instanceof BankSlotComparator; }

	@Override public final int compare(Object obj1, Object obj2)
	{
		BankSlot s1 = (BankSlot)obj1;
		BankSlot s2 = (BankSlot)obj2;

		return s1.ordinal() - s2.ordinal();
	}
}
