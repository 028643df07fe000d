package common;

import java.util.Vector;

import talneRa.MuseSynth;

/** Brackets an activity that changes a synth in several steps: when it ends,
 *  every view of the synth is refreshed once. */
public final class SynthActivity {

	private static Vector active = new Vector();

	/** Starts an activity on the synth. */
	public static void begin(MuseSynth synth) {
		if (indexOf(synth) == -1) {
			active.add(synth);
		}
	}

	/** Ends the activity on the synth and refreshes its views. */
	public static void end(MuseSynth synth) {
		int i = indexOf(synth);
		if (i != -1) {
			active.remove(i);
			synth.notifyStructureChanged();
		}
	}

	private static int indexOf(MuseSynth synth) {
		for (int i = 0; i < active.size(); i++) {
			if (active.get(i) == synth) {
				return i;
			}
		}
		return -1;
	}
}
