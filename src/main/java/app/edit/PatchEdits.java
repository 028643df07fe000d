/*
 * Pastes and moves patch banks, bank collections and patches between synth trees, decides which
 * nodes may take a drop, builds the Renumber and Add Patch Bank popup menus, and creates new
 * patches from a bundled initial patch. Each paste method first registers its target in the shared
 * SynthState, then labels an UndoGroup with the paste verb plus the source's type name. Any
 * transfer that is not local is turned into a COPY, and the group is posted to the
 * UndoableEditSupport only if it ends up significant. Bank pastes also copy the bank ids of both
 * parent collections before the move and then apply a RenumberBanksCommand built from those
 * copies.
 */
package app.edit;

import app.patch.BankId;
import app.patch.BankIdComparator;
import app.patch.Patch;
import app.patch.PatchBank;
import app.patch.PatchBankCollection;
import common.Log;
import common.SynthState;
import common.synth.MultiSelection;
import common.synth.SynthNode;
import common.undo.Edit;
import common.undo.PatchCopyEdit;
import common.undo.UndoGroup;
import app.edit.patch.RenumberBanksCommand;
import talneRa.MuseSynth;
import transfer.PatchBankSelection;
import transfer.PatchSelection;

import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.TransferHandler;
import javax.swing.undo.UndoableEditSupport;

