package common.undo;

import common.synth.SynthNode;

/** Adds a node under a parent: a bank keeps its slot at the node's index,
 *  a collection or a synth places it itself. */
public final class AddEdit extends Edit {

	private SynthNode parent;
	private SynthNode child;

	public AddEdit(SynthNode parent, SynthNode child) {
		this.tree = parent;
		this.parent = parent;
		this.child = child;
		description = "add " + child.getTypeName();
	}

	@Override
	public final void redo() {
		if (parent.isGroup()) {
			parent.insertChild(child.getIndex(), child);
		} else {
			parent.addChild(child);
		}
		parent.refreshIndices();
		structureChanged(parent);
	}

	@Override
	public final void undo() {
		parent.removeChild(child.getIndex());
		structureChanged(parent);
	}
}
