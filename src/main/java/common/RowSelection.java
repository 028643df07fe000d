package common;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.JTable;

/** The row selected in the table that has the focus. */
public final class RowSelection {

	/** Returns the number (from 1) of the selected row of the focused table,
	 *  or 0 when no table has the focus. */
	public static int current() {
		Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		if (c instanceof JTable) {
			return ((JTable) c).getSelectedRow() + 1;
		}
		return 0;
	}
}
