/*
 * Builds the menu and tool bar actions, each an AbstractAction that forwards to a private handler,
 * with a Ctrl accelerator where a key is given. Every handler reads the selected workspace window
 * afresh through workspace(), so most need one to be open; refreshActions enables the actions to
 * match, and undo and redo call it themselves. Edits are posted to the shared UndoableEditSupport,
 * and opening or saving a file records it in Prefs. Find, Find Category and Goto keep their last
 * settings in fields so each dialog reopens with them, and both finds share findNext, which
 * searches the document tree onward from the selection.
 */
package common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Vector;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEditSupport;

import common.synth.Prefs;
import common.synth.SynthNode;
import common.synth.SynthTable;
import common.undo.SetTextEdit;
import talneRa.MuseSynth;
import talneRa.TalneRa;
import talneRa.table.ExwFileChooser;
import talneRa.table.NewFileDialog;
import talneRa.table.PreferencesDialog;
import talneRa.table.RenameDialog;
import talneRa.table.Workspace;

/** The actions of the main window's menus and tool bar. */
public final class AppActions {

	/**
	 * Actions given a key get Ctrl plus that key as accelerator, so New is Ctrl+N; those given 0,
	 * such as Save As and the clipboard actions, get none.
	 */
	public final Action newAction = action("New", KeyEvent.VK_N, e -> newFile());
	public final Action openAction = action("Open...", KeyEvent.VK_O, e -> open());
	public final Action saveAction = action("Save", KeyEvent.VK_S, e -> save(false));
	public final Action saveAsAction = action("Save As...", 0, e -> save(true));
	public final Action closeAction = action("Close", KeyEvent.VK_W, e -> workspace().dispose());
	public final Action exitAction = action("Exit", KeyEvent.VK_Q, e -> System.exit(0));
	public final Action undoAction = action("Undo", KeyEvent.VK_Z, e -> undo());
	public final Action redoAction = action("Redo", KeyEvent.VK_Y, e -> redo());
	/**
	 * These run the current view's own action of that name, so they act on whatever view holds the
	 * selection.
	 */
	public final Action cutAction = action("Cut", 0, e -> viewAction("cut"));
	public final Action copyAction = action("Copy", 0, e -> viewAction("copy"));
	public final Action pasteAction = action("Paste", 0, e -> viewAction("paste"));
	public final Action deleteAction = action("Delete", 0, e -> viewAction("delete"));
	public final Action renameAction = action("Rename...", 0, e -> rename());
	public final Action findAction = action("Find...", KeyEvent.VK_F, e -> find());
	public final Action findCategoryAction = action("Find Category...", 0, e -> findCategory());
	public final Action gotoAction = action("Goto...", KeyEvent.VK_G, e -> gotoItem());
	public final Action preferencesAction = action("Preferences...", 0, e -> preferences());
	public final Action helpAction = action("Contents", 0, e -> help());

	private TalneRa app;
	private UndoManager undoManager;
	private UndoableEditSupport editSupport;
	private HelpSet helpSet;
	private HelpBroker helpBroker;

	/** What was last looked for */
	private String findPattern = "";
	/**
	 * The last Find and Goto settings; category indexes CATEGORIES and gotoItem counts from 1.
	 */
	private boolean matchCase = false;
	private boolean wholeName = false;
	private boolean wildcard = false;
	private int category = 0;
	private int gotoType = 0;
	private int gotoItem = 1;

	/** The kinds of node Find Category looks for */
	private static final String[] CATEGORIES = { "Patch Bank", "Patch", "Sequence Bank", "Sequence" };

	public AppActions(TalneRa app, UndoManager undoManager, UndoableEditSupport editSupport,
			HelpSet helpSet, HelpBroker helpBroker) {
		this.app = app;
		this.undoManager = undoManager;
		this.editSupport = editSupport;
		this.helpSet = helpSet;
		this.helpBroker = helpBroker;
	}

