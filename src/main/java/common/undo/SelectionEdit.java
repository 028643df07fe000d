/*
 * Empties every node of a selection in one edit, recorded through Edit so undo restores the old
 * nodes.
 */
package common.undo;

import common.synth.MultiSelection;
import common.synth.SynthNode;

/** Empties the selected nodes; undo brings back what they held. */
public final class SelectionEdit extends Edit {

	public SelectionEdit(MultiSelection selection) {
		this.tree = selection.getParent();
		this.nodes = new SynthNode[selection.getChildCount()];
		for (int i = 0; i < nodes.length; i++) {
			nodes[i] = selection.getChild(i);
		}
		description = "initialise " + selection.getTypeName();
	}

	@Override
	final void plan() {
		// Each node is emptied under its own parent at its own index, not under the selection.
		for (SynthNode node : nodes) {
			replace(node.getParent(), node.getIndex(), emptied(node));
		}
	}
}
