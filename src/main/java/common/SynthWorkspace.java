package common;

import java.awt.BorderLayout;
import java.io.File;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.undo.UndoableEditSupport;

import common.synth.SynthNode;
import common.synth.SynthTable;
import common.synth.SynthTree;
import common.ui.BackgroundPanel;
import talneRa.MuseSynth;

/** A child window of the main window showing one synth document in the
 *  views that its editor lays out. The title shows the file's name and a
 *  mark while there are unsaved changes. */
public abstract class SynthWorkspace extends JInternalFrame implements SynthView, ChangeListener {

	/** The document shown */
	protected MuseSynth model;

	protected HelpSet helpSet;
	protected HelpBroker helpBroker;

	/** Where the edits made in this workspace are posted */
	protected UndoableEditSupport editSupport;

	/** The views of the document, or null */
	protected SynthTree treeView;
	protected SynthTable tableView;

	/** Has the document never been saved? */
	protected boolean untitled = false;

	/** The view that had the focus last */
	JComponent currentView;

	private AppInfo frame;

	/**
	 * createEditor and getTitle run inside this constructor, before a subclass's own fields are
	 * set. Those overrides must not depend on such fields.
	 */
	protected SynthWorkspace(MuseSynth model, AppInfo frame, UndoableEditSupport editSupport, AppActions actions,
			HelpSet helpSet, HelpBroker helpBroker,
			boolean resizable, boolean closable, boolean maximizable, boolean iconifiable) {
		super("", resizable, closable, maximizable, iconifiable);
		this.model = model;
		this.frame = frame;
		this.editSupport = editSupport;
		this.helpSet = helpSet;
		this.helpBroker = helpBroker;
		// A document with no file is given a new name at once and marked untitled, so that
		// getTitle and saving always see a file.
		if (model.getFile() == null) {
			model.setFile(new File(newFileName()));
			untitled = true;
		}
		BackgroundPanel content = new BackgroundPanel();
		content.setLayout(new BorderLayout());
		// The editor stores the tree and table it creates in treeView and tableView here, before
		// the first updateStatus.
		content.add(createEditor(), BorderLayout.CENTER);
		setContentPane(content);
		model.addChangeListener(this);
		// The main window refreshes its actions on activation and on closing, so that they follow
		// the workspace in front.
		addInternalFrameListener(new InternalFrameAdapter() {
			@Override
			public void internalFrameActivated(InternalFrameEvent e) {
				SynthWorkspace.this.frame.refreshActions();
			}

			@Override
			public void internalFrameClosed(InternalFrameEvent e) {
				SynthWorkspace.this.frame.refreshActions();
			}
		});
		// This is the starting size. The window can still be resized when it was created
		// resizable.
		setSize(520, 420);
		// This runs last, because it needs frame and the views set.
		updateStatus();
	}

	/** Creates the editor laying out the views. */
	public abstract SynthWorkspaceEditor createEditor();

	public abstract String getDisplayName();

	public abstract String getTitle(boolean absolute);

	/** A name for a new file. */
	public abstract String newFileName();

	public abstract boolean isSynthesizer();

	public abstract boolean isSynthesizerDefault();

	public abstract boolean isLibrary();

	public abstract void loadFile(AppInfo appInfo, File file);

	/** Saves the document, asking for a file when askFile is set or it has none. */
	public abstract boolean saveFile(boolean askFile);

	public abstract boolean saveAs(File file, FileType type);

	/** The main window. */
	public final AppInfo getFrame() {
		return frame;
	}

	public final MuseSynth getSynth() {
		return model;
	}

	public final UndoableEditSupport getEditSupport() {
		return editSupport;
	}

	public final SynthTable getTableView() {
		return tableView;
	}

	/** The view that had the focus last. */
	public final JComponent getCurrentView() {
		return currentView;
	}

	/** The node selected in the current view, or null. */
	public final SynthNode getSelectedNode() {
		// Any current view other than the table counts as the tree.
		return currentView == tableView ? tableView.getSelectedNode() : treeView.getSelectedNode();
	}

	/** Selects the node in the tree, or in the table when it shows the node. */
	public final void selectNode(SynthNode node) {
		// The tree is preferred when there is one. It also takes the focus and becomes the current
		// view.
		if (treeView != null) {
			treeView.selectNode(node);
			treeView.requestFocusInWindow();
			currentView = treeView;
			return;
		}
		// In the table every row showing the node is selected in turn. Each changeSelection
		// replaces the previous one, so the last such row stays selected. The focus does not move.
		for (int row = 0; row < tableView.getRowCount(); row++) {
			if (tableView.model.getNodeAt(row) == node) {
				tableView.changeSelection(row, 0, false, false);
			}
		}
	}

	/** Shows the title, with a mark while there are unsaved changes. */
	protected final void updateStatus() {
		// For example, getTitle "bank.syx" with unsaved changes shows "bank.syx *".
		setTitle(getTitle(false) + (model.isModified() ? " *" : ""));
		if (treeView != null) {
			treeView.update();
		}
		frame.refreshActions();
	}

	/** The document changed. */
	public final void stateChanged(ChangeEvent e) {
		updateStatus();
	}
}
