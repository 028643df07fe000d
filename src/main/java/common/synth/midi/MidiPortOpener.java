/*
 * Searches every installed MIDI device for one whose name equals the given name exactly and that
 * has receivers (output) or transmitters (input). The constructor throws MidiUnavailableException
 * when none matches.
 */
package common.synth.midi;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;

public final class MidiPortOpener {
    private MidiDevice device;
    private String deviceName;
    private boolean ready = false;
    public MidiPortOpener(String name) throws javax.sound.midi.MidiUnavailableException {
        this(name, false);
    }
    public MidiPortOpener(String name, boolean input) throws javax.sound.midi.MidiUnavailableException {
        super();
        this.deviceName = name;
        // The last matching device that accepts receivers (an input: that has transmitters) is kept
        for (MidiDevice.Info info : MidiSystem.getMidiDeviceInfo()) {
            MidiDevice candidate = MidiSystem.getMidiDevice(info);
            // Java Sound reports -1 for an unlimited count, so != 0 accepts both unlimited and
            // positive counts.
            if ((input ? candidate.getMaxTransmitters() : candidate.getMaxReceivers()) != 0
                    && candidate.getDeviceInfo().getName().equals(name)) {
                this.device = candidate;
            }
        }
        // A device that is still null means no candidate passed both tests.
        if (device == null) throw new MidiUnavailableException(
                    "Unable to find MIDI Device "+name);
    }
}
