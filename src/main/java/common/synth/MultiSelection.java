/*
 * Holds several SynthNodes as the children of one detached node labelled by a description, so a
 * set of picked rows can be handled as one node.
 */
package common.synth;

import java.util.Collections;
import java.util.List;

import javax.swing.tree.TreePath;

public class MultiSelection extends SynthNode {
	
	public MultiSelection() {
		this(null);
	}
	
	public MultiSelection(String description) {
		super(null, 0);
		label = description;
	}

	public MultiSelection(String description, SynthNode parent, int[] children) {
		super(null, 0);
		label = description;
		this.parent = parent;
		for (int index : children) {
			SynthNode node = parent.getChild(index);
			this.children.add(node);
		}
		if (this.children != null) {
			// PositionComparator puts the members in their parent's index order whatever the array
			// order is, so indices {3,1} give node 1 then node 3.
			Collections.sort(this.children, new PositionComparator());
		}
	}
	
	public MultiSelection(String description, TreePath[] paths) {
		super(null, 0);
		label = description;
		// If the first path ends at a node with no parent, that node becomes the parent and all
		// its children are taken; the other paths are ignored.
		if (((SynthNode) paths[0].getLastPathComponent()).getParent() == null) {
			setParent( ((SynthNode) paths[0].getLastPathComponent()) );
			for (SynthNode node : (List<SynthNode>)parent.getChildren()) {
				this.children.add(node);
			}
		} else {
			setParent( ((SynthNode) paths[0].getLastPathComponent()).getParent() );
			for (TreePath path : paths) {
				children.add( ((SynthNode) path.getLastPathComponent()) );
			}
			Collections.sort(children, new PositionComparator());
		}
	}
	
	/**
	 * Unlike SynthNode.addChild, this leaves the node's index and parent as they were.
	 */
	public final void addChild(SynthNode node) {
		children.add(node);
	}

	/** Returns the node this selection starts with. */
	public final SynthNode getNode() {
		return getChild(0);
	}
	
	       private String label;
				
	public final String getTypeName() {
		return label;
	}

	public String toString() {
		return "Multiple " + label + "s";
	}
}
