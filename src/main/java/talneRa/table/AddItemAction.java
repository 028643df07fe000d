package talneRa.table;

import common.synth.MultiSelection;
import common.undo.SelectionEdit;

public final class AddItemAction extends TableTargetAction
{
	private BankTable table;

	AddItemAction (BankTable table)
	{
		super (table);

		this.table = table;
	}

	@Override
	protected final void perform (MultiSelection selection)
	{
		postEdit (new SelectionEdit (selection));
		table.clearSelection();
	}
}
