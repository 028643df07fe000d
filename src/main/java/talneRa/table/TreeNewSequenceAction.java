/*
 * Fills the selected tree slots with new sequences through PasteActions, collecting the resulting
 * edits in the inherited edit group.
 */
package talneRa.table;

import common.synth.TreeAction;
import common.synth.TreeSelection;
import app.edit.PasteActions;

final class TreeNewSequenceAction extends TreeAction
{
    private WorkspaceTree tree;
    
    TreeNewSequenceAction(WorkspaceTree tree)
    {
	super(tree);
	this.tree = tree;
    }
    
    @Override
    protected final void runAction(TreeSelection selection)
    {
	PasteActions.addNewSequences(selection, group);
    }
}
