package talneRa.table;

import common.synth.TreeAction;
import common.synth.TreeSelection;

/** Takes the selected nodes out after they were cut or moved away: banks and
 *  collections are removed, patches and sequences emptied. */
final class TreeDeleteAction extends TreeAction
{
    TreeDeleteAction(WorkspaceTree tree, String name)
    {
	super(tree, name);
    }

    @Override
    protected final void runAction(TreeSelection selection)
    {
	// The loop runs from the last child to the first, so each deletion leaves the indices still to
	// come unchanged.
	for (int i = selection.getChildCount() - 1; i >= 0; i--)
	{
	    postEdit(DeleteAction.deletion(selection.getChild(i)));
	}
    }
}
