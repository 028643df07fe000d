/*
 * Listener for the library split combo of the preferences dialog. It shows or hides the second
 * library pane selector and relabels both pane rows to match the chosen split: none, left/right or
 * top/bottom. It is also attached to the two library pane-type combos, but it only reads the split
 * index, so events from those combos just re-apply the labels for the current split.
 */
package talneRa.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LibraryPaneListener implements ActionListener
{
	private PreferencesDialog dialog;

	LibraryPaneListener(PreferencesDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		//do selected index
		switch (dialog.librarySplitCombo.getSelectedIndex())
		{
			// Index 0 hides the second pane combo and blanks its label; an index of -1 (no
			// selection) matches no case and leaves the controls unchanged.
			case 0: //no split
				dialog.librarySecondPaneCombo.setVisible(false);
				dialog.libraryPaneLabel.setText("Library Pane");
				dialog.librarySecondPaneLabel.setText("");
				break;
			case 1: //horizontal
				dialog.librarySecondPaneCombo.setVisible(true);
				dialog.libraryPaneLabel.setText("Left Library Pane");
				dialog.librarySecondPaneLabel.setText("Right Library Pane");
				break;
			case 2: //vertical
				dialog.librarySecondPaneCombo.setVisible(true);
				dialog.libraryPaneLabel.setText("Top Library Pane");
				dialog.librarySecondPaneLabel.setText("Bottom Library Pane");
				break;
		}
	}
}
