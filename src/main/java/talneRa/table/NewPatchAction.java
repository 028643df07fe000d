package talneRa.table;

import app.edit.PatchEdits;
import common.synth.MultiSelection;

/** Puts the initial patch in the selected slots. */
final class NewPatchAction extends TableTargetAction
{
	NewPatchAction (BankTable table)
	{
		super (table, "new Patch");
	}

	@Override
	protected final void perform (MultiSelection selection)
	{
		// The patches are added through the action's group, so they are undone together.
		PatchEdits.addNewPatches (selection, group);
	}
}
