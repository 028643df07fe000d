/*
 * Drives the Edit menu's actions of a running main window as a user would, through their dialogs,
 * and checks the workspace that results. Each test gets a fresh window and a new workspace whose
 * first patch bank is kept in bank. Swing work is done on the event thread through Gui.edt, and
 * Gui.dialogOf runs an action and returns the dialog it opens so that its fields and buttons can
 * be set. The preferences test writes to a test node of the user preferences and restores both
 * that node and the static Prefs fields it changes.
 */
package common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.help.HelpSet;
import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import app.patch.PatchBank;
import common.synth.Prefs;
import common.synth.SynthTableType;
import talneRa.MuseSynth;
import talneRa.TalneRa;
import talneRa.table.BankTableModel;
import talneRa.table.Windows;

/** The Edit menu's actions and the dialogs behind them, from the main window. */
class EditMenuTest {

	private TalneRa app;
	private SynthWorkspace workspace;
	private PatchBank bank;

	@BeforeEach
	void start() throws Exception {
		// The window is created on the event thread; a workspace is then opened in it, and its
		// first patch bank is the one the tests edit.
		Gui.edt(() -> app = new Windows().app);
		workspace = Gui.newWorkspace(app);
		bank = workspace.getSynth().getPatches().getBank(0);
	}

	@AfterEach
	void close() throws Exception {
		// Disposing the window after each test keeps one test's windows out of the next.
		Gui.edt(() -> app.dispose());
	}

	private static void run(Action action) {
		// A null event is passed, so each action used here must run without one.
		action.actionPerformed(null);
	}

	@Test
	void renameIsUndoneAndRedoneByName() throws Exception {
		Gui.edt(() -> workspace.selectNode(bank.getPatch(2)));
		// The cancelled rename comes first, to show that Cancel leaves the name empty even with
		// text typed in.
		JDialog cancelled = Gui.dialogOf(() -> run(app.actions.renameAction));
		Gui.edt(() -> {
			Gui.all(cancelled, JTextField.class).get(0).setText("NOT THIS");
			Gui.button(cancelled, "Cancel").doClick();
		});
		JDialog dialog = Gui.dialogOf(() -> run(app.actions.renameAction));
		Gui.edt(() -> {
			assertEquals("", bank.getPatch(2).getTrimmedText());
			Gui.all(dialog, JTextField.class).get(0).setText("LEAD");
			Gui.button(dialog, "OK").doClick();
		});
		Gui.edt(() -> {
			assertEquals("LEAD", bank.getPatch(2).getTrimmedText());
			// The undo and redo actions are named after the last edit, so their labels show what
			// they will reverse or repeat.
			assertEquals("Undo rename Patch", app.actions.undoAction.getValue(Action.NAME));
			run(app.actions.undoAction);
			assertEquals("", bank.getPatch(2).getTrimmedText());
			assertEquals("Redo rename Patch", app.actions.redoAction.getValue(Action.NAME));
			run(app.actions.redoAction);
			assertEquals("LEAD", bank.getPatch(2).getTrimmedText());
		});
	}

	/** Runs Edit > Find for the text, with the boxes of those names ticked. */
	private void find(String text, String... boxes) throws Exception {
		JDialog dialog = Gui.dialogOf(() -> run(app.actions.findAction));
		Gui.edt(() -> {
			Gui.all(dialog, JTextField.class).get(0).setText(text);
			// doClick toggles a check box, so each named box is taken to start unticked.
			for (String box : boxes) {
				Gui.button(dialog, box).doClick();
			}
			Gui.button(dialog, "OK").doClick();
		});
	}

	@Test
	void findSelectsTheNextMatchOrSaysThereIsNone() throws Exception {
		Gui.edt(() -> {
			bank.getPatch(3).setText("BRIGHT PAD");
			bank.getPatch(9).setText("DARK PAD");
			workspace.selectNode(bank);
		});
		// From the bank, the first find reaches patch 3 and the second goes on from there to patch
		// 9; "pad" finds "PAD", so case is ignored.
		find("pad");
		Gui.edt(() -> assertSame(bank.getPatch(3), workspace.getSelectedNode()));
		find("pad");
		Gui.edt(() -> assertSame(bank.getPatch(9), workspace.getSelectedNode()));
		// With wildcards "D.*D" matches the whole of "DARK PAD" but not "BRIGHT PAD", which starts
		// with B, so patch 9 is selected again.
		find("D.*D", "Use Wildcards", "Match Whole Name");
		Gui.edt(() -> assertSame(bank.getPatch(9), workspace.getSelectedNode()));
		find("D.*D");
		Gui.edt(() -> assertSame(bank.getPatch(9), workspace.getSelectedNode(), "without wildcards . and * are letters"));
		// A text no patch has leads to a message starting "Cannot find"; its dialog is opened by
		// the OK click, so the dialogOf below is given nothing to run.
		JDialog none = Gui.dialogOf(() -> run(app.actions.findAction));
		Gui.edt(() -> {
			Gui.all(none, JTextField.class).get(0).setText("string");
			Gui.button(none, "OK").doClick();
		});
		assertTrue(Gui.message(Gui.dialogOf(() -> { })).startsWith("Cannot find"));
	}

