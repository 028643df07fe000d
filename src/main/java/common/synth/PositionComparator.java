/*
 * Orders SynthNodes by their index in the parent, treating a pair as equal when either node is
 * null; any two instances count as equal.
 */
package common.synth;

import java.util.Comparator;

public final class PositionComparator implements Comparator {

	public final boolean equals(Object obj) {
		
		if (obj instanceof PositionComparator) {
			return true;
		} else {
			return false;
		}
	}
		
	public final int compare(Object one, Object two) {
		
		SynthNode s1 = (SynthNode) one;
		SynthNode s2 = (SynthNode) two;

		if (s1 != null && s2 != null) {
			return (s1.getIndex() - s2.getIndex());
		} else {
			return 0;
		}
	}
}
