/*
 * Removes a node outright, or, when empty is set, swaps it for an emptied clone through Edit's
 * recorded replacement, so undo puts the original back. Parent and index are taken once, in the
 * constructor.
 */
package common.undo;

import common.synth.SynthNode;

/** Removes a node from its parent, or, for a slot that must stay, empties it. */
public final class RemoveEdit extends Edit {

	private SynthNode parent;
	private SynthNode node;
	private int index;
	private boolean empty;

	public RemoveEdit(SynthNode node, boolean empty) {
		this.tree = node.getParent();
		this.parent = node.getParent();
		this.node = node;
		this.index = node.getIndex();
		this.empty = empty;
		description = "delete " + node.getTypeName();
	}

	@Override
	final void plan() {
		replace(parent, index, emptied(node));
	}

	@Override
	public final void redo() {
		if (empty) {
			super.redo();
		} else {
			// The same node object is kept, so undo can reinsert it at the saved index.
			parent.removeChild(index);
			structureChanged(parent);
		}
	}

	@Override
	public final void undo() {
		if (empty) {
			super.undo();
		} else {
			parent.insertChild(index, node);
			structureChanged(parent);
		}
	}
}
