/*
 * Renumbers a patch bank or sequence bank chosen from the tree's context menu. Both the bank and
 * its new number are read from client properties on the menu item behind the tree's last event.
 */
package talneRa.table;

import javax.swing.JMenuItem;

import app.patch.BankId;
import app.patch.PatchBank;
import app.sequence.BankSlot;
import app.sequence.SequenceBank;
import common.synth.TreeAction;
import common.synth.TreeSelection;

final class TreeRenumberAction extends TreeAction
{
    private WorkspaceTree tree;
    
    TreeRenumberAction(WorkspaceTree tree)
    {
	super(tree);
	this.tree = tree;
    }
    
    @Override
    protected final void runAction(TreeSelection selection)
    {
	JMenuItem theItem = (JMenuItem) (tree.lastEvent.getSource());

	// Dispatch is on the bank's type: "Bank Number" must be a BankId for patch banks and a
	// BankSlot for sequence banks, and any other object posts no edit.
	Object theBank = theItem.getClientProperty("Bank");

	if (theBank instanceof PatchBank)
	{
	    postEdit(new app.edit.patch.RenumberBankCommand((PatchBank) theItem.getClientProperty("Bank"),
		(BankId) theItem.getClientProperty("Bank Number")));
	}

	else
	if (theBank instanceof SequenceBank)
	{
	    postEdit(new app.edit.sequence.RenumberBankCommand((SequenceBank) theItem.getClientProperty("Bank"),
		(BankSlot) theItem.getClientProperty("Bank Number")));
	}
    }
}
