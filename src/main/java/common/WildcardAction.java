package common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Switches a FindDialog between plain text and wildcards. */
final class WildcardAction extends AbstractAction {

	private FindDialog dialog;

	WildcardAction(FindDialog dialog, String name) {
		super(name);
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.updateEnabledState();
	}
}
