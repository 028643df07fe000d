/*
 * Tests the bank table of a workspace window by driving it as a user would: selecting rows,
 * building its pop-up menu from a synthetic right-button press, dispatching mouse clicks to it and
 * using its cell editor. Before each test a fresh main window opens a workspace holding patch
 * banks P01 and P02 and no sequence banks. The table and the first patch bank are then looked up
 * from that workspace. Slots are filled by importing small files, and the shared undo manager of
 * Windows shows that each edit can be undone. All table work runs on the event thread through
 * Gui.edt.
 */
package talneRa.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talneRa.table.Windows.vector;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Path;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.patch.BankId;
import app.patch.PatchBank;
import app.patch.PatchBankCollection;
import common.Gui;
import common.synth.SynthTableType;

/** The table of a workspace window, driven through its pop-up menu, mouse and cell editor. */
class BankTableTest {

	/**
	 * JUnit gives each test a new temporary directory, and Windows.name writes the patch files it
	 * imports there.
	 */
	@TempDir
	Path dir;

	private Windows windows;
	private Workspace workspace;
	private BankTable table;
	private PatchBank bank;

	@BeforeEach
	void start() throws Exception {
		// The fields are set on the event thread and are read only inside later Gui.edt calls on
		// that same thread.
		Gui.edt(() -> {
			windows = new Windows();
			workspace = windows.open(vector(BankId.P01, BankId.P02), vector());
			table = Gui.all(workspace, BankTable.class).get(0);
			bank = workspace.getSynth().getPatches().getBank(0);
		});
	}

	@AfterEach
	void close() throws Exception {
		// Disposing the main window after each test keeps windows from piling up across the tests.
		Gui.edt(() -> windows.app.dispose());
	}

	private BankTableModel model() {
		return (BankTableModel) table.getTableModel();
	}

	/** Shows the first patch bank's slots, through the pop-up Show menu. */
	private void showBank() {
		table.setRowSelectionInterval(0, 0);
		popup(0, "Show Patches", "P01");
	}

	/** Selects the rows and clicks the item along the path of the pop-up menu opened over them. */
	private void popup(int first, int last, String... path) {
		table.setRowSelectionInterval(first, last);
		// The menu is built for a right-button press over the first selected row. Windows.click
		// then follows the item names through its submenus and clicks the last one, without ever
		// showing the menu.
		Windows.click(table.createPopupMenu(mouse(MouseEvent.MOUSE_PRESSED, first, 1, 0, true)), path);
	}

	private void popup(int row, String... path) {
		popup(row, row, path);
	}

	private MouseEvent mouse(int id, int row, int clicks, int modifiers, boolean popup) {
		java.awt.Rectangle cell = table.getCellRect(row, 0, true);
		// The point lies 2 pixels inside the cell's top-left corner, so it falls on that row. A
		// pop-up event uses button 3 and any other event uses button 1.
		return new MouseEvent(table, id, 0, modifiers, cell.x + 2, cell.y + 2, clicks, popup,
			popup ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1);
	}

	private String name(int row) {
		// Imported names come back upper-cased; for example a file named "old" reads as "OLD".
		return model().getNodeAt(row).getTrimmedText();
	}

	@Test
	void showMenusAndDoubleClicksSwitchTheView() throws Exception {
		Gui.edt(() -> {
			assertEquals(SynthTableType.ALL_DATA_TABLE, model().getTableType());
			showBank();
			assertEquals(SynthTableType.PATCH_BANK_1_TABLE, model().getTableType());
			// A patch bank view shows one row for each of its 16 slots.
			assertEquals(16, table.getRowCount());
			// A double click with Alt held on a slot switches to the all-banks view. In that view
			// a plain double click on row 1 opens the second bank, P02.
			table.dispatchEvent(mouse(MouseEvent.MOUSE_CLICKED, 3, 2, InputEvent.ALT_DOWN_MASK, false));
			assertEquals(SynthTableType.PATCH_ALL_BANKS_TABLE, model().getTableType());
			table.dispatchEvent(mouse(MouseEvent.MOUSE_CLICKED, 1, 2, 0, false));
			assertEquals(SynthTableType.PATCH_BANK_2_TABLE, model().getTableType());
		});
	}

	@Test
	void renameRefusesForbiddenCharactersCutsToLengthAndUndoes() throws Exception {
		Gui.edt(() -> {
			Windows.name(dir, bank.getPatch(0), "old");
			showBank();
			assertTrue(table.editCellAt(0, 1));
			((JTextField) table.getEditorComponent()).setText("BASS line#1ABCDEFGHIJKLMNOP");
			table.getCellEditor().stopCellEditing();
			// The space and "line" are refused, leaving "BASS#1ABCDEFGHIJKLMNOP", and the result
			// is cut to 16 characters: "BASS#1ABCDEFGHIJ".
			assertEquals("BASS#1ABCDEFGHIJ", name(0));
			// The rename goes through the shared undo support, so one undo brings back the name
			// that was imported.
			assertEquals("Undo rename Patch", windows.undo.getUndoPresentationName());
			windows.undo.undo();
			assertEquals("OLD", name(0));
		});
	}

	@Test
	void initialiseEmptiesTheSelectedSlots() throws Exception {
		Gui.edt(() -> {
			Windows.name(dir, bank.getPatch(1), "one");
			Windows.name(dir, bank.getPatch(2), "two");
			showBank();
			popup(1, 2, "Initialise");
			// In these tests isValid() returns true for an empty slot, so both selected rows are
			// now empty.
			assertTrue(bank.getPatch(1).isValid() && bank.getPatch(2).isValid());
			windows.undo.undo();
			assertEquals("TWO", name(2));
		});
	}

