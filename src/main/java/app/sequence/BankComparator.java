/*
 * Orders SequenceBank objects by the declaration order of their slot, so S01 sorts before S16 and
 * EDIT after both.
 */
package app.sequence;

import java.util.Comparator;

public final class BankComparator implements Comparator
{
	@Override public final boolean equals(Object obj) { return obj instanceof BankComparator; }

	@Override public final int compare(Object obj1, Object obj2)
	{
		SequenceBank s1 = (SequenceBank)obj1;
		SequenceBank s2 = (SequenceBank)obj2;

		return s1.getSlot().ordinal() - s2.getSlot().ordinal();
	}
}
