/*
 * Drives File > New, Save, Open and Close of a running main window and checks the synths they
 * produce. Each test starts a fresh Windows on the event thread and disposes its main window
 * afterwards, and files are written to a temporary directory that JUnit provides. The round-trip
 * test builds a workspace directly through Windows.open, saves it, loads the file into a new
 * Workspace and then exports its patches and sequence to compare their bytes with those imported.
 */
package common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talneRa.table.Windows.vector;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.patch.BankId;
import app.patch.Patch;
import app.patch.PatchBankCollection;
import app.sequence.BankSlot;
import app.sequence.Sequence;
import app.sequence.SequenceBankCollection;
import talneRa.MuseSynth;
import talneRa.TalneRa;
import talneRa.table.Windows;
import talneRa.table.Workspace;

/** File > New, Save and Open, from the main window. */
class FilesTest {

	/**
	 * JUnit creates this directory for each test and deletes it afterwards.
	 */
	@TempDir
	Path dir;

	private Windows windows;
	private TalneRa app;

	@BeforeEach
	void start() throws Exception {
		Gui.edt(() -> {
			windows = new Windows();
			app = windows.app;
		});
	}

	@AfterEach
	void close() throws Exception {
		Gui.edt(() -> app.dispose());
	}

	/**
	 * Writes the bytes to a file of that name in the temporary directory and returns its path; the
	 * tests below import these files.
	 */
	private Path file(String name, byte... data) throws Exception {
		return Files.write(dir.resolve(name), data);
	}

	@Test
	void newOpensAWorkspaceWithTheChosenEmptyBanks() throws Exception {
		JDialog dialog = Gui.dialogOf(() -> app.actions.newAction.actionPerformed(null));
		Gui.edt(() -> {
			// Every "None" button is clicked first so that only the banks ticked next are chosen:
			// P03 and P05 for patches and S02 for sequences.
			Gui.all(dialog, javax.swing.AbstractButton.class).stream()
				.filter(b -> b.getText().equals("None")).forEach(b -> b.doClick());
			Gui.button(dialog, "P03").doClick();
			Gui.button(dialog, "P05").doClick();
			Gui.button(dialog, "S02").doClick();
			Gui.button(dialog, "OK").doClick();
		});
		Gui.edt(() -> {
			MuseSynth synth = app.getCurrentWorkspace().getSynth();
			PatchBankCollection patches = synth.getPatches();
			assertEquals(vector(BankId.P03, BankId.P05), patches.getBankIds());
			// Each new patch bank holds 16 patches, and the last one of the second bank, index 15,
			// is empty yet counts as valid.
			assertEquals(16, patches.getBank(1).getChildCount());
			assertTrue(patches.getBank(1).getPatch(15).isValid(), "empty");
			SequenceBankCollection sequences = synth.getSequences();
			assertEquals(1, sequences.getChildCount());
			assertEquals(BankSlot.S02, sequences.getBank(0).getSlot());
			// A new workspace gets a generated file name: "talneRa_", then digits, then the .exw
			// extension.
			assertTrue(synth.getFile().getName().matches("talneRa_\\d+\\.exw"), synth.getFile().getName());
		});

		// Escape opens nothing
		JDialog escaped = Gui.dialogOf(() -> app.actions.newAction.actionPerformed(null));
		Gui.edt(() -> {
			// Escape is pressed by running the action the root pane binds to it for the focused
			// window.
			Object key = escaped.getRootPane().getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW)
				.get(KeyStroke.getKeyStroke("ESCAPE"));
			escaped.getRootPane().getActionMap().get(key).actionPerformed(null);
		});
		// Only the workspace from the first New is still open.
		Gui.edt(() -> assertEquals(1, app.desktop.getAllFrames().length));

