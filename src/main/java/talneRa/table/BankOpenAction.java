package talneRa.table;

import common.synth.TreeAction;
import common.synth.TreeSelection;
import app.edit.PatchEdits;

final class BankOpenAction extends TreeAction
{
    private WorkspaceTree tree;
    
    BankOpenAction(WorkspaceTree tree)
    {
	super(tree);
	this.tree = tree;
    }
    
    @Override
    protected final void runAction(TreeSelection selection)
    {
	PatchEdits.initialiseBanks(selection, group);
    }
}