	/**
	 * A key of 0 means no accelerator.
	 */
	private static Action action(String name, int key, final ActionListener listener) {
		Action action = new AbstractAction(name) {
			@Override
			public void actionPerformed(ActionEvent e) {
				listener.actionPerformed(e);
			}
		};
		if (key != 0) {
			action.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(key, InputEvent.CTRL_DOWN_MASK));
		}
		return action;
	}

	private SynthWorkspace workspace() {
		return app.getCurrentWorkspace();
	}

	/** Enables the actions for the current workspace and selection. */
	public final void refreshActions() {
		// Without a workspace every document action is disabled and the status bar is blanked to a
		// space.
		boolean open = workspace() != null;
		for (Action a : new Action[] { saveAction, saveAsAction, closeAction, cutAction, copyAction, pasteAction,
				deleteAction, renameAction, findAction, findCategoryAction }) {
			a.setEnabled(open);
		}
		// Goto needs a table view, since it selects a table row.
		gotoAction.setEnabled(open && workspace().getTableView() != null);
		undoAction.setEnabled(undoManager.canUndo());
		// UndoManager builds this name from the next edit's own name, so the menu text follows
		// what will be undone or redone.
		undoAction.putValue(Action.NAME, undoManager.getUndoPresentationName());
		redoAction.setEnabled(undoManager.canRedo());
		redoAction.putValue(Action.NAME, undoManager.getRedoPresentationName());
		((AppInfo) app).setStatus(open ? workspace().getSynth().getFile().getAbsolutePath() : " ");
	}

	private void newFile() {
		NewFileDialog dialog = new NewFileDialog();
		dialog.show(app);
		if (!dialog.isCancelled()) {
			app.addWorkspace(new Workspace(app, null, FileType.EXW,
				dialog.getPatchSelection(), dialog.getSequenceSelection(),
				editSupport, this, helpSet, helpBroker, true, true, true, true));
		}
	}

	private void open() {
		SynthFileChooser chooser = new ExwFileChooser();
		if (chooser.chooseFile(app, AppInfo.getAppName() + " - Select the file to open",
				new File(Prefs.startupDirectory), null, FileType.EXW, "")) {
			openFile(chooser.getChosenFile());
		}
	}

	/** Opens the file in a new workspace window, unless it holds no Muse data. */
	public final void openFile(File file) {
		Workspace workspace = new Workspace(app, file, FileType.EXW, editSupport, this,
			helpSet, helpBroker, true, true, true, true);
		workspace.loadFile(app, file);
		// A loaded file with no children holds no Muse data: its window is dropped and the file is
		// not remembered.
		if (workspace.getSynth().getChildCount() == 0) {
			workspace.dispose();
			return;
		}
		app.addWorkspace(workspace);
		remember(file);
	}

	private void save(boolean askFile) {
		// The file is read only after a successful save, since Save As may have changed it.
		if (workspace().saveFile(askFile)) {
			remember(workspace().getSynth().getFile());
		}
	}

	/** Keeps the file to be opened again at the next start. */
	private void remember(File file) {
		Prefs.lastFile = file.getAbsolutePath();
		Prefs.save();
	}

	private void undo() {
		// Refreshing afterwards keeps the enabled state and the names of Undo and Redo in step
		// with the history.
		undoManager.undo();
		refreshActions();
	}

	private void redo() {
		undoManager.redo();
		refreshActions();
	}

	/** Runs the current view's own action of that name on its selection. */
	private void viewAction(String command) {
		JComponent view = workspace().getCurrentView();
		UiUtil.clipboardActions(view).actionPerformed(new ActionEvent(view, ActionEvent.ACTION_PERFORMED, command));
	}

	private void rename() {
		SynthNode node = workspace().getSelectedNode();
		// The root synth node is not renamed.
		if (node == null || node instanceof MuseSynth) {
			return;
		}
		RenameDialog dialog = new RenameDialog();
		// An unchanged name posts no edit.
		if (dialog.showRenameDialog(app, app.getBounds(), node)
				&& !dialog.getNewName().equals(node.getTrimmedText())) {
			// redo applies the new name now; postEdit then hands the applied edit to the edit
			// support's listeners.
			SetTextEdit edit = new SetTextEdit(node, dialog.getNewName(), node.isValid());
			edit.redo();
			editSupport.postEdit(edit);
		}
	}

	private void find() {
		FindDialog dialog = new FindDialog(app, app.getBounds(), findPattern, matchCase, wholeName, wildcard);
		if (!dialog.showDialog()) {
			return;
		}
		matchCase = dialog.isMatchCase();
		wholeName = dialog.isMatchWholeName();
		wildcard = dialog.isWildcard();
		final Pattern pattern;
		try {
			// Without Match Case the pattern compiles case-insensitive; a malformed pattern is
			// reported and the search is not run.
			pattern = Pattern.compile(dialog.getFindPattern(), matchCase ? 0 : Pattern.CASE_INSENSITIVE);
		} catch (PatternSyntaxException ex) {
			JOptionPane.showMessageDialog(app, ex.getDescription(), "Find", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Without wildcards each backslash-escaped character is unescaped, so a\.b is kept and
		// shown as a.b; this text is what the next Find dialog starts with.
		findPattern = wildcard ? dialog.getFindPattern() : dialog.getFindPattern().replaceAll("\\\\(.)", "$1");
		// Whole Name requires the pattern to match the entire trimmed name; otherwise a match
		// anywhere in it is enough.
		findNext(node -> wholeName ? pattern.matcher(node.getTrimmedText()).matches()
			: pattern.matcher(node.getTrimmedText()).find(), "\"" + findPattern + "\"");
	}

	private void findCategory() {
		Vector categories = new Vector(java.util.Arrays.asList(CATEGORIES));
		FindCategoryDialog dialog = new FindCategoryDialog(app, app.getBounds(), category, categories);
		if (dialog.showDialog()) {
			category = dialog.getCategoryIndex();
			// Matching is by type name, so CATEGORIES must hold the exact names that nodes report.
			findNext(node -> node.getTypeName().equals(CATEGORIES[category]), "a " + CATEGORIES[category]);
		}
	}

	/** Selects the first node after the selected one, going round, that passes the test. */
	private void findNext(Predicate<SynthNode> test, String what) {
		Vector nodes = new Vector();
		collect(workspace().getSynth(), nodes);
		SynthNode selected = workspace().getSelectedNode();
		// If the selection is not in the tree, start stays -1 and the search begins at the root.
		int start = -1;
		for (int i = 0; i < nodes.size(); i++) {
			if (nodes.get(i) == selected) {
				start = i;
			}
		}
		// Indices wrap past the end, so the selection itself is tested last: with 5 nodes and the
		// selection at 3, the order is 4, 0, 1, 2, 3.
		for (int i = 1; i <= nodes.size(); i++) {
			SynthNode node = (SynthNode) nodes.get((start + i) % nodes.size());
			if (test.test(node)) {
				workspace().selectNode(node);
				return;
			}
		}
		JOptionPane.showMessageDialog(app, "Cannot find " + what, "Find", JOptionPane.INFORMATION_MESSAGE);
	}

	/** Adds the node and all below it, in tree order. */
	private static void collect(SynthNode node, Vector nodes) {
		// Each node is added before its children, so the list follows the tree from top to bottom.
		nodes.add(node);
		for (int i = 0; i < node.getChildCount(); i++) {
			collect(node.getChild(i), nodes);
		}
	}

	private void gotoItem() {
		SynthTable table = workspace().getTableView();
		JComboBox types = new JComboBox();
		table.fillTypes(types);
		// An empty type list means the table shows no bank, so there are no slots to go to.
		if (types.getItemCount() == 0) {
			JOptionPane.showMessageDialog(app, "Show a bank in the table to go to one of its slots.", "Goto",
				JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		GotoDialog dialog = new GotoDialog(app, app.getBounds(), table, gotoType, gotoItem);
		if (dialog.showDialog()) {
			gotoType = dialog.getItemType();
			gotoItem = dialog.getNumber();
			// Item numbers count from 1 and table rows from 0, so item 5 selects row 4.
			table.changeSelection(gotoItem - 1, 0, false, false);
			table.requestFocusInWindow();
		}
	}

	private void preferences() {
		// Preferences are written and applied only when the dialog is accepted with OK.
		if (new PreferencesDialog(app).showDialog()) {
			Prefs.save();
			app.applyPreferences();
			app.repaint();
		}
	}

	private void help() {
		// Without a help broker, Contents does nothing.
		if (helpBroker != null) {
			helpBroker.setDisplayed(true);
		}
	}
}
