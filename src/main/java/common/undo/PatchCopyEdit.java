package common.undo;

import java.util.List;

import common.synth.MultiSelection;
import common.synth.SynthNode;

/** Copies a node, or the nodes of a selection, over the target node and the
 *  siblings following it. */
public class PatchCopyEdit extends Edit {

	private SynthNode source;

	public PatchCopyEdit(SynthNode source, SynthNode target) {
		this.tree = target;
		this.source = source;
		description = "copy " + source.getTypeName();
	}

	/** The nodes copied. */
	final List sources() {
		// A MultiSelection stands for its children. Any other node is copied alone.
		return source instanceof MultiSelection ? source.getChildren() : List.of(source);
	}

	@Override
	void plan() {
		List items = sources();
		for (int i = 0; i < items.size(); i++) {
			// Source i lands at the target's index plus i. For example, a target at 3 with three
			// sources fills 3, 4 and 5. Clones are planned, so the target never shares nodes with
			// the source.
			replace(tree.getParent(), tree.getIndex() + i, (SynthNode) ((SynthNode) items.get(i)).clone());
		}
	}
}
