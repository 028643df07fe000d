package common.synth;

/** Exception resulting from the handling of Synths. */
public final class SynthException extends Exception {
}
