/*
 * Tests the tree of a workspace window mostly through the pop-up menu that it builds for a node.
 * Windows.click drives that menu by item names without showing it. Each test gets a new main
 * window whose undo manager records the workspace edits, so an undo shows the state from before
 * the menu action. Slots are filled by importing files from a temporary directory. The tree's
 * renderer is called directly to read the text and colour drawn for a row. Most tests open
 * workspaces with chosen banks straight onto the desktop; one goes through File > New and its
 * dialog.
 */
package talneRa.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talneRa.table.Windows.vector;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Path;

import javax.swing.JLabel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.patch.BankId;
import app.patch.PatchBank;
import app.patch.PatchBankCollection;
import app.sequence.BankSlot;
import common.Gui;
import common.synth.SynthNode;
import common.undo.LockingUndoManager;
import talneRa.MuseSynth;

/** The tree of a workspace window, driven through its pop-up menu and clipboard. */
class WorkspaceTreeTest {

	@TempDir
	Path dir;

	private Windows windows;
	private LockingUndoManager undo;

	@BeforeEach
	void start() throws Exception {
		// The window is built on the event thread, and the tests keep a direct reference to its
		// undo manager for their undo checks.
		Gui.edt(() -> {
			windows = new Windows();
			undo = windows.undo;
		});
	}

	@AfterEach
	void close() throws Exception {
		Gui.edt(() -> windows.app.dispose());
	}

	private static WorkspaceTree tree(Workspace workspace) {
		return Gui.all(workspace, WorkspaceTree.class).get(0);
	}

	/** Selects the nodes, as the user does before the pop-up opens, and clicks the item along the menu path. */
	private static void popup(WorkspaceTree tree, String[] path, SynthNode... nodes) {
		TreePath[] paths = new TreePath[nodes.length];
		for (int i = 0; i < nodes.length; i++) {
			// Each selectNode call only gives the node's path. All the paths are then set together
			// as one multi-selection, which is what the menu acts on.
			tree.selectNode(nodes[i]);
			paths[i] = tree.getSelectionPath();
		}
		tree.setSelectionPaths(paths);
		// The menu is built for the first node, as it would be for the node under the mouse.
		Windows.click(tree.createPopupMenu(nodes[0]), path);
	}

	/**
	 * An array makes the menu path a single argument, leaving the varargs to the nodes.
	 */
	private static String[] menu(String... names) {
		return names;
	}

	/** The label that the tree's renderer draws for the row. */
	private static JLabel drawn(WorkspaceTree tree, int row) {
		Object node = tree.getPathForRow(row).getLastPathComponent();
		// The renderer is called as for an unselected row without focus, so the label carries the
		// plain text colour.
		return (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, node, false,
			tree.isExpanded(row), tree.getModel().isLeaf(node), row, false);
	}

	@Test
	void aNewWorkspaceShowsItsBanksAndSlotsEmptyInRedFilledInBlack() throws Exception {
		// This call stays off the event thread because dialogOf polls for the File > New dialog
		// while the event thread shows it.
		Workspace workspace = (Workspace) Gui.newWorkspace(windows.app);
		Gui.edt(() -> {
			WorkspaceTree tree = tree(workspace);
			// After row 1 (Patch Banks) is expanded, row 2 is bank P01, so expanding row 2 next
			// brings its first slot into row 3.
			tree.expandRow(1);
			tree.expandRow(2);
			assertEquals(workspace.getSynth().getFile().getName(), drawn(tree, 0).getText());
			assertEquals("Patch Banks", drawn(tree, 1).getText());
			assertEquals("Bank P01: USER1", drawn(tree, 2).getText());
			assertTrue(drawn(tree, 3).getText().startsWith("01: "), drawn(tree, 3).getText());
			// An empty slot is drawn in red, and after New Patch fills it the slot is drawn in
			// black.
			assertEquals(Color.red, drawn(tree, 3).getForeground());
			PatchBank bank = workspace.getSynth().getPatches().getBank(0);
			popup(tree, menu("New Patch"), bank.getPatch(0));
			assertEquals("01: INITIAL PATCH", drawn(tree, 3).getText());
			assertEquals(Color.black, drawn(tree, 3).getForeground());
		});
	}

