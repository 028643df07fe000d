/*
 * Renumbers a patch bank or a sequence bank from a menu item: the item carries the bank under
 * "Bank" and the new number under "Bank Number", and the renumber command for that kind of bank is
 * posted.
 */
package talneRa.table;

import javax.swing.JMenuItem;

import app.patch.BankId;
import app.patch.PatchBank;
import app.sequence.BankSlot;
import app.sequence.SequenceBank;
import app.edit.patch.RenumberBankCommand;
import common.synth.MultiSelection;

/** Gives the bank of the menu item the number the item names. */
final class RenumberAction extends TableTargetAction
{
	RenumberAction (BankTable table)
	{
		super (table);
	}

	@Override
	protected final void perform (MultiSelection selection)
	{
		JMenuItem item = (JMenuItem) event.getSource();
		Object bank = item.getClientProperty ("Bank");

		// Any other value, null included, posts nothing.
		if (bank instanceof PatchBank)
		{
			postEdit (new RenumberBankCommand ((PatchBank) bank, (BankId) item.getClientProperty ("Bank Number")));
		}
		else if (bank instanceof SequenceBank)
		{
			postEdit (new app.edit.sequence.RenumberBankCommand ((SequenceBank) bank,
				(BankSlot) item.getClientProperty ("Bank Number")));
		}
	}
}
