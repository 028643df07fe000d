/*
 * Fills the selected tree slots with new patches through PatchEdits, collecting the resulting
 * edits in the inherited edit group.
 */
package talneRa.table;

import common.synth.TreeAction;
import common.synth.TreeSelection;
import app.edit.PatchEdits;

final class TreeNewPatchAction extends TreeAction
{
    private WorkspaceTree tree;
    
    TreeNewPatchAction(WorkspaceTree tree)
    {
	super(tree);
	this.tree = tree;
    }
    
    @Override
    protected final void runAction(TreeSelection selection)
    {
	PatchEdits.addNewPatches(selection, group);
    }
}
