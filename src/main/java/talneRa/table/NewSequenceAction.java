package talneRa.table;

import common.synth.TreeAction;
import common.synth.TreeSelection;
import common.undo.SelectionEdit;

public final class NewSequenceAction extends TreeAction
{
    private WorkspaceTree tree;

    NewSequenceAction(WorkspaceTree tree)
    {
        super(tree);
        this.tree = tree;
    }

    NewSequenceAction(WorkspaceTree tree, String name)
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
