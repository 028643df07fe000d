/*
 * Posts one undoable edit built from the current selection, then clears the table's selection.
 */
package talneRa.table;

import common.synth.MultiSelection;
import common.undo.SelectionEdit;

public final class InitialiseAction extends TableTargetAction
{
	private BankTable table;

	InitialiseAction (BankTable table)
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
