package talneRa.table;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.undo.UndoableEditSupport;

import common.SynthWorkspaceEditor;
import common.synth.StatusPanel;
import common.synth.SynthModel;
import common.synth.SynthTree;
import talneRa.MuseSynth;

/** MuseSynth WorkspaceEditor class.*/

public final class WorkspaceEditor extends SynthWorkspaceEditor
{
    public WorkspaceEditor(Workspace workspace, SynthModel theModel,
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
    public final StatusPanel createMenuPanel()
    {
	statusPanel = new WorkspaceStatusBar((MuseSynth) model, workspace, listener, listener);
	return statusPanel;
    }
}
