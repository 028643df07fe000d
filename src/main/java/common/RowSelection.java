package common;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/** The row selected in the table of the window that has the focus. */
public final class RowSelection {

	/** Returns the number (from 1) of the selected row of the focused table,
	 *  or of the table of the workspace window that holds the focus (as its
	 *  root pane does while a pop-up menu runs), or 0 when there is none. */
	public static int current() {
		Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		SynthWorkspace workspace = (SynthWorkspace) SwingUtilities.getAncestorOfClass(SynthWorkspace.class, c);
		if (!(c instanceof JTable) && workspace != null) {
			c = workspace.tableView;
		}
		if (c instanceof JTable) {
			return ((JTable) c).getSelectedRow() + 1;
		}
		return 0;
	}
}
