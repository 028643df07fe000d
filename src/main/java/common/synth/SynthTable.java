package common.synth;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.TooManyListenersException;

import javax.swing.Action;
import javax.swing.DropMode;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.TransferHandler;
import javax.swing.event.TableModelEvent;
import javax.swing.undo.UndoableEditSupport;

import common.ItemSource;
import common.Log;
import common.SynthState;
import common.SynthView;
import common.SynthWorkspace;
import common.UiUtil;
import common.ViewPanel;
import talneRa.MuseSynth;

/** A table showing the nodes of a synth, a row each, with a pop-up menu,
 *  clipboard and drag and drop, and Delete, Insert and Initialise keys. */
public abstract class SynthTable extends JTable implements ItemSource {

	/** The model of this table */
	public SynthTableModel model;

	/** The workspace showing this table */
	protected SynthWorkspace workspace;

	/** Where the edits made in this table are posted */
	public UndoableEditSupport undoSupport;

	/** Runs the table's cut, copy and paste named by the action command */
	protected ActionListener clipboardActions;

	/** The view of the synth this table belongs to */
	public SynthView view;

	protected SynthTable(SynthTableModel model, UndoableEditSupport undoSupport, ViewPanel first, ViewPanel second) {
		this.model = model;
		this.undoSupport = undoSupport;
		this.view = first;
		this.workspace = first.getWorkspace();
		// This is JTable's setModel, taking the table model. It is not the overload taking a
		// synth.
		setModel(model);
		clipboardActions = UiUtil.clipboardActions(this);
		// Setting a transfer handler gives the table its drop target, which the listener below is
		// added to.
		setTransferHandler(createTransferHandler());
		setDragEnabled(true);
		setDropMode(DropMode.ON);
		bindKey(KeyEvent.VK_DELETE, 0, "delete", createDeleteAction());
		bindKey(KeyEvent.VK_INSERT, 0, "insert", createInsertAction());
		bindKey(KeyEvent.VK_I, KeyEvent.CTRL_DOWN_MASK, "initialise", createInitAction());
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				SynthTable.this.mouseClicked(e);
			}

			@Override
			public void mousePressed(MouseEvent e) {
				showPopup(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				showPopup(e);
			}
		});
		getTableHeader().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				sortOnClick(e);
			}
		});
		try {
			// This listener only tracks drags to mark the row under them. The drop itself goes
			// through the transfer handler, so drop is left empty.
			getDropTarget().addDropTargetListener(new DropTargetAdapter() {
				@Override
				public void dragOver(DropTargetDragEvent e) {
					int row = rowAtPoint(e.getLocation());
					// Outside every row the drop state is left as it was.
					if (row != -1) {
						boolean canImport = false;
						for (DataFlavor flavor : e.getCurrentDataFlavors()) {
							// A row can take the drop if any one of the flavors fits it.
							canImport |= canImportFlavor(flavor, row, e.getDropAction());
						}
						updateDropState(e, row, canImport);
					}
				}

				@Override
				public void drop(DropTargetDropEvent e) {
				}
			});
		} catch (TooManyListenersException e) {
			Log.error("Error listening to drops", e);
		}
	}

	private void bindKey(int key, int modifiers, String name, Action action) {
		getInputMap().put(KeyStroke.getKeyStroke(key, modifiers), name);
		getActionMap().put(name, action);
	}

	private void showPopup(MouseEvent e) {
		// Mouse press and release are both checked, because which of them triggers a pop-up
		// depends on the platform.
		if (e.isPopupTrigger()) {
			int row = rowAtPoint(e.getPoint());
			// A right-click on an unselected row selects only that row. On a selected row it keeps
			// the selection, so the menu acts on all of it.
			if (row != -1 && !isRowSelected(row)) {
				changeSelection(row, 0, false, false);
			}
			createPopupMenu(e).show(this, e.getX(), e.getY());
		}
	}

	/** Can the flavor be pasted at the row with the action? */
	protected abstract boolean canImportFlavor(DataFlavor flavor, int row, int action);

	/** Sorts the rows on a click of the column header. */
	protected abstract void sortOnClick(MouseEvent e);

	/** The pop-up menu of the rows selected. */
	public abstract JPopupMenu createPopupMenu(MouseEvent e);

	/** The handler of cut, copy, paste and drag and drop. */
	protected abstract TransferHandler createTransferHandler();

	protected abstract Action createDeleteAction();

	protected abstract Action createInitAction();

	protected abstract Action createInsertAction();

	/** The node shown in the row. */
	protected abstract SynthNode getItemAt(int row);

	/** Selects the current row and edits its name. */
	public abstract boolean addNewItem();

	/** Pastes the transferable on the selected row with the action. */
	protected abstract boolean importTransferable(Transferable transferable, int action);

	/** Records the state of a drag over the row. */
	protected abstract void updateDropState(DropTargetDragEvent e, int row, boolean canImport);

	/** Can the node be selected for the purpose? */
	protected abstract boolean canSelectItem(SynthNode node, boolean showError);

	public abstract SynthTableModel getTableModel();

	/** Keeps the selected rows across a change of the model. */
	@Override
	public void tableChanged(TableModelEvent e) {
		// Rows are kept by position, not by node, so after rows are inserted or removed other
		// nodes may end up selected.
		int[] rows = getSelectedRows();
		super.tableChanged(e);
		for (int row : rows) {
			// Rows past the new end of the table are dropped from the selection.
			if (row < getRowCount()) {
				addRowSelectionInterval(row, row);
			}
		}
	}

	/** Shows the given synth. */
	public final void setModel(MuseSynth synth) {
		model.setDocument(synth);
		model.fireTableStructureChanged();
	}

	protected boolean canCopy() {
		return getSelectedRow() != -1;
	}

	protected boolean canCut() {
		return getSelectedRow() != -1;
	}

	protected final boolean canPaste() {
		return getSelectedRow() != -1 && SynthState.getSource() != null;
	}

	/** Is the event a pop-up trigger over a selected row? */
	protected final boolean isPopupTrigger(MouseEvent e) {
		return e.isPopupTrigger() && getSelectedRow() != -1;
	}

	/** Starts editing the name of the row. */
	protected final void editRow(int row) {
		// Column 1 holds the name.
		if (editCellAt(row, 1)) {
			getEditorComponent().requestFocusInWindow();
		}
	}

	/** A click on a row; overridden to open what it shows. */
	public void mouseClicked(MouseEvent e) {
		requestFocusInWindow();
	}

	/** The node selected, or null. */
	public final SynthNode getSelectedNode() {
		return getSelectedRow() == -1 ? null : getItemAt(getSelectedRow());
	}
}
