/*
 * Transferable payload for patch banks, built empty, from tree paths, or from a bank collection
 * with bank numbers, each carrying this class's data flavor.
 */
package transfer;

import app.patch.PatchBankCollection;
import common.synth.MultiSelection;

import java.awt.datatransfer.DataFlavor;

import javax.swing.tree.TreePath;

/**
 * Represents transferable PatchBanks.
 */
public class PatchBankSelection extends MultiSelection {
    /**
     * The representation class is this class, so the flavor's MIME type is a Java serialized
     * object.
     */
    public static final DataFlavor flavor =
        new DataFlavor(PatchBankSelection.class, "PMuse Patch Bank Selection");

    public PatchBankSelection() {
        super("Patch Bank");
        flavors[0] = flavor;
    }

    public PatchBankSelection(TreePath[] selectedPaths) {
        super("Patch Bank", selectedPaths);
        flavors[0] = flavor;
    }

    public PatchBankSelection(
        PatchBankCollection bankCollection,
        int[] bankNumbers) {
        super("Patch Bank", bankCollection, bankNumbers);
        flavors[0] = flavor;
    }

}
