/*
 * Decides what a workspace tree can accept and export in transfers. canImportFlavor accepts the
 * flavors of the synth, both bank collections, banks, patches and sequences, and the
 * multi-selection wrappers for the last four. createTransferable exports the node itself when
 * exactly one row is selected and otherwise wraps the selected paths. removeSelection, given an
 * action name, resets a synth, patch or sequence through TreeInitialiseAction and deletes any
 * other node through TreeDeleteAction.
 */
package talneRa.table;

import java.awt.datatransfer.DataFlavor;

import app.patch.Patch;
import app.patch.PatchBank;
import app.patch.PatchBankCollection;
import app.sequence.Sequence;
import app.sequence.SequenceBank;
import app.sequence.SequenceBankCollection;
import common.SynthWorkspace;
import common.synth.NodeTransferHandler;
import common.synth.SynthNode;
import talneRa.MuseSynth;
import transfer.PatchBankSelection;
import transfer.PatchSelection;
import transfer.SequenceBankSelection;
import transfer.SequenceSelection;

/**TransferHandler used by the WorkspaceTree(s).
 */

public final class TreeTransferHandler extends NodeTransferHandler
{
    private WorkspaceTree tree;

    public TreeTransferHandler(WorkspaceTree tree, SynthWorkspace workspace, WorkspaceTree target)
    {
        super(workspace, target);
        this.tree = tree;
    }

    @Override
    protected final boolean canImportFlavor(DataFlavor transferFlavor)
    {
        // A null flavor is reported on standard output and rejected.
        if (transferFlavor != null)
        {
            if (transferFlavor.equals(MuseSynth.flavor) ||
            transferFlavor.equals(PatchBankCollection.flavor) ||
            transferFlavor.equals(PatchBank.flavor) ||
            transferFlavor.equals(PatchBankSelection.flavor) ||
            transferFlavor.equals(Patch.flavor) ||
            transferFlavor.equals(PatchSelection.flavor) ||
            transferFlavor.equals(SequenceBankCollection.flavor) ||
            transferFlavor.equals(SequenceBank.flavor) ||
            transferFlavor.equals(SequenceBankSelection.flavor) ||
            transferFlavor.equals(Sequence.flavor) ||
            transferFlavor.equals(SequenceSelection.flavor))
                return true;
        }
        else
            System.out.println("canImport() NULL Flavor");

        return false;
    }

    @Override
    protected final SynthNode createTransferable(SynthNode node)
    {
        // With exactly one row selected, any of the seven node types travels as itself, and any
        // other type gives null.
        if (tree.getSelectionCount() == 1)
        {
            if ((node instanceof MuseSynth) ||
            (node instanceof PatchBankCollection) ||
            (node instanceof PatchBank) ||
            (node instanceof Patch) ||
            (node instanceof SequenceBankCollection) ||
            (node instanceof SequenceBank) ||
            (node instanceof Sequence))
                return node;
        }
        else
        {
            // With zero or several rows selected, the passed node's type picks a wrapper built
            // from the selected paths, so collections and the synth fall through to null.
            if (node instanceof PatchBank)
                return new PatchBankSelection(tree.getSelectionPaths());
            else
                if (node instanceof Patch)
                    return new PatchSelection(tree.getSelectionPaths());
                else
                    if (node instanceof SequenceBank)
                        return new SequenceBankSelection(tree.getSelectionPaths());
                    else
                        if (node instanceof Sequence)
                            return new SequenceSelection(tree.getSelectionPaths());
        }

        return null;
    }

    @Override
    protected final void removeSelection(SynthNode node, String action)
    {
        // Leaf items and the synth are reset through a SelectionEdit rather than removed, while
        // banks and collections are deleted, and both actions are run directly with a null event.
        if ((node instanceof MuseSynth) || (node instanceof Patch) ||
        (node instanceof Sequence))
            new TreeInitialiseAction(tree, action).actionPerformed(null);
        else
            new TreeDeleteAction(tree, action).actionPerformed(null);
    }
}
