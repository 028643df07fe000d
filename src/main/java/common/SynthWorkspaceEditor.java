package common;

import java.awt.BorderLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.undo.UndoableEditSupport;

import common.synth.Prefs;
import common.synth.SynthDocument;
import common.synth.SynthTable;
import common.synth.SynthTree;
import talneRa.MuseSynth;

/** Lays out the views of a workspace: a tree, a table, or both split side
 *  by side or one above the other, as the preferences say. */
public abstract class SynthWorkspaceEditor extends JPanel implements ViewPanel {

	/** The last tree and table created */
	protected SynthTree treePanel;
	protected SynthTable tablePanel;

	protected SynthDocument model;
	protected SynthWorkspace workspace;

	/** The panel the views belong to: this editor */
	protected ViewPanel listener;

	protected HelpSet helpSet;
	protected HelpBroker helpBroker;
	protected UndoableEditSupport editSupport;

	protected SynthWorkspaceEditor(SynthWorkspace workspace, SynthDocument model,
			HelpSet helpSet, HelpBroker helpBroker, UndoableEditSupport editSupport) {
		super(new BorderLayout());
		this.workspace = workspace;
		this.model = model;
		this.helpSet = helpSet;
		this.helpBroker = helpBroker;
		this.editSupport = editSupport;
		// The views created below are given this editor as their panel.
		this.listener = this;
		// The first pane is created first, so it becomes the workspace's current view.
		JComponent first = createView(Prefs.firstPaneTreeView);
		if (Prefs.noSplit) {
			add(first, BorderLayout.CENTER);
		} else {
			JSplitPane split = new JSplitPane(
				Prefs.horizontalSplit ? JSplitPane.HORIZONTAL_SPLIT : JSplitPane.VERTICAL_SPLIT,
				first, createView(Prefs.secondPaneTreeView));
			// Extra space is shared evenly between the two panes.
			split.setResizeWeight(0.5);
			add(split, BorderLayout.CENTER);
		}
	}

	/** Creates the tree view. */
	public abstract SynthTree createTreePanel();

	/** Creates the table view. */
	public abstract SynthTable createTablePanel();

	/**
	 * When both panes are of the same kind, the workspace keeps the one created last.
	 */
	private JComponent createView(boolean tree) {
		final JComponent view;
		if (tree) {
			view = createTreePanel();
			// The workspace takes the field treePanel, not the view returned, so createTreePanel
			// must set it. The same holds for createTablePanel and tablePanel.
			workspace.treeView = treePanel;
		} else {
			view = createTablePanel();
			workspace.tableView = tablePanel;
		}
		if (workspace.currentView == null) {
			workspace.currentView = view;
		}
		view.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				// Whichever view last gained the focus decides what getSelectedNode reads.
				workspace.currentView = view;
			}
		});
		// The view is returned inside a scroll pane, while the focus listener stays on the view
		// itself.
		return new JScrollPane(view);
	}

	public final MuseSynth getSynth() {
		return workspace.getSynth();
	}

	public final SynthWorkspace getWorkspace() {
		return workspace;
	}
}
