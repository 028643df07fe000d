/*
 * Subtracts the codes, so a node's initial code of -1 sorts before codes of 0 and above; any two
 * instances count as equal.
 */
package common.synth;

import java.util.Comparator;

/** Compares two synth nodes by type code. */
public final class TypeComparator implements Comparator {

	public final boolean equals(Object obj) {
		
		if (obj instanceof TypeComparator) {
			return true;
		} else {
			return false;
		}
	}
	
	public final int compare(Object one, Object two) {
		SynthNode s1 = (SynthNode) one;
		SynthNode s2 = (SynthNode) two;
	
		return s1.getTypeCode() - s2.getTypeCode();
	}
}
