/*
 * Transferable payload for sequence banks, in the same three forms as the patch bank selection:
 * empty, from tree paths, or from a bank collection with bank numbers.
 */
package transfer;

import app.sequence.SequenceBankCollection;
import common.synth.MultiSelection;

import java.awt.datatransfer.DataFlavor;

import javax.swing.tree.TreePath;

/**
 * Represents transferable SequenceBanks.
 */
public class SequenceBankSelection extends MultiSelection {
    /**
     * The second argument is only the human-readable name, and flavor equality ignores it.
     * Matching goes by MIME type and representation class.
     */
    public static final DataFlavor flavor =
        new DataFlavor(
            SequenceBankSelection.class,
                "PMuse Sequence Bank Selection");

    public SequenceBankSelection() {
        super("Sequence Bank");
        flavors[0] = flavor;
    }

    public SequenceBankSelection(TreePath[] selectedPaths) {
        super("Sequence Bank", selectedPaths);
        flavors[0] = flavor;
    }

    public SequenceBankSelection(
        SequenceBankCollection bankCollection,
        int[] bankNumbers) {
        super("Sequence Bank", bankCollection, bankNumbers);
        flavors[0] = flavor;
    }

}
