/*
 * Builds the tree and table views for a workspace editor. Both create methods cast the editor's
 * model to MuseSynth, so a model of any other type fails with ClassCastException. Each method
 * stores its new panel in the inherited field before returning it, and both views share the same
 * listener.
 */
package talneRa.table;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.undo.UndoableEditSupport;

import common.SynthWorkspaceEditor;
import common.synth.SynthDocument;
import common.synth.SynthTable;
import common.synth.SynthTree;
import talneRa.MuseSynth;

/** MuseSynth WorkspaceEditor class.*/

public final class WorkspaceEditor extends SynthWorkspaceEditor
{
    public WorkspaceEditor(Workspace workspace, SynthDocument theModel,
			    HelpSet helpSet, HelpBroker helpBroker,
			    UndoableEditSupport editHook)
    {
	// Construct my parent.
	super(workspace, theModel, helpSet, helpBroker, editHook);
    }

    @Override
    public final SynthTree createTreePanel()
    {
	treePanel = new WorkspaceTree((MuseSynth) model, workspace, listener, listener);
	return treePanel;
    }

    @Override
    public final SynthTable createTablePanel()
    {
	tablePanel = new BankTable((MuseSynth) model, editSupport, listener, listener);
	return tablePanel;
    }
}
