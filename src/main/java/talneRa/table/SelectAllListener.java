/*
 * Button listener that checks every bank box of the PatchListPanel it was built with, by calling
 * setAllSelected(true).
 */
package talneRa.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectAllListener implements ActionListener
{
	private PatchListPanel bankPanel;

	SelectAllListener(PatchListPanel panel)
	{
		bankPanel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		bankPanel.setAllSelected(true);
	}
}