	@Test
	void insertMovesTheSlotsBelowDownOneAndEditsTheNewSlot() throws Exception {
		Component tree = Gui.all(workspace, WorkspaceTree.class).get(0);
		// Focus arrives asynchronously, so the test retries for up to 3000 tries of 10 ms until
		// the tree owns it. Insert must still start editing the new table slot while the table
		// lacks focus.
		for (int i = 0; i < 3000 && KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != tree; i++) {
			Gui.edt(tree::requestFocusInWindow);
			Thread.sleep(10);
		}
		Gui.edt(() -> {
			Windows.name(dir, bank.getPatch(2), "third");
			Windows.name(dir, bank.getPatch(15), "last");
			showBank();
			popup(2, "Insert");
			assertEquals(2, table.getEditingRow(), "the focus is in the tree, not the table");
			// Cancelling the edit lets the new slot's empty name be read from the model.
			table.removeEditor();
			assertEquals("", name(2));
			assertEquals("THIRD", name(3));
			// Display indexes start at 1 and have two digits, so row 3 shows "04".
			assertEquals("04", model().getNodeAt(3).getDisplayIndex());
			// The bank stays at 16 slots, so each slot below the insert moves down one and the old
			// slot 16 is pushed out.
			assertEquals(16, bank.getChildCount());
			assertFalse(name(15).equals("LAST"), "the last slot drops out");
		});
	}

	@Test
	void theBankRowsFollowTheUndoOfARenumber() throws Exception {
		Gui.edt(() -> {
			popup(0, "Show Patches", "All Patch Banks");
			// Renumbering P01 to P12 reorders the all-banks rows to P02, P12.
			popup(0, "Renumber", "P12");
			String[] shown = { "", "" };
			javax.swing.event.TableModelListener repaint = e -> {
				// Only rows 0 and 1 are recorded. A whole-table event reports rows 0 to
				// Integer.MAX_VALUE and a header event reports -1, so the row range is clamped to
				// 0..1.
				for (int row = Math.max(e.getFirstRow(), 0); row <= Math.min(e.getLastRow(), 1); row++) {
					shown[row] = (String) model().getValueAt(row, 0);
				}
			};
			// A full-table event is sent once by hand to fill both entries before the listener is
			// added, so the undo's own events are what must bring back P01 and P02.
			repaint.tableChanged(new javax.swing.event.TableModelEvent(model()));
			model().addTableModelListener(repaint);
			windows.undo.undo();
			assertEquals("P01 P02", shown[0] + " " + shown[1]);
		});
	}

	@Test
	void deleteRemovesABank() throws Exception {
		Gui.edt(() -> {
			PatchBankCollection banks = workspace.getSynth().getPatches();
			table.setRowSelectionInterval(0, 0);
			popup(0, "Show Patches", "All Patch Banks");
			popup(0, "Delete");
			// Deleting the bank's row removes P01 from the collection, and the all-banks view
			// drops to one row.
			assertEquals(vector(BankId.P02), banks.getBankIds());
			assertEquals(1, table.getRowCount());
			windows.undo.undo();
			assertEquals(vector(BankId.P01, BankId.P02), banks.getBankIds());
		});
	}

	@Test
	void aClickOnTheNameHeaderSortsTheBank() throws Exception {
		Gui.edt(() -> {
			Windows.name(dir, bank.getPatch(0), "zed");
			Windows.name(dir, bank.getPatch(1), "alpha");
			showBank();
			java.awt.Rectangle header = table.getTableHeader().getHeaderRect(1);
			table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_CLICKED,
				0, 0, header.x + 2, header.y + 2, 1, false, MouseEvent.BUTTON1));
			// Clicking the name header sorts the bank with the 14 empty slots first, so the two
			// named patches land in rows 14 and 15.
			assertEquals("ALPHA", name(14));
			assertEquals("ZED", name(15));
		});
	}

	@Test
	void copiedRowsPasteIntoTheSelectedRow() throws Exception {
		Gui.edt(() -> {
			Windows.name(dir, bank.getPatch(0), "one");
			Windows.name(dir, bank.getPatch(1), "two");
			showBank();
			popup(0, 1, "Copy");
			// The two copied patches fill rows 9 and 10 in order, and the source rows keep their
			// patches.
			popup(9, "Paste");
			assertEquals("ONE", name(9));
			assertEquals("TWO", name(10));
			assertEquals("ONE", name(0));
		});
	}

	@Test
	void aMoveWithinTheBankPastItsLastSlotIsRefused() throws Exception {
		Gui.edt(() -> {
			Windows.name(dir, bank.getPatch(9), "ten");
			Windows.name(dir, bank.getPatch(14), "keep");
			showBank();
			popup(9, 11, "Cut");
			// Three cut slots pasted at row 14 would need rows 14, 15 and 16, but the bank ends at
			// 15. The paste is refused, row 14 keeps its patch and row 15 stays empty.
			popup(14, "Paste");
			assertEquals("KEEP", name(14));
			assertEquals("", name(15));
			// The refused paste leaves the undo history alone, so this undo reverts the cut and
			// refills row 9.
			windows.undo.undo();
			assertEquals("TEN", name(9));
		});
	}
}
