package common.synth;

import app.patch.Patch;
import common.FileType;
import common.SynthEditListener;
import talneRa.MuseSynth;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Base class in the SynthNode hierarchy -
 * 		  represents a single data file (which can contain many structures) */
public abstract class SynthDocument extends SynthNode {
	
	/**
	 * Set by every notify method through fireChanged; nothing in this class resets it.
	 */
	protected boolean changed = false;
	private boolean visible = true;
	
	/** Filename this document represents */
	protected File file;
	
	/** Options with which this document is configured */
	protected FileType attributes;
	private FileType config;
	
	/** Listeners notified with a ChangeEvent when this document changes */
	private Vector changeListeners;
	
	/** Table models listening to this document */
	private Vector tableModels;
	
	/** Edit listeners listening to this document */
	private Vector editListeners;
		
	/** Create a new root SynthDocument representing the given file using the
	 * provided options (the given parent and index are not used) */
	public SynthDocument(SynthNode parent, int index, FileType config, File file, FileType attributes) {
		// Always built as a root so getRootNode stops here; the parent and index arguments are
		// dropped.
		super(null, 0);
	
		this.file = file;
		this.attributes = attributes;
	
		this.config = config;
		
		changeListeners = new Vector();
		tableModels = new Vector();
		editListeners = new Vector();
	}
	
	/** Adds a ChangeListener to this document */
	public final void addChangeListener(ChangeListener listener) {
		// A listener already present, by equals, is not added again, so it is notified once per
		// change; the other add methods follow the same rule.
		if (!changeListeners.contains(listener)) {
			changeListeners.add(listener);
		}
	}
	
	/** Adds a SynthTableModel to this document */
	public final void addTableListener(SynthTableModel tableModel) {
		if (!tableModels.contains(tableModel)) {
			tableModels.add(tableModel);
		}
	}
	
	/** Adds an edit listener to this document */
	public final void addEditListener(SynthEditListener editListener) {
		if (!editListeners.contains(editListener)) {
			editListeners.add(editListener);
		}
	}
	
	/** Calls the associated EditListeners to notify them that the given node 
	 * has been added in the document and fires ChangeEvent*/
	public final void notifyNodeAdded(SynthNode node) {
		// Every notify method keeps this order: edit listeners first, then table models, then
		// ChangeListeners through fireChanged.
		for (SynthEditListener edit : (Vector<SynthEditListener>)editListeners) { 
			edit.nodeAdded(node);
		}
		notifyTableRows(node);
		fireChanged();
	}
	
	/** Calls the associated EditListeners to notify them that the given nodes 
	 * have been added in the document and fires ChangeEvent*/
	public final void notifyNodesAdded(SynthNode[] nodes) {
		for (SynthEditListener edit : (Vector<SynthEditListener>)editListeners) { 
			edit.nodesAdded(nodes);
		}
		notifyRowsChanged(nodes);
		fireChanged();
	}
	
	/** Calls the associated EditListeners to notify them that the given nodes 
	 * have been replaced in the document and fires ChangeEvent*/
	public final void notifyNodesReplaced(SynthNode start, SynthNode end) {
		for (SynthEditListener edit : (Vector<SynthEditListener>)editListeners) { 
			edit.nodesReplaced(start, end);
		}
		for (SynthTableModel tableModel : (Vector<SynthTableModel>)tableModels) {
			tableModel.fireRangeUpdated(start, end);
		}
		fireChanged();
	}
	
	/** Calls the associated EditListeners to notify them that the given nodes 
	 * have been removed from the document and fires ChangeEvent*/
	public final void notifyNodesRemoved(SynthNode[] nodes) {
		for (SynthEditListener edit : (Vector<SynthEditListener>)editListeners) { 
			edit.nodesRemoved(nodes);
		}
		// nodes must be non-empty and in index order. Removed nodes keep the index they had,
		// because refreshIndices only renumbers children still attached, so the first and last
		// give the deleted row range.
		SynthNode start = nodes[0];
		SynthNode end = nodes[nodes.length-1];
		
		for (SynthTableModel tableModel : (Vector<SynthTableModel>)tableModels) {
			tableModel.fireTableRowsDeleted(start.getIndex(), end.getIndex());
		}

		fireChanged();
	}
	
	/** Calls the associated EditListeners to notify them that the given nodes 
	 * have been inserted in the document and fires ChangeEvent*/
	public final void notifyNodesInserted(SynthNode[] nodes) {
		for (SynthEditListener edit : (Vector<SynthEditListener>)editListeners) { 
			edit.nodesInserted(nodes);
		}
		
		// These nodes are already in place, so their refreshed indices give the inserted rows;
		// nodes now at 4, 5 and 6 report rows 4 to 6.
		SynthNode start = nodes[0];
		SynthNode end = nodes[nodes.length-1];
		
		for (SynthTableModel tableModel : (Vector<SynthTableModel>)tableModels) {
			tableModel.fireTableRowsInserted(start.getIndex(), end.getIndex());
		}
		
		fireChanged();
	}
	
