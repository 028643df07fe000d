package common;

import common.synth.SynthDocument;
import common.synth.SynthNode;

/** A node of a document holding the banks of one kind. */
public abstract class CollectionNode extends SynthNode {

	protected CollectionNode(SynthDocument parent, int index) {
		super(parent, index);
	}

	/** The most banks this collection holds. */
	public int getMaxChildren() {
		return 16;
	}

	/** Its banks are rows of the table: when it changes, as a renumber re-sorts
	 *  them, the document updates the rows of every bank. */
	@Override
	public boolean isSelectable() {
		return true;
	}

	/** The depth of this node below its document. */
	public int getLevel() {
		return 1;
	}
}
