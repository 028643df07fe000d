/*
 * Sorts a node's children by name, order value or type code as an undoable edit, with sortMode 0,
 * 1 or 2 choosing the comparator and the description. The child order is saved when the edit is
 * built, so undo can put each node back. tree, nodes and description are inherited from Edit.
 */
package common.undo;

import common.synth.NameComparator;
import common.synth.SequenceComparator;
import common.synth.SynthNode;
import common.synth.TypeComparator;

public final class SortEdit extends Edit {

	private int start, end;
	private int sortMode;
	
	// Sort entire tree:
	public SortEdit(SynthNode tree, int sortMode) {
		this(tree, 0, tree.getChildCount(), sortMode);
	}

	// Sort nodes from the first child up to endIndex (startIndex is not used):
	public SortEdit(SynthNode tree, int startIndex, int endIndex, int sortMode) {
		this.tree = tree; 
		this.sortMode = sortMode;
		this.start = 0;
		this.end = endIndex;
					
		// nodes holds every child slot, but only slots below end are filled; the rest stay null
		// and refreshChildren skips them.
		nodes = new SynthNode[this.tree.getChildCount()]; 
		for (int i = start; i < end; i++) {
			nodes[i] = this.tree.getChild(i);
		}

		description = "sort " + this.tree.getTypeName();
		
		switch (sortMode) {
			case 0: description += " by Name";        break;
			case 1: description += " by Category";    break;
			case 2: description += " by Type";        break;
			default:
				description = "** Internal Error 0001 - Please report if you see this";
		}
	}
	
	private void refreshChildren() {
		for (SynthNode node : nodes) {
			if (node != null) {
				node.markDirty();
			}
		}
		// Reindexing goes through the parent of the first saved node, so nodes[0] must be
		// non-null.
		nodes[0].getParent().refreshIndices();
	}
	
	@Override
	public final void redo() {
		switch (sortMode) {
			case 0: tree.sortChildren(start, end, new NameComparator());     break;
			case 1: tree.sortChildren(start, end, new SequenceComparator()); break;
			case 2: tree.sortChildren(start, end, new TypeComparator());     break;
		}

		refreshChildren();
		
		// Short pause before updating the range:
		try { Thread.sleep(100); } catch (Exception e) { }
		
		super.updateRange(tree.getFirstChild(), tree.getLastChild());
	}

	@Override
	public final void undo() {		
		for (int i = start; i < end; i++) {
			// setChild also resets each node's index and parent and marks it dirty.
			tree.setChild(nodes[i], i);
		}
		
		refreshChildren();
		super.updateRange(tree.getFirstChild(), tree.getLastChild());
	}
}