	@Test
	void findCategorySelectsTheNextNodeOfThatKind() throws Exception {
		Gui.edt(() -> workspace.selectNode(bank.getPatch(0)));
		JDialog dialog = Gui.dialogOf(() -> run(app.actions.findCategoryAction));
		Gui.edt(() -> {
			JComboBox categories = Gui.all(dialog, JComboBox.class).get(0);
			// Four categories are offered; choosing "Sequence Bank" from patch 0 selects the first
			// sequence bank.
			assertEquals(4, categories.getItemCount());
			categories.setSelectedItem("Sequence Bank");
			Gui.button(dialog, "OK").doClick();
		});
		Gui.edt(() -> assertSame(workspace.getSynth().getSequences().getBank(0), workspace.getSelectedNode()));
	}

	@Test
	void gotoSelectsTheRowOfTheNumber() throws Exception {
		Gui.edt(() -> {
			BankTableModel model = (BankTableModel) workspace.getTableView().getTableModel();
			// The table is switched to a patch bank view first so that its rows are the bank's
			// patches; the text "12" then selects row 11, since rows count from 0 and patch
			// numbers from 1.
			model.setTableType(SynthTableType.PATCH_BANK_1_TABLE);
			model.fireTableStructureChanged();
		});
		JDialog dialog = Gui.dialogOf(() -> run(app.actions.gotoAction));
		Gui.edt(() -> {
			((JSpinner.DefaultEditor) Gui.all(dialog, JSpinner.class).get(0).getEditor()).getTextField().setText("12");
			Gui.button(dialog, "OK").doClick();
		});
		Gui.edt(() -> assertEquals(11, workspace.getTableView().getSelectedRow()));
	}

	@Test
	void preferencesAreAppliedWrittenAndReadBack() throws Exception {
		// Cancel must leave the tool bar setting alone, so Prefs.viewToolBar is still true after
		// the box was toggled.
		JDialog cancelled = Gui.dialogOf(() -> run(app.actions.preferencesAction));
		Gui.edt(() -> {
			Gui.button(cancelled, "View Tool Bar").doClick();
			Gui.button(cancelled, "Cancel").doClick();
		});
		Gui.edt(() -> assertTrue(Prefs.viewToolBar));
		JDialog dialog = Gui.dialogOf(() -> run(app.actions.preferencesAction));
		Gui.edt(() -> {
			Gui.button(dialog, "View Tool Bar").doClick();
			// P02 is ticked as a default bank for new files, which the new workspace below, with
			// two patch banks, confirms.
			Gui.button(dialog, "P02").doClick();
			Gui.button(dialog, "OK").doClick();
		});
		try {
			Gui.edt(() -> {
				assertFalse(app.toolBar.isVisible());
				assertEquals("false", Preferences.userRoot().node("talneRa-test").get("viewToolBar", null));
				// The fields are set to other values before load, so the false read back can only
				// come from the stored preference.
				Prefs.viewToolBar = true;
				Prefs.patchBank02 = false;
				Prefs.load();
				assertFalse(Prefs.viewToolBar);
			});
			MuseSynth synth = Gui.newWorkspace(app).getSynth();
			assertEquals(2, synth.getPatches().getChildCount(), "P02 is now a new file's default");
		} finally {
			// The finally block also runs when an assertion fails, so the stored node and the two
			// fields do not carry over into later tests.
			Preferences.userRoot().node("talneRa-test").removeNode();
			Prefs.viewToolBar = true;
			Prefs.patchBank02 = false;
		}
	}

	@Test
	void everyHelpIdTheCodeUsesIsInTheHelpSetsMap() throws Exception {
		// The help set is loaded from the class path, where the running program looks for it.
		HelpSet helpSet = new HelpSet(null, HelpSet.findHelpSet(TalneRa.class.getClassLoader(), "help/muse.hs"));
		// Captures the last quoted word before a closing parenthesis in a setHelpId or chooseFile
		// call, with no semicolon between; for example setHelpId(button, "Find") yields Find.
		Pattern id = Pattern.compile("(?:setHelpId\\([^;]*|chooseFile\\([^;]*)\"(\\w+)\"\\)");
		List<String> ids = new ArrayList<>();
		// Each Java file under the main source tree is scanned; the path is relative, so the test
		// must run from the project root.
		try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
			for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
				Matcher m = id.matcher(Files.readString(file));
				while (m.find()) {
					ids.add(m.group(1));
				}
			}
		}
		// The known IDs must be among those found, which shows that the pattern still matches the
		// calls in the source.
		assertTrue(ids.containsAll(List.of("FileNew", "FileSave", "EditRename", "Find", "FindCategory", "Goto", "Options")),
			ids.toString());
		// Each ID found must be valid in the help set's combined map and lead to a URL.
		for (String each : ids) {
			assertTrue(helpSet.getCombinedMap().isValidID(each, helpSet), each);
			assertTrue(helpSet.getCombinedMap().getURLFromID(javax.help.Map.ID.create(each, helpSet)) != null, each);
		}
	}
}
