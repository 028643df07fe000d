/*
 * Orders SynthNodes by subtracting their order values, which start at -1 in SynthNode; any two
 * instances count as equal.
 */
package common.synth;

import java.util.Comparator;

public final class SequenceComparator implements Comparator {

	public final boolean equals(Object obj) {
		
		if (obj instanceof SequenceComparator) {
			return true;
		} else {
			return false;
		}
	}
	
	public final int compare(Object one, Object two) {
		SynthNode s1 = (SynthNode) one;
		SynthNode s2 = (SynthNode) two;
		return (s1.getOrder() - s2.getOrder());
	}	
}
