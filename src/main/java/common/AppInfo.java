package common;

import java.awt.BorderLayout;

import javax.help.HelpBroker;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.JToolBar;

import common.synth.Prefs;

/** The main window of the application: a desktop holding a workspace window
 *  per open document, with a tool bar above and a status bar below. */
public abstract class AppInfo extends JFrame {

	/** Shows the help topics */
	protected static HelpBroker helpBroker;

	/** The actions of the menus and tool bar */
	protected AppActions actions;

	protected JDesktopPane desktop = new JDesktopPane();
	protected JToolBar toolBar = new JToolBar();
	protected JLabel statusBar = new JLabel(" ");

	protected AppInfo() {
		super(getAppName());
		getContentPane().add(toolBar, BorderLayout.NORTH);
		getContentPane().add(desktop, BorderLayout.CENTER);
		getContentPane().add(statusBar, BorderLayout.SOUTH);
		applyPreferences();
	}

	/** The name of the application. */
	public static String getAppName() {
		return "muse.factory";
	}

	/** Makes F1 in the pane show the help topic. */
	public static void setHelpId(JRootPane pane, String id) {
		if (helpBroker != null) {
			helpBroker.enableHelpKey(pane, id, null);
		}
	}

	/** Shows the tool bar and status bar as the preferences say. */
	public final void applyPreferences() {
		toolBar.setVisible(Prefs.viewToolBar);
		statusBar.setVisible(Prefs.viewStatusBar);
		UiUtil.refresh(getContentPane());
	}

	/** Enables the actions for the current workspace and selection. */
	public void refreshActions() {
		if (actions != null) {
			actions.refreshActions();
		}
	}

	/** Adds the workspace window to the desktop and selects it. */
	public final void addWorkspace(SynthWorkspace workspace) {
		int count = desktop.getAllFrames().length;
		workspace.setLocation(24 * (count % 10), 24 * (count % 10));
		desktop.add(workspace);
		workspace.setVisible(true);
		try {
			workspace.setSelected(true);
		} catch (java.beans.PropertyVetoException e) {
			Log.error("Error selecting workspace", e);
		}
	}

	/** The workspace window selected, or null. */
	public final SynthWorkspace getCurrentWorkspace() {
		JInternalFrame frame = desktop.getSelectedFrame();
		return frame instanceof SynthWorkspace ? (SynthWorkspace) frame : null;
	}

	/** Sets the text of the status bar. */
	final void setStatus(String text) {
		statusBar.setText(text);
	}
}
