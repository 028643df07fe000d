package common.synth;

import talneRa.MuseSynth;

import common.undo.SetTextEdit;

import javax.swing.table.AbstractTableModel;
import javax.swing.undo.UndoableEditSupport;

public abstract class SynthTableModel extends AbstractTableModel {

	/** SynthDocument which which this TableModel is concerned */
	private SynthDocument document;
	
	/** UndoableEditSupport store for doing and postingUndoableEdits */
	private UndoableEditSupport undoSupport;
	
	/** Creates a table model based on the given document. Takes an 
	 * UndoableEditSupport to which the edits made through this model
	 * are posted. */
	public SynthTableModel(MuseSynth document, UndoableEditSupport undoSupport) {
		// Nothing is registered with the document here; only setDocument adds this model as a
		// table listener.
		this.document = document;
		this.undoSupport = undoSupport;
	}

	/** Refresh methods fired by the document when its nodes change */
	public final void fireRowsUpdated(SynthNode[] nodes) {
		// nodes must be non-empty; the updated rows run from the first node's index to the last's.
		fireTableRowsUpdated(nodes[0].getIndex(), 
				nodes[nodes.length - 1].getIndex());
	}
	
	public final void fireRangeUpdated(
			SynthNode startNode, 
			SynthNode endNode) {
		fireTableRowsUpdated(startNode.getIndex(), 
				endNode.getIndex());
	}
	
	public final void fireRowUpdated(SynthNode node) {
		fireTableRowsUpdated(node.getIndex(), node.getIndex());
	}
	
	/** Returns the SynthDocument which this model concerns */
	public final SynthDocument getDocument() {
		return document;
	}
	
	/** Returns the columns used by this model */
	public abstract SynthTableType getTableType();

	/** Returns the width of the column at the given index */
	public abstract int getColumnWidth(int index);

	/** Sets the columns used by this model to those given */
	public abstract void setTableType(SynthTableType columnTypes);
	
	/** Returns the SynthNode at the given row */
	public abstract SynthNode getNodeAt(int row);
	
	/** Sets the text property of the node at the given row */
	protected final void setNodeText(int row, String newText) {
		SynthNode node = getNodeAt(row);
		// Input longer than the node allows is cut: with a limit of 8, "Strings12" becomes
		// "Strings1".
		if (newText.length() > node.getTextLength()) {
			newText = newText.substring(0, node.getTextLength());
		}
		// Unchanged text posts no edit and sends no notification.
		if (!node.getTrimmedText().equals(newText)) {
			SetTextEdit edit;
			// The edit records validity before the change, is applied by redo, then posted for
			// undo, and only then is the document told.
			edit = new SetTextEdit(node, newText, node.isValid());
			edit.redo();
			undoSupport.postEdit(edit);
			
			document.notifyNodesReplaced(node, node);
		}
	}
	
	/** Sets the SynthDocument to which this Model is associated */
	public final void setDocument(SynthDocument document) {
		// Move this model's registration from the old document to the new one
		this.document.removeTableListener(this);
		this.document = document;
		this.document.addTableListener(this);
	}
}
