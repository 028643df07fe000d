/*
 * Transferable payload for sequences, built empty, from a bank and sequence numbers, or from tree
 * paths.
 */
package transfer;

import app.sequence.SequenceBank;
import common.synth.MultiSelection;

import java.awt.datatransfer.DataFlavor;

import javax.swing.tree.TreePath;

/**
 * Represents transferable sequences.
 */
public class SequenceSelection extends MultiSelection {
    public static final DataFlavor flavor =
        new DataFlavor(
            SequenceSelection.class, "Muse Sequence Selection");

    public SequenceSelection() {
        super("Sequence");
        // Slot 0 of the inherited flavors array is replaced only after super runs, so this flavor
        // takes the first slot in every form.
        flavors[0] = flavor;
    }

    public SequenceSelection(SequenceBank bank, int[] numbers) {
        super("Sequence", bank, numbers);
        flavors[0] = flavor;
    }

    public SequenceSelection(TreePath[] selectedPaths) {
        super("Sequence", selectedPaths);
        flavors[0] = flavor;
    }

}
