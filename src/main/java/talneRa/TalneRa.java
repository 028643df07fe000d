/*
 * Builds the main window and starts the program: main loads preferences, then on the Swing event
 * thread creates the window, shows it and may reopen the last file. The constructor loads the help
 * set, wires one undo manager and edit support into the shared actions, and builds the menus and
 * tool bar from those actions.
 */
package talneRa;

import java.io.File;

import javax.help.HelpSet;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.undo.UndoableEditSupport;

import common.AppActions;
import common.AppInfo;
import common.Log;
import common.synth.Prefs;
import common.undo.LockingUndoManager;

/** The main window of muse.factory, the librarian of a Muse synthesizer's
 *  patch and sequence banks, and the program's start. */
public final class TalneRa extends AppInfo {

	public TalneRa() {
		HelpSet helpSet = null;
		try {
			helpSet = new HelpSet(null, HelpSet.findHelpSet(TalneRa.class.getClassLoader(), "help/muse.hs"));
			helpBroker = helpSet.createHelpBroker();
		} catch (Exception e) {
			// If the help set fails to load, the error is logged and helpSet stays null, yet it is
			// still passed to the actions.
			Log.error("Error opening the help", e);
		}

		// One undo history behind the edit support of every workspace
		LockingUndoManager undoManager = new LockingUndoManager();
		UndoableEditSupport editSupport = new UndoableEditSupport();
		editSupport.addUndoableEditListener(undoManager);
		// Registered after the undo manager, so each posted edit is recorded before the actions
		// refresh their enabled state.
		editSupport.addUndoableEditListener(e -> refreshActions());

		actions = new AppActions(this, undoManager, editSupport, helpSet, helpBroker);

		JMenuBar menuBar = new JMenuBar();
		menuBar.add(menu("File", actions.newAction, actions.openAction, actions.saveAction, actions.saveAsAction,
			null, actions.closeAction, null, actions.exitAction));
		menuBar.add(menu("Edit", actions.undoAction, actions.redoAction, null, actions.cutAction,
			actions.copyAction, actions.pasteAction, actions.deleteAction, null, actions.renameAction, null,
			actions.findAction, actions.findCategoryAction, actions.gotoAction));
		menuBar.add(menu("Options", actions.preferencesAction));
		menuBar.add(menu("Help", actions.helpAction));
		setJMenuBar(menuBar);

		for (Action action : new Action[] { actions.newAction, actions.openAction, actions.saveAction,
				actions.cutAction, actions.copyAction, actions.pasteAction, actions.undoAction, actions.redoAction }) {
			toolBar.add(action);
		}

		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(1000, 720);
		refreshActions();
	}

	private static JMenu menu(String name, Action... items) {
		JMenu menu = new JMenu(name);
		for (Action item : items) {
			// A null entry becomes a separator, as in the File and Edit menus.
			if (item == null) {
				menu.addSeparator();
			} else {
				menu.add(item);
			}
		}
		return menu;
	}

	public static void main(String[] args) {
		Prefs.load();
		SwingUtilities.invokeLater(() -> {
			TalneRa app = new TalneRa();
			app.setVisible(true);
			File last = new File(Prefs.lastFile);
			// Reopened only when the preference is set and the saved path names an existing file.
			if (Prefs.loadLastFileOnStartup && last.isFile()) {
				app.actions.openFile(last);
			}
		});
	}
}
