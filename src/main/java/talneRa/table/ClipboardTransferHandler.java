/*
 * Moves the rows of a BankTable through the clipboard and through drag and drop. An export first
 * records how it was started in the action field, so that createTransferable can hand the built
 * transferable and that action to SynthState as the shared source. canImport and importData later
 * read that source back, and exportDone deletes the exported rows once a move ends, unless
 * SynthState reports the transfer as local. Whether an import fits is left to the table, which
 * judges each flavor against a row and an action.
 */
package talneRa.table;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

import app.patch.Patch;
import app.patch.PatchBank;
import app.patch.PatchBankCollection;
import app.sequence.Sequence;
import app.sequence.SequenceBank;
import app.sequence.SequenceBankCollection;
import common.SynthState;
import common.SynthWorkspace;
import common.synth.SynthNode;
import transfer.PatchBankSelection;
import transfer.PatchSelection;
import transfer.SequenceBankSelection;
import transfer.SequenceSelection;

/** Cut, copy, paste and drag and drop of the rows of a BankTable. Rows moved
 *  within their synth are moved by the paste; rows cut, or dragged to
 *  another synth, are deleted here. */
final class ClipboardTransferHandler extends TransferHandler
{
    /**
     * The table whose selected rows are exported and into which imports are made.
     */
    private BankTable table;

    /** How the current export was started */
    private int action;

    ClipboardTransferHandler(BankTable table, SynthWorkspace workspace, BankTable target)
    {
	this.table = table;
    }

    @Override
    public final int getSourceActions(JComponent c)
    {
	// Both copying and moving are offered; which one happens is the action passed to the export
	// methods or chosen by the drop.
	return COPY_OR_MOVE;
    }

    @Override
    public final void exportToClipboard(JComponent c, Clipboard clip, int action)
    {
	// Stored before the superclass export, because that export calls createTransferable, which
	// passes this value to SynthState.
	this.action = action;
	super.exportToClipboard(c, clip, action);
    }

    @Override
    public final void exportAsDrag(JComponent c, InputEvent e, int action)
    {
	// Recorded as for the clipboard; the drag's transferable is built when the drag gesture is
	// recognised, and it reads this value then.
	this.action = action;
	super.exportAsDrag(c, e, action);
    }

    /** The node of the selected row, or a selection of the nodes of the rows. */
    @Override
    protected final Transferable createTransferable(JComponent c)
    {
	int[] rows = table.getSelectedRows();
	// With no row selected nothing is exported, and exportDone then gets null data and deletes
	// nothing.
	if (rows.length == 0)
	    return null;
	// The first row decides the kind of the whole selection, and its parent is taken as the bank
	// or collection that all the row indexes refer to; for example, rows 2 and 5 of a patch bank
	// give a PatchSelection of that bank with the indexes {2, 5}.
	SynthNode node = table.getItemAt(rows[0]);
	SynthNode transferable = null;
	// A single row is exported as its own node, so it travels under the node's flavor rather than
	// a selection's.
	if (rows.length == 1)
	    transferable = node;
	else if (node instanceof Patch)
	    transferable = new PatchSelection((PatchBank) node.getParent(), rows);
	else if (node instanceof Sequence)
	    transferable = new SequenceSelection((SequenceBank) node.getParent(), rows);
	else if (node instanceof PatchBank)
	    transferable = new PatchBankSelection((PatchBankCollection) node.getParent(), rows);
	else if (node instanceof SequenceBank)
	    transferable = new SequenceBankSelection((SequenceBankCollection) node.getParent(), rows);
	// Any other kind of node with more than one row leaves transferable null, and the shared
	// source is then left as it was.
	if (transferable != null)
	    SynthState.setSource(transferable, action);
	return transferable;
    }

    @Override
    protected final void exportDone(JComponent c, Transferable data, int action)
    {
	// The delete goes through the table's own delete action, so it acts on the rows still selected
	// and is posted as edits like a delete the user chose.
	if (action == MOVE && data != null && !SynthState.isLocalTransfer())
	    table.createDeleteAction().actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, "delete"));
    }

    @Override
    public final boolean canImport(TransferSupport support)
    {
	// Nothing can be imported until an export has recorded a source in SynthState.
	if (SynthState.getSource() == null)
	    return false;
	// A drop is checked against the row under the pointer and the action the drop chose; a paste
	// against the selected row, which is -1 with no selection, and the action of the export.
	int row = support.isDrop() ? ((JTable.DropLocation) support.getDropLocation()).getRow() : table.getSelectedRow();
	int action = support.isDrop() ? support.getDropAction() : SynthState.getSourceAction();
	// It is enough for the table to accept any one of the offered flavors at that row.
	for (DataFlavor flavor : support.getDataFlavors())
	{
	    if (table.canImportFlavor(flavor, row, action))
		return true;
	}
	return false;
    }

    @Override
    public final boolean importData(TransferSupport support)
    {
	if (!canImport(support))
	    return false;
	SynthState.setDragDrop(support.isDrop());
	int action = SynthState.getSourceAction();
	if (support.isDrop())
	{
	    // A drop first selects its target row, so the table imports there just as a paste does at
	    // the selection; the drop's own action then replaces the exported one.
	    table.changeSelection(((JTable.DropLocation) support.getDropLocation()).getRow(), 0, false, false);
	    action = support.getDropAction();
	}
	return table.importTransferable(support.getTransferable(), action);
    }
}
