package talneRa.table;

import common.synth.MultiSelection;
import common.synth.SynthNode;
import common.undo.SortEdit;

/** Sorts the slots of the bank shown by name. */
final class SortByNameAction extends TableTargetAction
{
	SortByNameAction (BankTable table)
	{
		super (table);
	}

	@Override
	protected final void perform (MultiSelection selection)
	{
		SynthNode bank = getTargetNode();
		postEdit (new SortEdit (bank, 0, bank.getChildCount(), 0));
	}
}