	/** Calls the associated EditListeners to notify them that the structure has
	 * changed and fires ChangeEvent*/
	public final void notifyStructureChanged() {
		for (SynthEditListener edit : (Vector<SynthEditListener>)editListeners) { 
			edit.update();
		}
		for (SynthTableModel tableModel : (Vector<SynthTableModel>)tableModels) {
			tableModel.fireTableStructureChanged();
		}
		fireChanged();
	}

	/** Calls the associated EditListeners to notify them that the given node has
	 * moved in the document and fires ChangeEvent and update tables. */
	public final void notifyNodeMoved(SynthNode node) {
		for (SynthEditListener edit : (Vector<SynthEditListener>)editListeners) { 
			edit.nodesMoved(new SynthNode[]{node});
		}
		
		notifyTableRows(node);
		fireChanged();
	}

	/** Calls the associated EditListeners to notify them that the given nodes 
	 * have moved in the document and fires ChangeEvent and update tables. */
	public final void notifyNodesMoved(SynthNode[] nodes) {
		for (SynthEditListener edit : (Vector<SynthEditListener>)editListeners) { 
			edit.nodesMoved(nodes);
		}
		notifyRowsChanged(nodes);
		fireChanged();
	}

	/** Get the file this document is associated with */
	public final File getFile() {
		return file;
	}
	
	/** Is this document writable or no? */
	public final boolean isWritable() {
		// With no file the document is read-only; a file not yet on disk counts as writable, and
		// an existing one needs write permission.
		if (file != null) {
			if (file.exists()) {
				if (file.canWrite()) {
					return true;
				}
			} else {
				return true;
			}
		}
		return false;
	}
	
	/** Get the options with which this document is configured */
	public final FileType getAttributes() {
		return attributes;
	}
	
	/** Returns the default Patch options structure as defined for documents of 
	 * this class */
	public abstract Patch getOptions();

	/** Returns a list of all SynthNodes directly beneath this document */
	public abstract Vector getChildNodes();

	/** Attempt to save this document (possibly to a different location)
	 * @param parent Window calling to which any modal dialog would appear
	 * @param saveAs Should be set to true to require location switch */
	public abstract boolean saveFile(Component parent, boolean saveAs)
		throws IOException;

	/** Is this a document? */
	public final boolean isDocument() {
		return true;
	}
	
	/** Sends ChangeEvent to all ChangeListeners with this class as the source */
	private void fireChanged() {
		// Set before any listener runs so a listener reading the flag sees the change; each
		// listener receives its own event.
		changed = true;
		for (ChangeListener listener : (Vector<ChangeListener>)changeListeners) {
			listener.stateChanged(new ChangeEvent(this));
		}
	}
	
	/** Notify the SynthTableModels that the given node has changed. Since
	 * models display only leaf nodes (generally), we try to determine
	 * which rows this node affects and inform the TableModels appropriately. */
	private void notifyTableRows(SynthNode node) {
		for (SynthTableModel tableModel : (Vector<SynthTableModel>)tableModels) {
			// A selectable node such as a document refreshes the rows of its grandchildren, one
			// range per child, since tables show those leaves.
			if (node.isSelectable()) {
				// If a selectable parent node has changed,
				// we tell the model that the children of each of its children
				// have updated.
				for (int j = 0; j < node.getChildCount(); j++) {
					SynthNode child = node.getChild(j);
					tableModel.fireRangeUpdated(child.getFirstChild(),
									child.getLastChild());
				}
			} else {
				if (node.isGroup()) {
					// If a group node has changed, 
					// we tell the model that all of its children have updated.
					if (node.getChildCount() != 0) {
						tableModel.fireRangeUpdated(
								node.getFirstChild(), 
								node.getLastChild()
						);
					}
				} else {
					// If a normal leaf node has changed, we simply update 
					// that row in the model.
					tableModel.fireRowUpdated(node);
				}
			}
		}
	}
	
	/** Notify the SynthTableModels that the given nodes have changed. */
	private void notifyRowsChanged(SynthNode[] nodes) {
		for (SynthTableModel tableModel : (Vector<SynthTableModel>)tableModels) {
			// nodes must be non-empty; only the span from the first node's index to the last
			// node's is refreshed.
			tableModel.fireRowsUpdated(nodes);
		}
	}
	
	public final void removeTableListener(SynthTableModel model) {
		// Removing a model that was never added does nothing.
		tableModels.remove(model);
	}
	
	public final void removeEditListener(SynthEditListener editListener) {
		editListeners.remove(editListener);
	}
	
	/** Save this document. */
	public abstract void save() throws IOException;

	/** Create a MuseSynth for this document using the given configuration. */
	public abstract MuseSynth createCopy(FileType config);
	
	/** Specify a different file for use by this document */
	public final void setFile(File f) {
		file = f;
	}
	
	@Override
	public final boolean isSelectable() {
		return true;
	}
}
