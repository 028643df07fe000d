package common;

import talneRa.MuseSynth;

/** Something showing a synth. */
public interface SynthView {

	MuseSynth getSynth();
}
