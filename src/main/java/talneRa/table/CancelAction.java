/*
 * Swing action that closes the owning rename dialog as rejected, clearing its accepted flag before
 * hiding and disposing the dialog window.
 */
package talneRa.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CancelAction extends AbstractAction
{
	private RenameDialog renameDialog;

	CancelAction(RenameDialog renameDialog, String name)
	{
		super(name);
		this.renameDialog = renameDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The flag is cleared before hiding because showRenameDialog returns it once its modal
		// setVisible call unblocks.
		renameDialog.accepted = false;
		renameDialog.dialog.setVisible(false);
		renameDialog.dialog.dispose();
	}
}