	@Test
	void addPatchBankAddsItInOrderAndUndoes() throws Exception {
		Gui.edt(() -> {
			Workspace workspace = windows.open(vector(BankId.P01, BankId.P09), vector());
			PatchBankCollection banks = workspace.getSynth().getPatches();
			popup(tree(workspace), menu("Add Patch Bank", "P04"), banks);
			// The new bank goes between P01 and P09, so bank ids stay sorted, and it comes with 16
			// slots.
			assertEquals(vector(BankId.P01, BankId.P04, BankId.P09), banks.getBankIds());
			assertEquals(16, banks.getBank(1).getChildCount());
			undo.undo();
			assertEquals(vector(BankId.P01, BankId.P09), banks.getBankIds());
		});
	}

	@Test
	void addSequenceBanksToTheSynth() throws Exception {
		Gui.edt(() -> {
			Workspace workspace = windows.open(vector(BankId.P01), vector());
			MuseSynth synth = workspace.getSynth();
			assertFalse(synth.hasSequenceBanks());
			popup(tree(workspace), menu("Add", "Sequence Banks"), synth);
			assertTrue(synth.hasSequenceBanks());
			// Adding sequence banks leaves the patch bank collection as the synth's first child.
			assertTrue(synth.getChild(0) instanceof PatchBankCollection);
		});
	}

	@Test
	void renumberGivesTheBankTheNumberAndSortsTheCollection() throws Exception {
		Gui.edt(() -> {
			Workspace workspace = windows.open(vector(BankId.P01, BankId.P03), vector());
			PatchBankCollection banks = workspace.getSynth().getPatches();
			PatchBank first = banks.getBank(0);
			Windows.name(dir, first.getPatch(0), "keep me");
			popup(tree(workspace), menu("Renumber", "P07"), first);
			// P01 renumbered to P07 now sorts after P03, and its patches move with it, so slot 0
			// of the bank at index 1 holds the imported name.
			assertEquals(vector(BankId.P03, BankId.P07), banks.getBankIds());
			assertEquals("KEEP ME", banks.getBank(1).getPatch(0).getTrimmedText());
			undo.undo();
			assertEquals(vector(BankId.P01, BankId.P03), banks.getBankIds());
		});
	}

	@Test
	void newPatchAndNewSequenceFillTheSelectedSlots() throws Exception {
		Gui.edt(() -> {
			Workspace workspace = windows.open(vector(BankId.P01), vector(BankSlot.S02));
			PatchBank bank = workspace.getSynth().getPatches().getBank(0);
			// Only the two selected slots, 0 and 2, get the initial patch; slot 1 between them is
			// not selected and stays empty.
			popup(tree(workspace), menu("New Patch"), bank.getPatch(0), bank.getPatch(2));
			assertEquals("INITIAL PATCH", bank.getPatch(0).getTrimmedText());
			assertTrue(bank.getPatch(1).isValid(), "slot 2 stays empty");
			assertFalse(bank.getPatch(2).isValid());
			// Slot 5 of the single sequence bank, which was opened as S02.
			SynthNode slot = workspace.getSynth().getSequences().getBank(0).getSequence(5);
			popup(tree(workspace), menu("New Sequence"), slot);
			assertFalse(workspace.getSynth().getSequences().getBank(0).getSequence(5).isValid());
			undo.undo();
			assertTrue(workspace.getSynth().getSequences().getBank(0).getSequence(5).isValid());
		});
	}

	@Test
	void sortByNameOrdersTheBanksSlots() throws Exception {
		Gui.edt(() -> {
			Workspace workspace = windows.open(vector(BankId.P01), vector());
			PatchBank bank = workspace.getSynth().getPatches().getBank(0);
			Windows.name(dir, bank.getPatch(0), "zed");
			Windows.name(dir, bank.getPatch(1), "alpha");
			popup(tree(workspace), menu("Sort by Name"), bank);
			assertEquals("ALPHA", bank.getPatch(14).getTrimmedText());
			assertEquals("ZED", bank.getPatch(15).getTrimmedText());
			// Display indexes start at 1, so the slot at index 14 shows "15".
			assertEquals("15", bank.getPatch(14).getDisplayIndex());
		});
	}

