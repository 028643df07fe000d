/*
 * Transferable payload for patches, built empty, from a bank plus patch numbers, or from tree
 * paths.
 */
package transfer;

import app.patch.PatchBank;
import common.synth.MultiSelection;

import java.awt.datatransfer.DataFlavor;

import javax.swing.tree.TreePath;

/**
 * Represents transferable patches.
 */
public class PatchSelection extends MultiSelection {
    public static final DataFlavor flavor = new DataFlavor(PatchSelection.class, "Muse Patch Selection");

    public PatchSelection() {
        super("Patch");
        // Each constructor overwrites slot 0 of the inherited flavors array after the superclass
        // constructor runs, so this flavor sits in the first slot.
        flavors[0] = flavor;
    }

    public PatchSelection(PatchBank bank, int[] numbers) {
        super("Patch", bank, numbers);
        flavors[0] = flavor;
    }

    public PatchSelection(TreePath[] selectedPaths) {
        super("Patch", selectedPaths);
        flavors[0] = flavor;
    }

}
