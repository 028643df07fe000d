package common.undo;

import java.util.Vector;

import javax.swing.undo.AbstractUndoableEdit;

import common.SynthActivity;
import common.synth.SynthDocument;
import common.synth.SynthNode;
import talneRa.MuseSynth;

/** Base of the undoable edits of a synth's nodes. An edit that only puts
 *  nodes in the place of others works them out in plan(), called on its
 *  first redo(), through replace(); undo() puts the old nodes back. */
public abstract class Edit extends AbstractUndoableEdit {

	/** Name of this edit, shown in the Edit menu */
	protected String description = "";

	/** The node this edit works on */
	SynthNode tree;

	/** The nodes this edit concerns */
	SynthNode[] nodes;

	/** The replacements made: parent, index, old node and new node of each */
	private Vector changes;

	/** Works out the replacements of this edit. */
	void plan() {
	}

	@Override
	public String getPresentationName() {
		return description;
	}

	/** Edits keep no state of their own: the undo manager knows which can be
	 *  undone or redone. */
	@Override
	public boolean canUndo() {
		return true;
	}

	@Override
	public boolean canRedo() {
		return true;
	}

	@Override
	public void redo() {
		if (changes == null) {
			changes = new Vector();
			plan();
		} else {
			for (Object change : changes) {
				Object[] c = (Object[]) change;
				((SynthNode) c[0]).setChild((SynthNode) c[3], (Integer) c[1]);
			}
		}
		notifyChanges();
	}

	@Override
	public void undo() {
		for (int i = changes.size() - 1; i >= 0; i--) {
			Object[] c = (Object[]) changes.get(i);
			((SynthNode) c[0]).setChild((SynthNode) c[2], (Integer) c[1]);
		}
		notifyChanges();
	}

	/** Puts the node in the place of the child at the index of the parent. */
	final void replace(SynthNode parent, int index, SynthNode node) {
		changes.add(new Object[] { parent, index, parent.getChild(index), node });
		parent.setChild(node, index);
	}

	/** Tells the documents whose nodes were replaced. */
	private void notifyChanges() {
		Vector documents = new Vector();
		for (Object change : changes) {
			SynthDocument document = ((SynthNode) ((Object[]) change)[0]).getRootNode();
			boolean told = document == null;
			for (Object done : documents) {
				told |= done == document;
			}
			if (!told) {
				documents.add(document);
				document.notifyStructureChanged();
			}
		}
	}

	/** Tells the document that the nodes from first to last changed. */
	final void updateRange(SynthNode first, SynthNode last) {
		first.getRootNode().notifyNodesReplaced(first, last);
	}

	/** Tells the node's document that its structure changed. */
	static void structureChanged(SynthNode node) {
		SynthDocument document = node.getRootNode();
		if (document != null) {
			document.notifyStructureChanged();
		}
	}

	/** Returns an emptied copy of the node. */
	static SynthNode emptied(SynthNode node) {
		SynthNode copy = (SynthNode) node.clone();
		copy.markValidated();
		return copy;
	}

	/** Called before this edit is undone or redone. */
	public void update() {
		if (tree != null && tree.getRootNode() instanceof MuseSynth) {
			SynthActivity.begin((MuseSynth) tree.getRootNode());
		}
	}

	/** Called after this edit is undone or redone. */
	public void finish() {
		if (tree != null && tree.getRootNode() instanceof MuseSynth) {
			SynthActivity.end((MuseSynth) tree.getRootNode());
		}
	}
}
