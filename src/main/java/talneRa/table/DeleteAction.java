package talneRa.table;

import app.patch.Patch;
import app.sequence.Sequence;
import common.synth.MultiSelection;
import common.synth.SynthNode;
import common.undo.RemoveEdit;

/** Deletes the selected rows. */
final class DeleteAction extends TableTargetAction
{
	DeleteAction (BankTable table)
	{
		super (table, "Delete");
	}

	@Override
	protected final void perform (MultiSelection selection)
	{
		for (int i = selection.getChildCount() - 1; i >= 0; i--)
		{
			postEdit (deletion (selection.getChild (i)));
		}
	}

	/** The edit deleting the node: a bank or collection is removed, a patch
	 *  or sequence emptied, since a bank keeps its 16 slots. */
	static RemoveEdit deletion (SynthNode node)
	{
		return new RemoveEdit (node, (node instanceof Patch) || (node instanceof Sequence));
	}
}
