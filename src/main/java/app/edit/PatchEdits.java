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
import javax.swing.undo.UndoableEditSupport;

public final class PatchEdits extends PasteBase {
    public static void pasteBank(MuseSynth midi,
                                  int previousAction,
                                  Transferable clip,
                                  PatchBank target,
                                  UndoableEditSupport undoSupport) {
        SynthState.setPasteTarget(target, midi);
        String s1 = PatchEdits.getPasteVerb(previousAction) +
                ((SynthNode) SynthState.getSource()).getTypeName();
        if (!SynthState.isLocalTransfer())
            previousAction = 1;
        UndoGroup u1 = new UndoGroup(s1);
        if (SynthState.isSameSynth(midi))
            u1.setSignificant(true);
        if (clip.isDataFlavorSupported(
                PatchBank.flavor)) {
            PatchBank fromBank =
                    (PatchBank) SynthState.getSource();
            MuseSynth fromSynth = (MuseSynth) fromBank.getRootNode();
            MuseSynth toSynth = (MuseSynth) target.getRootNode();
            // Bank numbers as they are before the move
            BankId[] fromIds = new BankId[fromBank.getParent().getChildCount()];
            BankId[] toIds = new BankId[target.getParent().getChildCount()];
            for (int i = 0; i < fromIds.length; i++)
                fromIds[i] = ((PatchBankCollection) fromBank.getParent()).getBank(i).getBankId();
            for (int i = 0; i < toIds.length; i++)
                toIds[i] = ((PatchBankCollection) target.getParent()).getBank(i).getBankId();
            recordMove(previousAction, fromBank, target, u1);
            Edit edit = new RenumberBanksCommand(fromSynth.getPatches(),
                    toSynth.getPatches(), fromIds, toIds);
            edit.redo();
            u1.addEdit(edit);
        } else if (clip.isDataFlavorSupported(
                PatchBankSelection.flavor)) {
            PatchBankSelection s2 = (PatchBankSelection)
                    SynthState.getSource();
            MuseSynth fromSynth = (MuseSynth) s2.getRootNode();
            MuseSynth toSynth = (MuseSynth) target.getRootNode();
            BankId[] fromIds = new BankId[s2.getParent().getChildCount()];
            BankId[] toIds = new BankId[target.getParent().getChildCount()];
            for (int i = 0; i < fromIds.length; i++)
                fromIds[i] = ((PatchBankCollection) s2.getParent()).getBank(i).getBankId();
            for (int i = 0; i < toIds.length; i++)
                toIds[i] = ((PatchBankCollection) target.getParent()).getBank(i).getBankId();
            recordMoveList(previousAction, s2, target, u1);
            Edit edit = new RenumberBanksCommand(fromSynth.getPatches(),
                    toSynth.getPatches(), fromIds, toIds);
            edit.redo();
            u1.addEdit(edit);
        }
        u1.end();
        if (u1.isSignificant())
            undoSupport.postEdit(u1);
    }
    public static void pastePatchBank(MuseSynth midi,
                        final int previousAction,
                        Transferable clip,
                        PatchBankCollection target,
                        UndoableEditSupport undoSupport) {
        SynthState.setPasteTarget(target, midi);
        String s1 = PatchEdits.getPasteVerb(previousAction) +
                ((SynthNode) SynthState.getSource()).getTypeName();
        int actualAction = previousAction;
        if (!SynthState.isLocalTransfer())
            actualAction = 1;
        UndoGroup u1 = new UndoGroup(s1);
        u1.setSignificant(true);
        if (clip.isDataFlavorSupported(
                PatchBankCollection.flavor)) {
            final PatchBankCollection menuBank =
                    (PatchBankCollection) SynthState.getSource();
            transferPatchBank(actualAction,
                    menuBank, target, u1);
        }
        u1.end();
        if (u1.isSignificant())
            undoSupport.postEdit(u1);
    }
    public static void pastePatch(MuseSynth midi,
                        int previousAction,
                        Transferable clip,
                        Patch target,
                        UndoableEditSupport undoSupport) {
        SynthState.setPasteTarget(target, midi);
        String s1 = PatchEdits.getPasteVerb(previousAction) +
                ((SynthNode) SynthState.getSource()).getTypeName();
        int actualAction = previousAction;
        if (!SynthState.isLocalTransfer())
            actualAction = 1;
        UndoGroup u1 = new UndoGroup(s1);
        if (clip.isDataFlavorSupported(Patch.flavor)) {
            Patch fromPatch=
                    (Patch) SynthState.getSource();
            recordMove(actualAction,
                    fromPatch, target, u1);
        } else if (clip.isDataFlavorSupported(
                        PatchSelection.flavor)) {
            PatchSelection s2 = (PatchSelection)
                    SynthState.getSource();
            recordMoveList(actualAction,
                    s2, target, u1);
        }
        u1.end();
        if (u1.isSignificant())
            undoSupport.postEdit(u1);
    }
    public static boolean isPasteTarget(SynthNode c_) {
        if (c_ instanceof PatchBankCollection) {
            if (c_ == SynthState.getSource()) return false;
            return true;
        }
        if (c_ instanceof MuseSynth) {
            if (c_ == SynthState.getSourceSynth()) return false;
            return true;
        }
        return false;
    }
    public static boolean isBankTarget(SynthNode c_) {
        if (c_ instanceof PatchBank) {
            if (c_ == SynthState.getSource()) return false;
            return true;
        }
        return false;
    }
    public static boolean canPasteBank(MuseSynth midi,
                                SynthNode c_, int action) {
        if (c_ instanceof PatchBank) {
            PatchBankSelection selection = (PatchBankSelection)
                                    SynthState.getSource();
            if (canPasteInto(midi, selection, c_,
                     ((PatchBank) c_).getParent().getChildCount(), action)) return true;
        }
        return false;
    }
    public static boolean canPastePatch(MuseSynth midi, SynthNode c_) {
        if (c_ instanceof Patch) {
            if (SynthState.isSameSynth(midi)) {
                if (c_ == SynthState.getSource()) return false;
                return true;
            }
            return true;
        }
        return false;
    }
    public static boolean canPastePatchAt(
            MuseSynth midi, SynthNode c_, int action) {
        PatchSelection selection = (PatchSelection) SynthState.getSource();
        if (c_ instanceof Patch) {
            if (canPasteInto(midi, selection, c_,
                    c_.getParent().getChildCount(), action)) return true;
        }
        return false;
    }
    public static void transferPatchBank(final int previousAction,
                        PatchBankCollection source, PatchBankCollection target,
                        UndoGroup u1) {
        recordMove(previousAction, (SynthNode) source,
                (SynthNode) target, u1);
    }
    public static void addRenumberMenu(SynthNode c_, JPopupMenu popup,
                               AbstractAction menuAction) {
        if (c_ instanceof PatchBank) {
            PatchBank fromBank = (PatchBank) c_;
            PatchBankCollection banks = (PatchBankCollection) fromBank.getParent();
            Vector bankIds = BankId.allBankIds();
            Vector availableIds = new Vector();
            int startIndex = fromBank.getBankId().getValue();
            for (int i=startIndex-1; i>=0; --i) {
                BankId id = BankId.fromValue(i);
                if (!banks.containsBank(id))
                    availableIds.add(id);
            }
            availableIds.sort(new BankIdComparator());
            for (int i = startIndex+1; i < bankIds.size(); ++i) {
                BankId id = BankId.fromValue(i);
                if (!banks.containsBank(id))
                    availableIds.add(id);
            }
            if (!availableIds.isEmpty()) {
                JMenu movePopup = new JMenu("Renumber");
                for (Object availableId : availableIds) {
                    BankId id = (BankId) availableId;
                    JMenuItem rmItem = new JMenuItem(id.toString());
                    rmItem.putClientProperty("Bank", c_);
                    rmItem.putClientProperty("Bank Number", id);
                    rmItem.addActionListener(menuAction);
                    movePopup.add(rmItem);
                }
                popup.add(movePopup);
            }
        }
    }
    public static void addPatchBankMenu(
            SynthNode c_, JPopupMenu popup, AbstractAction menuAction) {
        if (c_ instanceof PatchBankCollection ||
                c_ instanceof PatchBank) {
            MuseSynth midi = (MuseSynth) c_.getRootNode();
            PatchBankCollection banks = midi.getPatches();
            boolean includesEditBank = false;
            if (banks.getChildCount() > 0) {
                if (banks.getBank(0).getBankId() == BankId.EDIT) includesEditBank = true;
            }
            if (!includesEditBank) {
                Vector available = midi.getPatches().getUnusedBankIds();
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
    private static Patch initialPatch = null;
    public static Patch getInitialPatch() {
        try {
            if (initialPatch == null) {
                File bankFile = PatchFiles.extractResourceToTemp(
                        "initialisedData/initial patch.mmp", "init", ".mpp");
                bankFile.deleteOnExit();
                initialPatch = new Patch(null, 0);
                initialPatch.importPatch(bankFile.toPath());
                initialPatch.setText("INITIAL PATCH");
                bankFile.delete();
            }
        } catch (Exception e) {
            Log.error("Error reading init data", e);
        }
        return initialPatch;
    }
    public static void addNewPatches(MultiSelection subBanks,
                                   UndoGroup u1) {
        for (int i=0; i<subBanks.getChildCount(); ++i) {
            Patch newPatch = getInitialPatch();
            newPatch.setParent(subBanks.getParent());
            newPatch.setIndex(subBanks.getChild(i).getIndex());
            Edit edit = new PatchCopyEdit(
                    newPatch, subBanks.getChild(i));
            edit.redo();
            u1.addEdit(edit);
        }
    }
}
