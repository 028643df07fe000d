/*
 * Performs a drop or a paste into a workspace tree as a SynthTask. execute resolves the target
 * node, from the drop point during a drag or from the selection otherwise. It hands the
 * transferable, the action code and the tree's undo support to the paste helper for that node's
 * type. After a paste attempt on a valid path, the frame's actions are refreshed. finish clears
 * the global SynthState, drops this tree as the transfer source and repaints the frame.
 */
package talneRa.table;

import java.awt.Point;
import java.awt.datatransfer.Transferable;

import javax.swing.tree.TreePath;

import app.patch.Patch;
import app.patch.PatchBank;
import app.patch.PatchBankCollection;
import app.sequence.Sequence;
import app.sequence.SequenceBank;
import app.sequence.SequenceBankCollection;
import common.AppInfo;
import common.SynthState;
import common.SynthTask;
import common.UiUtil;
import app.edit.PasteActions;
import app.edit.PasteSynthActions;
import app.edit.PatchEdits;
import talneRa.MuseSynth;

/** Action for cut/copy/paste of trees in WorkspaceTree(s).
 *
 */
final class TreeDropAction extends SynthTask
{
    private Point location;
    private int action;
    private Transferable transferable;
    private WorkspaceTree tree;

    /**
     * The action code and the transferable are stored unchanged and are passed straight through to
     * the paste helper in execute.
     */
    TreeDropAction(WorkspaceTree tree, AppInfo appInfo,
			    Point location, int action, Transferable transferable)
    {
	super(appInfo);
	this.tree = tree;
	this.location = location;
	this.action = action;
	this.transferable = transferable;
    }

    @Override
    public final void execute()
    {
	TreePath parentPath;
	// A drop targets the node under the drop location, otherwise the current selection is used.
	if (SynthState.isDragDrop())
	    parentPath = tree.getPathForLocation(location.x, location.y);
	else
	    parentPath = tree.getSelectionPath();

	// A drop outside any row, or an empty selection, gives a null path, so nothing is pasted and
	// nothing is refreshed.
	if (parentPath != null)
	{
            // There is a valid selection path.
            // Try to do a paste.
	
	    Object node = parentPath.getLastPathComponent();
	
	    // A node that matches none of these types pastes nothing, but the frame's actions are
	    // still refreshed below.
	    if (node instanceof MuseSynth)
	    {
		PasteSynthActions.paste(tree.rootNode, action, transferable, tree.undoSupport);
	    }
	    else if (node instanceof PatchBankCollection)
	    {
		PatchEdits.pastePatchBank(tree.rootNode, action, transferable, (PatchBankCollection) node,
		    tree.undoSupport);
	    }
	    else if (node instanceof PatchBank)
	    {
		PatchEdits.pasteBank(tree.rootNode, action, transferable, (PatchBank) node, tree.undoSupport);
	    }
	    else if (node instanceof Patch)
	    {
		PatchEdits.pastePatch(tree.rootNode, action, transferable, (Patch) node, tree.undoSupport);
	    }
	    else if (node instanceof SequenceBankCollection)
	    {
		PasteActions.pasteSequenceBank(tree.rootNode, action, transferable, (SequenceBankCollection) node,
		    tree.undoSupport);
	    }
	    else if (node instanceof SequenceBank)
	    {
		PasteActions.pasteBank(tree.rootNode, action, transferable, (SequenceBank) node, tree.undoSupport);
	    }
	    else if (node instanceof Sequence)
	    {
		PasteActions.pasteSequence(tree.rootNode, action, transferable, (Sequence) node, tree.undoSupport);
	    }
	
	    // Tell the application frame to refresh its actions.
	    tree.workspace.getFrame().refreshActions();
	}
    }

    @Override
    public final void finish()
    {
	// Clearing happens here rather than in execute, so the drag state is reset even when execute
	// found no target path.
	SynthState.clear();
	SynthState.clearSource(tree);
	
	UiUtil.refresh(tree.workspace.getFrame());
    }
}
