/*
 * Listener for the main view split combo of the preferences dialog. It shows or hides the second
 * pane selector and sets the pane labels to Pane, Left/Right or Top/Bottom. It also fires from
 * both pane-type combos, but it reads only the split index.
 */
package talneRa.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PaneListener implements ActionListener
{
	private PreferencesDialog dialog;

	PaneListener(PreferencesDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		//do selected index
		switch (dialog.splitCombo.getSelectedIndex())
		{
			// Index 0 hides the second pane combo and blanks its label, so that row shows nothing;
			// index -1 matches no case.
			case 0: //no split
				dialog.secondPaneCombo.setVisible(false);
				dialog.paneLabel.setText("Pane");
				dialog.secondPaneLabel.setText("");
				break;
			case 1: //horizontal
				dialog.secondPaneCombo.setVisible(true);
				dialog.paneLabel.setText("Left Pane");
				dialog.secondPaneLabel.setText("Right Pane");
				break;
			case 2: //vertical
				dialog.secondPaneCombo.setVisible(true);
				dialog.paneLabel.setText("Top Pane");
				dialog.secondPaneLabel.setText("Bottom Pane");
				break;
		}
	}
}
