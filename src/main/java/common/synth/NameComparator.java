/*
 * Orders SynthNodes alphabetically by text, ignoring case and trailing whitespace; any two
 * NameComparators count as equal.
 */
package common.synth;

import java.util.Comparator;

public final class NameComparator implements Comparator {

	public final boolean equals(Object obj) {
		
		if (obj instanceof NameComparator) {
			return true;
		} else {
			return false;
		}
	}
	
	public final int compare(Object one, Object two) {
		
		SynthNode s1 = (SynthNode) one;
		SynthNode s2 = (SynthNode) two;
				
		return s1.getTrimmedText().compareToIgnoreCase(s2.getTrimmedText());
	}	
}
