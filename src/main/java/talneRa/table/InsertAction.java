package talneRa.table;

import common.synth.MultiSelection;
import common.synth.SynthNode;
import common.undo.AddEdit;
import common.undo.RemoveEdit;

/** Inserts an empty slot at the selected row: the slots below move down one
 *  and the last one drops out of the bank. Then the new slot's name is edited. */
final class InsertAction extends TableTargetAction
{
	private BankTable table;

	InsertAction (BankTable table)
	{
		super (table, "Insert");

		this.table = table;
	}

	@Override
	protected final void perform (MultiSelection selection)
	{
		SynthNode node = selection.getNode();
		// Nothing happens without a node, or when the node's parent is not a group.
		if (node == null || !node.getParent().isGroup())
		{
			return;
		}
		SynthNode bank = node.getParent();
		SynthNode empty = (SynthNode) node.clone();
		empty.markValidated();

		// The last slot is removed before the add, so the bank keeps the same number of slots.
		postEdit (new RemoveEdit (bank.getLastChild(), false));
		postEdit (new AddEdit (bank, empty));
		table.addNewItem();
	}
}
