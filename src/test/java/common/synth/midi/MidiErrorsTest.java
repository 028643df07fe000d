/*
 * Checks that MidiErrors opens Java Sound devices by their names and reports a lost connection in
 * a dialog. The first test uses the synthesizer and sequencer that Java Sound supplies by default,
 * and expects an unknown name to fail. The second test builds the main window on the event thread.
 * Gui.dialogOf then starts showConnectionError there, so the modal dialog can block that thread
 * while the test thread waits for it, reads its message and closes it.
 */
package common.synth.midi;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.sound.midi.MidiUnavailableException;
import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

import common.Gui;
import talneRa.TalneRa;

/** Opening MIDI ports by the name of a Java Sound device. */
class MidiErrorsTest {

	@Test
	void aDeviceIsFoundByItsNameAndAnUnknownNameThrows() {
		assertDoesNotThrow(() -> MidiErrors.openOutputPort("Gervill"));
		assertDoesNotThrow(() -> MidiErrors.openSequencer("Real Time Sequencer"));
		MidiUnavailableException e = assertThrows(MidiUnavailableException.class,
			() -> MidiErrors.openPrimaryDevice("No Such Synth"));
		// The failure message must name the device that was asked for. It is also passed as the
		// assertion's text, so a failure shows what was said instead.
		assertTrue(e.getMessage().contains("No Such Synth"), e.getMessage());
		// an input port is a device that sends: the sequencer does, the synthesizer does not
		assertDoesNotThrow(() -> MidiErrors.openInputPort("Real Time Sequencer"));
		assertThrows(MidiUnavailableException.class, () -> MidiErrors.openInputPort("Gervill"));
	}

	@Test
	void aConnectionErrorIsShownOverTheMainWindowWhenAsked() throws Exception {
		TalneRa[] app = new TalneRa[1];
		Gui.edt(() -> app[0] = new TalneRa());
		// invokeAndWait would not return while the modal dialog is open, so dialogOf starts the
		// call with invokeLater and polls for the dialog.
		JDialog dialog = Gui.dialogOf(() -> MidiErrors.showConnectionError(app[0],
			new MidiUnavailableException("gone"), "MIDI Out", "Gervill", true));
		assertTrue(Gui.message(dialog).startsWith("MIDI Out: Gervill does not appear to be connected."));
		Gui.edt(() -> app[0].dispose());
	}
}
