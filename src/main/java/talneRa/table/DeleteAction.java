package talneRa.table;

import app.patch.Patch;
import app.sequence.Sequence;
import common.synth.MultiSelection;
import common.synth.SynthNode;
import common.undo.RemoveEdit;

/** Deletes the selected rows: banks and collections are removed, patches and
 *  sequences emptied, since a bank keeps its 16 slots. */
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
			SynthNode node = selection.getChild (i);
			postEdit (new RemoveEdit (node, (node instanceof Patch) || (node instanceof Sequence)));
		}
	}
}
