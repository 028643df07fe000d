package common.synth;

import javax.swing.tree.TreePath;

/** The nodes selected in a tree, named after the kind of the first. */
public final class TreeSelection extends MultiSelection {

	public TreeSelection(TreePath[] paths) {
		super(((SynthNode) paths[0].getLastPathComponent()).getTypeName(), paths);
	}
}
