/*
 * Posts a SelectionEdit for the current tree selection. TreeTransferHandler runs it with a given
 * action name to reset a transferred synth, patch or sequence.
 */
package talneRa.table;

import common.synth.TreeAction;
import common.synth.TreeSelection;
import common.undo.SelectionEdit;

public final class TreeInitialiseAction extends TreeAction
{
    private WorkspaceTree tree;

    TreeInitialiseAction(WorkspaceTree tree)
    {
        super(tree);
        this.tree = tree;
    }

    TreeInitialiseAction(WorkspaceTree tree, String name)
    {
        super(tree, name);
        this.tree = tree;
    }

    @Override
    protected final void runAction(TreeSelection selection)
    {
        postEdit(new SelectionEdit(selection));
    }
}
