package talneRa.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import common.synth.SynthTableType;

/** Shows in the table the view that the menu item names. */
final class ViewSwitchAction implements ActionListener
{
	private BankTable table;

	ViewSwitchAction (BankTable table)
	{
		this.table = table;
	}

	@Override
	public final void actionPerformed (ActionEvent e)
	{
		// The "ViewNumber" property must hold a SynthTableType, or the cast fails.
		SynthTableType type = (SynthTableType) ((JMenuItem) e.getSource()).getClientProperty ("ViewNumber");
		table.model.setTableType (type);
	}
}
