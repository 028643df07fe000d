package talneRa.table;

import app.edit.PasteActions;
import common.synth.MultiSelection;

/** Puts the new sequence in the selected slots. */
final class NewSequenceAction extends TableTargetAction
{
	NewSequenceAction (BankTable table)
	{
		super (table, "new Sequence");
	}

	@Override
	protected final void perform (MultiSelection selection)
	{
		// Applies to the whole selection in one call, passing the inherited group.
		PasteActions.addNewSequences (selection, group);
	}
}
