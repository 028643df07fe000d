/*
 * Turns a chosen menu item into an undoable add edit. The item's "Item" client property picks the
 * case: a new patch or sequence bank collection is added to the synth, or a single patch or
 * sequence bank, keyed by the item's "Bank Number" property, is added to the synth's patches or
 * sequences. Any other label posts nothing.
 */
package talneRa.table;

import javax.swing.JMenuItem;

import app.patch.BankId;
import app.patch.PatchBank;
import app.patch.PatchBankCollection;
import app.sequence.BankSlot;
import app.sequence.SequenceBank;
import app.sequence.SequenceBankCollection;
import common.synth.MultiSelection;
import common.undo.AddEdit;

final class BankMenuAction extends TableTargetAction
{
	private BankTable table;

	BankMenuAction (BankTable table)
	{
		super (table);

		this.table = table;
	}

	@Override
	protected final void perform (MultiSelection selection)
	{
        String op;
        JMenuItem mi = (JMenuItem) event.getSource();

        if ((op = (String) mi.getClientProperty ("Item")).equals ("Patch Banks"))
		{
			postEdit (new AddEdit (table.synth, new PatchBankCollection(table.synth)));
            return;
		}
		else if (op.equals ("Patch Bank"))
		{
            // The cast only succeeds if the menu item was built with a BankId under this key.
            BankId bankId = (BankId) mi.getClientProperty ("Bank Number");
			postEdit (new AddEdit (table.synth.getPatches(), new PatchBank(table.synth, 0, bankId)));
            return;
		}
		else if (op.equals ("Sequence Banks"))
		{
			postEdit (new AddEdit (table.synth, new SequenceBankCollection(table.synth)));
            return;
		}
		else if (op.equals ("Sequence Bank"))
		{
            // For sequence entries the same key must hold a BankSlot instead of a BankId.
            BankSlot bankSlot = (BankSlot) mi.getClientProperty ("Bank Number");
			postEdit (new AddEdit (table.synth.getSequences(), new SequenceBank(table.synth, 0, bankSlot)));
            return;
		}
	}
}