		// so does the window's close button
		JDialog closed = Gui.dialogOf(() -> app.actions.newAction.actionPerformed(null));
		// Sending WINDOW_CLOSING acts as the window's close button does.
		Gui.edt(() -> closed.dispatchEvent(new java.awt.event.WindowEvent(closed, java.awt.event.WindowEvent.WINDOW_CLOSING)));
		Gui.edt(() -> assertEquals(1, app.desktop.getAllFrames().length));
	}

	@Test
	void saveAndOpenBringBackBanksPatchesAndSequences() throws Exception {
		File saved = dir.resolve("round trip.exw").toFile();
		Gui.edt(() -> {
			// Patch banks P01 and P02 and sequence bank S03 are opened without going through the
			// New dialog.
			Workspace workspace = windows.open(vector(BankId.P01, BankId.P02), vector(BankSlot.S03));
			MuseSynth synth = workspace.getSynth();
			synth.getPatches().getBank(1).setText("LEADS");
			// Importing a file names the item after the file in capitals, as the checks after
			// loading show: "bright pad.mmp" becomes "BRIGHT PAD".
			synth.getPatches().getBank(0).getPatch(0).importPatch(file("bright pad.mmp", (byte) 1, (byte) 2));
			synth.getPatches().getBank(1).getPatch(15).importPatch(file("lead two.mmp", (byte) 3));
			synth.getSequences().getBank(0).getSequence(4).importFile(file("groove.mmseq", (byte) 9, (byte) 8));
			// Saving under a new name also retitles the workspace with that file name.
			assertTrue(workspace.saveAs(saved, FileType.EXW));
			assertEquals("round trip.exw", workspace.getTitle());
		});
		Gui.edt(() -> {
			// A second Workspace loads the saved file, and the synth it reads starts unmodified.
			Workspace opened = new Workspace(app, saved, FileType.EXW, windows.support, null, null, null,
				true, true, true, true);
			opened.loadFile(app, saved);
			MuseSynth synth = opened.getSynth();
			assertFalse(synth.isModified());
			assertEquals(vector(BankId.P01, BankId.P02), synth.getPatches().getBankIds());
			assertEquals("LEADS", synth.getPatches().getBank(1).getTrimmedText());
			assertEquals(BankSlot.S03, synth.getSequences().getBank(0).getSlot());
			Patch pad = synth.getPatches().getBank(0).getPatch(0);
			assertEquals("BRIGHT PAD", pad.getTrimmedText());
			Patch lead = synth.getPatches().getBank(1).getPatch(15);
			assertEquals("LEAD TWO", lead.getTrimmedText());
			// Patch 0 of bank 1 was never imported and so is empty, which counts as valid, while
			// the imported lead does not.
			assertTrue(synth.getPatches().getBank(1).getPatch(0).isValid(), "empty");
			assertFalse(lead.isValid());
			Sequence groove = synth.getSequences().getBank(0).getSequence(4);
			assertEquals("GROOVE", groove.getTrimmedText());

			// the bytes, exported again
			File out = dir.resolve("out").toFile();
			out.mkdir();
			// Each item exports into a folder named after its slot, counted from 1: patch index 0
			// goes to patch01, index 15 to patch16 and sequence index 4 to seq05.
			pad.exportPatch(out);
			lead.exportPatch(out);
			groove.exportTo(out);
			// The exported bytes must equal those imported, so the data came through save and load
			// unchanged.
			assertArrayEquals(new byte[] { 1, 2 }, Files.readAllBytes(out.toPath().resolve("patch01/bright pad.mmp")));
			assertArrayEquals(new byte[] { 3 }, Files.readAllBytes(out.toPath().resolve("patch16/lead two.mmp")));
			assertArrayEquals(new byte[] { 9, 8 }, Files.readAllBytes(out.toPath().resolve("seq05/groove.mmseq")));
		});
	}

	@Test
	void closeRemovesTheWorkspaceWindowAndDisablesTheFileActions() throws Exception {
		Gui.edt(() -> {
			windows.open(vector(BankId.P01), vector());
			assertTrue(app.actions.closeAction.isEnabled());
			// Closing the only workspace leaves no frame, and the save, save as and close actions
			// are then all disabled.
			app.actions.closeAction.actionPerformed(null);
			assertEquals(0, app.desktop.getAllFrames().length);
			assertFalse(app.actions.saveAction.isEnabled() || app.actions.saveAsAction.isEnabled()
				|| app.actions.closeAction.isEnabled());
		});
	}

	@Test
	void openingAFileWithNoMuseDataSaysSoAndOpensNothing() throws Exception {
		// A file with the workspace extension but no workspace data must fail with a message
		// naming its absolute path.
		File bad = file("notes.exw", "not a workspace".getBytes()).toFile();
		JDialog error = Gui.dialogOf(() -> app.actions.openFile(bad));
		assertEquals("Error: No Muse data found in \"" + bad.getAbsolutePath() + "\"", Gui.message(error));
		// No workspace becomes current after the failed open.
		Gui.edt(() -> assertNull(app.getCurrentWorkspace()));
	}
}
