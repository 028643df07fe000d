/*
 * Button listener that unchecks every bank box of the PatchListPanel it was built with, by calling
 * setAllSelected(false).
 */
package talneRa.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectNoneListener implements ActionListener
{
	private PatchListPanel bankPanel;

	SelectNoneListener(PatchListPanel panel)
	{
		bankPanel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		bankPanel.setAllSelected(false);
	}
}
