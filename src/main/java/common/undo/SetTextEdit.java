/*
 * Renames a node undoably: the old trimmed text is captured at construction, redo writes the new
 * text, undo restores the old text and validity, and each step notifies the node's document.
 */
package common.undo;

import common.synth.SynthNode;

/** Sets the text (the name) of a node. */
public final class SetTextEdit extends Edit {

	private String oldText;
	private String newText;
	private boolean wasValid;

	public SetTextEdit(SynthNode node, String newText, boolean wasValid) {
		this.tree = node;
		this.oldText = node.getTrimmedText();
		this.newText = newText;
		this.wasValid = wasValid;
		description = "rename " + node.getTypeName();
	}

	@Override
	public final void redo() {
		tree.setText(newText);
		structureChanged(tree);
	}

	@Override
	public final void undo() {
		tree.setText(oldText);
		tree.setValidated(wasValid);
		structureChanged(tree);
	}
}
