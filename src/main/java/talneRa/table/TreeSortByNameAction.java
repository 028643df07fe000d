/*
 * Sorts every child of the selected node by name as one significant undoable edit, named after the
 * selection's type.
 */
package talneRa.table;

import common.synth.SynthNode;
import common.synth.TreeAction;
import common.synth.TreeSelection;
import common.undo.SortEdit;

/**Action for sorting the children of the selected node by name.*/
final class TreeSortByNameAction extends TreeAction
{
    private WorkspaceTree tree;
    
    TreeSortByNameAction(WorkspaceTree tree)
    {
	super(tree);
	this.tree = tree;
    }
    
    @Override
    protected final void runAction(TreeSelection selection)
    {
	group.setSignificant(true);
	
	presentationName = "sort " + selection.getTypeName() + "s by Name";
	
	SynthNode node = selection.getNode();
	// The range from 0 to the child count covers every child, so a node with no children gives an
	// empty range.
	postEdit(new SortEdit(node, 0, node.getChildCount(), 0));
    }
}
