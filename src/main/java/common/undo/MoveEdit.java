package common.undo;

import common.synth.SynthNode;

/** Moves a node, or the nodes of a selection, over the target node and the
 *  siblings following it: the sources still in their place are emptied. */
public final class MoveEdit extends PatchCopyEdit {

	public MoveEdit(SynthNode source, SynthNode target) {
		super(source, target);
		description = "move " + source.getTypeName();
	}

	@Override
	final void plan() {
		// The copies are planned first, then the sources are emptied.
		super.plan();
		for (Object item : sources()) {
			SynthNode node = (SynthNode) item;
			SynthNode parent = node.getParent();
			// Only a source still at its own index in its parent is emptied. Checking the index
			// against the count first keeps getChild within range.
			if (node.getIndex() < parent.getChildCount() && parent.getChild(node.getIndex()) == node) {
				replace(parent, node.getIndex(), emptied(node));
			}
		}
	}
}