	@Test
	void patchesMoveAndCopyBetweenTwoSynths() throws Exception {
		Gui.edt(() -> {
			Workspace one = windows.open(vector(BankId.P01), vector());
			Workspace two = windows.open(vector(BankId.P02), vector());
			PatchBank from = one.getSynth().getPatches().getBank(0);
			PatchBank to = two.getSynth().getPatches().getBank(0);
			Windows.name(dir, from.getPatch(0), "first");
			Windows.name(dir, from.getPatch(1), "second");

			popup(tree(one), menu("Cut"), from.getPatch(0), from.getPatch(1));
			// The two cut patches fill slots 4 and 5 of the other synth's bank in their original
			// order.
			popup(tree(two), menu("Paste"), to.getPatch(4));
			assertEquals("FIRST", to.getPatch(4).getTrimmedText());
			assertEquals("SECOND", to.getPatch(5).getTrimmedText());
			assertTrue(from.getPatch(0).isValid() && from.getPatch(1).isValid(), "the move empties the source");

			popup(tree(two), menu("Copy"), to.getPatch(4), to.getPatch(5));
			// Copying back into slot 9 of the first synth fills slots 9 and 10 and leaves the
			// second synth's patches in place.
			popup(tree(one), menu("Paste"), from.getPatch(9));
			assertEquals("FIRST", from.getPatch(9).getTrimmedText());
			assertEquals("SECOND", from.getPatch(10).getTrimmedText());
			assertEquals("FIRST", to.getPatch(4).getTrimmedText(), "the copy leaves the source");
		});
	}

	@Test
	void aPasteThatDoesNotFitIsRefused() throws Exception {
		Gui.edt(() -> {
			Workspace workspace = windows.open(vector(BankId.P01), vector());
			PatchBank bank = workspace.getSynth().getPatches().getBank(0);
			Windows.name(dir, bank.getPatch(0), "one");
			Windows.name(dir, bank.getPatch(1), "two");
			Windows.name(dir, bank.getPatch(2), "three");
			popup(tree(workspace), menu("Copy"), bank.getPatch(0), bank.getPatch(1), bank.getPatch(2));
			// Three patches pasted at slot 14 would need slots 14, 15 and 16 in a bank of 16, so
			// the paste is refused and nothing is recorded for undo.
			popup(tree(workspace), menu("Paste"), bank.getPatch(14));
			assertTrue(bank.getPatch(14).isValid() && bank.getPatch(15).isValid(), "three patches fit no slot 15");
			assertFalse(undo.canUndo());
			// Pasting from slot 13 fits, filling slots 13, 14 and 15.
			popup(tree(workspace), menu("Paste"), bank.getPatch(13));
			assertEquals("THREE", bank.getPatch(15).getTrimmedText());
		});
	}

	@Test
	void aCutSynthPastesWhatItHeldIntoAnother() throws Exception {
		Gui.edt(() -> {
			Workspace one = windows.open(vector(BankId.P01), vector());
			Workspace two = windows.open(vector(BankId.P02), vector());
			Windows.name(dir, two.getSynth().getPatches().getBank(0).getPatch(3), "carried");
			popup(tree(two), menu("Cut"), two.getSynth());
			// Pasting the cut synth onto the other synth adds its bank P02 there along with the
			// patch held in slot 3.
			popup(tree(one), menu("Paste"), one.getSynth());
			PatchBank bank = one.getSynth().getPatches().findBank(BankId.P02);
			assertEquals("CARRIED", bank.getPatch(3).getTrimmedText());
			assertTrue(two.getSynth().getPatches().getBank(0).getPatch(3).isValid(), "the cut empties the source");
		});
	}

	@Test
	void aCtrlClickOnANodeOfAnotherParentDoesNotAddIt() throws Exception {
		Gui.edt(() -> {
			Workspace workspace = windows.open(vector(BankId.P04, BankId.P07), vector());
			WorkspaceTree tree = tree(workspace);
			PatchBankCollection banks = workspace.getSynth().getPatches();
			// Bank 1's first slot is selected only to get its bounds on screen; the selection then
			// moves to bank 0.
			tree.selectNode(banks.getBank(1).getPatch(0));
			Rectangle slot = tree.getPathBounds(tree.getSelectionPath());
			tree.selectNode(banks.getBank(0));
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
				// A Ctrl press and release at the slot's point would add a slot of bank P07 to a
				// selection holding bank P04.
				tree.dispatchEvent(new MouseEvent(tree, id, 0, InputEvent.CTRL_DOWN_MASK, slot.x + 2, slot.y + 2,
					1, false, MouseEvent.BUTTON1));
			}
			for (TreePath path : tree.getSelectionPaths()) {
				// Every selected node must still have the bank collection as its parent, so the
				// slot was not added to the selection.
				assertEquals(banks, ((SynthNode) path.getLastPathComponent()).getParent());
			}
		});
	}
}