public final class PatchEdits extends PasteBase {
    public static void pasteBank(MuseSynth synth,
                                  int command,
                                  Transferable clip,
                                  PatchBank target,
                                  UndoableEditSupport undoSupport) {
        // The target and synth are registered in SynthState before the source is read and cast on
        // the next line.
        SynthState.setPasteTarget(target, synth);
        String verb = PatchEdits.getPasteVerb(command) +
                ((SynthNode) SynthState.getSource()).getTypeName();
        // Any transfer that SynthState does not report as local is recorded as COPY, whatever
        // command was requested.
        if (!SynthState.isLocalTransfer())
            command = TransferHandler.COPY;
        UndoGroup undo = new UndoGroup(verb);
        // Only a paste within the same synth marks the group significant here; otherwise posting
        // at the end depends on the recorded edits having set it.
        if (SynthState.isSameSynth(synth))
            undo.setSignificant(true);
        // The clip's flavor picks the single-bank branch or the selection branch. If neither
        // flavor matches, no edit is recorded, but a same-synth group is still posted.
        if (clip.isDataFlavorSupported(
                PatchBank.flavor)) {
            PatchBank fromBank =
                    (PatchBank) SynthState.getSource();
            MuseSynth fromSynth = (MuseSynth) fromBank.getRootNode();
            MuseSynth toSynth = (MuseSynth) target.getRootNode();
            // Bank numbers as they are before the move
            BankId[] fromIds = new BankId[fromBank.getParent().getChildCount()];
            BankId[] toIds = new BankId[target.getParent().getChildCount()];
            // Each array holds the ids in child order, sized from the parent's child count.
            for (int i = 0; i < fromIds.length; i++)
                fromIds[i] = ((PatchBankCollection) fromBank.getParent()).getBank(i).getBankId();
            for (int i = 0; i < toIds.length; i++)
                toIds[i] = ((PatchBankCollection) target.getParent()).getBank(i).getBankId();
            // The move is recorded only after both id arrays are filled, so RenumberBanksCommand
            // receives the numbering from before the move.
            recordMove(command, fromBank, target, undo);
            Edit edit = new RenumberBanksCommand(fromSynth.getPatches(),
                    toSynth.getPatches(), fromIds, toIds);
            // The renumbering is applied at once and then added, so the group holds an edit that
            // is already in effect.
            edit.redo();
            undo.addEdit(edit);
        } else if (clip.isDataFlavorSupported(
                PatchBankSelection.flavor)) {
            // Mirrors the single-bank branch, but reads the from ids through the selection's
            // parent and records every selected bank with recordMoveList.
            PatchBankSelection selection = (PatchBankSelection)
                    SynthState.getSource();
            MuseSynth fromSynth = (MuseSynth) selection.getRootNode();
            MuseSynth toSynth = (MuseSynth) target.getRootNode();
            BankId[] fromIds = new BankId[selection.getParent().getChildCount()];
            BankId[] toIds = new BankId[target.getParent().getChildCount()];
            for (int i = 0; i < fromIds.length; i++)
                fromIds[i] = ((PatchBankCollection) selection.getParent()).getBank(i).getBankId();
            for (int i = 0; i < toIds.length; i++)
                toIds[i] = ((PatchBankCollection) target.getParent()).getBank(i).getBankId();
            recordMoveList(command, selection, target, undo);
            Edit edit = new RenumberBanksCommand(fromSynth.getPatches(),
                    toSynth.getPatches(), fromIds, toIds);
            edit.redo();
            undo.addEdit(edit);
        }
        // A group that nothing marked significant is dropped here rather than posted.
        undo.end();
        if (undo.isSignificant())
            undoSupport.postEdit(undo);
    }
    /**
     * Pastes a whole bank collection. actualAction leaves the final command parameter untouched,
     * and the group is marked significant unconditionally before recording.
     */
    public static void pastePatchBank(MuseSynth synth,
                        final int command,
                        Transferable clip,
                        PatchBankCollection target,
                        UndoableEditSupport undoSupport) {
        SynthState.setPasteTarget(target, synth);
        String verb = PatchEdits.getPasteVerb(command) +
                ((SynthNode) SynthState.getSource()).getTypeName();
        int actualAction = command;
        if (!SynthState.isLocalTransfer())
            actualAction = TransferHandler.COPY;
        UndoGroup undo = new UndoGroup(verb);
        undo.setSignificant(true);
        if (clip.isDataFlavorSupported(
                PatchBankCollection.flavor)) {
            final PatchBankCollection source =
                    (PatchBankCollection) SynthState.getSource();
            transferPatchBank(actualAction,
                    source, target, undo);
        }
        undo.end();
        if (undo.isSignificant())
            undoSupport.postEdit(undo);
    }
    /**
     * Pastes one patch or a patch selection onto a patch. The group is never marked significant
     * here, so posting relies on recordMove or recordMoveList setting it.
     */
    public static void pastePatch(MuseSynth synth,
                        int command,
                        Transferable clip,
                        Patch target,
                        UndoableEditSupport undoSupport) {
        SynthState.setPasteTarget(target, synth);
        String verb = PatchEdits.getPasteVerb(command) +
                ((SynthNode) SynthState.getSource()).getTypeName();
        int actualAction = command;
        if (!SynthState.isLocalTransfer())
            actualAction = TransferHandler.COPY;
        UndoGroup undo = new UndoGroup(verb);
        if (clip.isDataFlavorSupported(Patch.flavor)) {
            Patch fromPatch=
                    (Patch) SynthState.getSource();
            recordMove(actualAction,
                    fromPatch, target, undo);
        } else if (clip.isDataFlavorSupported(
                        PatchSelection.flavor)) {
            PatchSelection selection = (PatchSelection)
                    SynthState.getSource();
            recordMoveList(actualAction,
                    selection, target, undo);
        }
        undo.end();
        if (undo.isSignificant())
            undoSupport.postEdit(undo);
    }
    /**
     * A bank collection qualifies unless it is the current source, and a synth qualifies unless it
     * is the source synth. Every other node type is rejected.
     */
    public static boolean isPasteTarget(SynthNode node) {
        if (node instanceof PatchBankCollection) {
            if (node == SynthState.getSource()) return false;
            return true;
        }
        if (node instanceof MuseSynth) {
            if (node == SynthState.getSourceSynth()) return false;
            return true;
        }
        return false;
    }
    /**
     * A bank qualifies as a drop target unless it is itself the current source.
     */
    public static boolean isBankTarget(SynthNode node) {
        if (node instanceof PatchBank) {
            if (node == SynthState.getSource()) return false;
            return true;
        }
        return false;
    }
    /**
     * canPasteInto receives the target bank's sibling count, meaning the number of banks in its
     * collection.
     */
    public static boolean canPasteBank(MuseSynth synth,
                                SynthNode node, int action) {
        if (node instanceof PatchBank) {
            PatchBankSelection selection = (PatchBankSelection)
                                    SynthState.getSource();
            if (canPasteInto(synth, selection, node,
                     ((PatchBank) node).getParent().getChildCount(), action)) return true;
        }
        return false;
    }
    /**
     * Inside the source synth, any patch except the source itself qualifies. In another synth,
     * every patch qualifies.
     */
    public static boolean canPastePatch(MuseSynth synth, SynthNode node) {
        if (node instanceof Patch) {
            if (SynthState.isSameSynth(synth)) {
                if (node == SynthState.getSource()) return false;
                return true;
            }
            return true;
        }
        return false;
    }
    /**
     * canPasteInto receives the target patch's sibling count, meaning the number of patches in its
     * bank.
     */
    public static boolean canPastePatchAt(
            MuseSynth synth, SynthNode node, int action) {
        PatchSelection selection = (PatchSelection) SynthState.getSource();
        if (node instanceof Patch) {
            if (canPasteInto(synth, selection, node,
                    node.getParent().getChildCount(), action)) return true;
        }
        return false;
    }
    /**
     * Delegates to recordMove with the collections and the already-resolved command.
     */
    public static void transferPatchBank(final int command,
                        PatchBankCollection source, PatchBankCollection target,
                        UndoGroup undo) {
        recordMove(command, source,
                target, undo);
    }
    /**
     * Builds the Renumber submenu from ids that the collection does not use. Values below the
     * bank's own are gathered from startIndex-1 down to 0 and then sorted. Values above it follow
     * in ascending order up to allBankIds().size()-1. For example, with own value 2, used values
     * {0,2} and 5 ids in total, the menu offers 1, 3 and 4.
     */
    public static void addRenumberMenu(SynthNode node, JPopupMenu popup,
                               AbstractAction menuAction) {
        if (node instanceof PatchBank) {
            PatchBank fromBank = (PatchBank) node;
            PatchBankCollection banks = (PatchBankCollection) fromBank.getParent();
            Vector bankIds = BankId.allBankIds();
            Vector availableIds = new Vector();
            int startIndex = fromBank.getBankId().getValue();
            for (int i=startIndex-1; i>=0; --i) {
                BankId id = BankId.fromValue(i);
                if (!banks.containsBank(id))
                    availableIds.add(id);
            }
            // Only the lower part is sorted, because the upper loop already adds values in
            // ascending order.
            availableIds.sort(new BankIdComparator());
            for (int i = startIndex+1; i < bankIds.size(); ++i) {
                BankId id = BankId.fromValue(i);
                if (!banks.containsBank(id))
                    availableIds.add(id);
            }
            // When no id is free, no Renumber submenu is added.
            if (!availableIds.isEmpty()) {
                JMenu movePopup = new JMenu("Renumber");
                for (Object availableId : availableIds) {
                    BankId id = (BankId) availableId;
                    JMenuItem item = new JMenuItem(id.toString());
                    // The bank node and the chosen id travel as client properties, for menuAction
                    // to read when the item fires.
                    item.putClientProperty("Bank", node);
                    item.putClientProperty("Bank Number", id);
                    item.addActionListener(menuAction);
                    movePopup.add(item);
                }
                popup.add(movePopup);
            }
        }
    }
    /**
     * Works from the whole synth's collection, whether a collection or a single bank was clicked.
     * The menu is omitted when the first bank is the EDIT bank or when no bank id is unused.
     */
    public static void addPatchBankMenu(
            SynthNode node, JPopupMenu popup, AbstractAction menuAction) {
        if (node instanceof PatchBankCollection ||
                node instanceof PatchBank) {
            MuseSynth synth = (MuseSynth) node.getRootNode();
            PatchBankCollection banks = synth.getPatches();
            boolean includesEditBank = false;
            if (banks.getChildCount() > 0) {
                if (banks.getBank(0).getBankId() == BankId.EDIT) includesEditBank = true;
            }
            if (!includesEditBank) {
                Vector available = synth.getPatches().getUnusedBankIds();
                if (!available.isEmpty()) {
                    popup.addSeparator();
                    JMenu sub = new JMenu("Add Patch Bank");
                    popup.add(sub);
                    for (Object availableId : available) {
                        BankId id = (BankId) availableId;
                        JMenuItem bankItem = new JMenuItem(id.toString());
                        bankItem.putClientProperty("Item", "Patch Bank");
                        bankItem.putClientProperty("Bank Number", id);
                        bankItem.addActionListener(menuAction);
                        sub.add(bankItem);
                    }
                }
            }
        }
    }
    /**
     * Lazily loaded patch shared by every caller of getInitialPatch.
     */
    private static Patch initialPatch = null;
    /**
     * On first use, extracts the bundled resource to a temp file, imports it into a parentless
     * patch and labels it. Later calls return the cached object. On an exception the error is
     * logged and the field is returned as it stands: null if the failure came before the Patch was
     * created, otherwise that partly set-up patch, which is not reloaded on later calls.
     */
    public static Patch getInitialPatch() {
        try {
            if (initialPatch == null) {
                File patchFile = PatchFiles.extractResourceToTemp(
                        "initialisedData/initial patch.mmp", "init", ".mpp");
                // deleteOnExit still removes the temp file if the explicit delete below is never
                // reached.
                patchFile.deleteOnExit();
                initialPatch = new Patch(null, 0);
                initialPatch.importPatch(patchFile.toPath());
                initialPatch.setText("INITIAL PATCH");
                patchFile.delete();
            }
        } catch (Exception e) {
            Log.error("Error reading init data", e);
        }
        return initialPatch;
    }
    /**
     * Each pass reparents the same cached initial Patch onto the selection's parent at the
     * selected child's index. A PatchCopyEdit from it onto that child is then applied at once and
     * added to the group.
     */
    public static void addNewPatches(MultiSelection selection,
                                   UndoGroup undo) {
        for (int i=0; i<selection.getChildCount(); ++i) {
            Patch newPatch = getInitialPatch();
            newPatch.setParent(selection.getParent());
            newPatch.setIndex(selection.getChild(i).getIndex());
            Edit edit = new PatchCopyEdit(
                    newPatch, selection.getChild(i));
            edit.redo();
            undo.addEdit(edit);
        }
    }
}
