/*
 * Adds a bank collection or a single bank to the workspace tree's root synth in response to a
 * context-menu item. runAction takes the clicked menu item from the tree's last event and
 * dispatches on its "Item" client property. It posts an AddEdit, so every addition goes through
 * the undo machinery. Items that add a single bank must also carry a "Bank Number" property of the
 * matching bank type.
 */
package talneRa.table;

import javax.swing.JMenuItem;

import app.patch.BankId;
import app.patch.PatchBank;
import app.patch.PatchBankCollection;
import app.sequence.BankSlot;
import app.sequence.SequenceBank;
import app.sequence.SequenceBankCollection;
import common.synth.TreeAction;
import common.synth.TreeSelection;
import common.undo.AddEdit;

final class TreeBankMenuAction extends TreeAction
{
    private WorkspaceTree tree;

    TreeBankMenuAction(WorkspaceTree tree)
    {
        super(tree);
        this.tree = tree;
    }

    @Override
    protected final void runAction(TreeSelection selection)
    {
        JMenuItem	theItem;
        String		theChoice;

        // Determine which action was chosen from the (context-sensitive) menu
        theItem = (JMenuItem) (tree.lastEvent.getSource());
        // The item must carry an "Item" string, because a null choice would throw on the equals
        // calls below.
        theChoice = (String) theItem.getClientProperty("Item");

        // A choice that matches none of the four labels falls through every branch and posts no
        // edit.
        if (theChoice.equals("Patch Banks"))
        {
            postEdit(new AddEdit(tree.rootNode,
                new PatchBankCollection(tree.rootNode)));
        }
        else
            if (theChoice.equals("Patch Bank"))
            {
                // For patch banks this property must be a BankId, or the cast throws
                // ClassCastException.
                BankId bankNumber = (BankId) theItem.getClientProperty("Bank Number");
                PatchBankCollection bankCollection = tree.rootNode.getPatches();
                // The new bank goes into the root's existing patch collection rather than into a
                // new one.
                postEdit(new AddEdit(bankCollection,
                    new PatchBank(tree.rootNode, 0, bankNumber)));
            }
            else
                if (theChoice.equals("Sequence Banks"))
                {
                    postEdit(new AddEdit(tree.rootNode,
                        new SequenceBankCollection(tree.rootNode)));
                }
                else
                    if (theChoice.equals("Sequence Bank"))
                    {
                        // The sequence side expects a BankSlot, not a BankId.
                        BankSlot bankNumber = (BankSlot) theItem.getClientProperty("Bank Number");
                        SequenceBankCollection bankCollection = tree.rootNode.getSequences();
                        postEdit(new AddEdit(bankCollection,
                            new SequenceBank(tree.rootNode, 0, bankNumber)));
                    }
    }
}
