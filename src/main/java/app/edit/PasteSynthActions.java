package app.edit;

import app.patch.BankId;
import app.patch.PatchBankCollection;
import app.sequence.BankSlot;
import app.sequence.SequenceBankCollection;
import common.SynthState;
import common.synth.SynthNode;
import common.undo.AddEdit;
import common.undo.Edit;
import common.undo.RemoveEdit;
import common.undo.UndoGroup;
import talneRa.MuseSynth;

import java.awt.datatransfer.Transferable;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.TransferHandler;
import javax.swing.undo.UndoableEditSupport;

/**
 * Handles Synth level paste, move and copy actions.
 */
public final class PasteSynthActions extends PasteBase {

	/**
	 * Pastes a whole synth, or a patch or sequence bank collection, onto a synth. A missing
	 * collection is first added through an AddEdit in the same group, so undoing the paste removes
	 * it again.
	 */
	public static void paste(MuseSynth synth, int command, Transferable xferable,
			UndoableEditSupport undoSupport) {

		// Undo name: the verb followed by the type name of the transferred node.
		String verb = getPasteVerb(command) + ((SynthNode) SynthState.getSource()).getTypeName();

		SynthState.setPasteTarget(synth, synth);

		command = SynthState.isLocalTransfer() ? command : TransferHandler.COPY;

		UndoGroup undo = new UndoGroup(verb);

		if (SynthState.isSameSynth(synth)) {
			undo.setSignificant(true);
		}

		if (xferable.isDataFlavorSupported(MuseSynth.flavor)) {

			// pasteSynth posts its own undo group
			pasteSynth(command, (MuseSynth) SynthState.getSource(), synth, undoSupport);
			// This method's own group is left unended and is never posted.
			return;

		} else if (xferable.isDataFlavorSupported(PatchBankCollection.flavor)) {

			if (!synth.hasPatchBanks()) {
				Edit edit = new AddEdit(synth, new PatchBankCollection(synth));
				edit.redo();
				undo.addEdit(edit);
			}
			PatchEdits.transferPatchBank(command, (PatchBankCollection) SynthState.getSource(), synth.getPatches(),
					undo);

		} else if (xferable.isDataFlavorSupported(SequenceBankCollection.flavor)) {

			if (!synth.hasSequenceBanks()) {
				Edit edit = new AddEdit(synth, new SequenceBankCollection(synth));
				edit.redo();
				undo.addEdit(edit);
			}
			PasteActions.transferSequenceBank(command, (SequenceBankCollection) SynthState.getSource(),
					synth.getSequences(), undo);
		}

		undo.end();

		if (undo.isSignificant()) {
			undoSupport.postEdit(undo);
		}
	}

	/**
	 * Makes the target's collections match the source. Each collection the source has is moved or
	 * copied, and is created in the target first if needed. Each collection the target has but the
	 * source lacks is removed. The group is posted without a significance check.
	 */
	public static void pasteSynth(int command, MuseSynth source, MuseSynth target,
			UndoableEditSupport undoSupport) {

		String verb;

		if (SynthState.isLocalTransfer()) {
			verb = command == TransferHandler.MOVE ? "move Synth" : "copy Synth";

		} else {
			// A non-local transfer is always a copy.
			command = TransferHandler.COPY;
			verb = "paste Synth";
		}

		UndoGroup undo = new UndoGroup(verb);

		if (source.hasPatchBanks()) {
			if (!target.hasPatchBanks()) {
				Edit edit = new AddEdit(target, new PatchBankCollection(target));
				edit.redo();
				undo.addEdit(edit);
			}
			recordMove(command, source.getPatches(), target.getPatches(), undo);

		} else if (target.hasPatchBanks()) {
			Edit edit = new RemoveEdit(target.getPatches(), false);
			edit.redo();
			undo.addEdit(edit);
		}

		if (source.hasSequenceBanks()) {
			if (!target.hasSequenceBanks()) {
				Edit edit = new AddEdit(target, new SequenceBankCollection(target));
				edit.redo();
				undo.addEdit(edit);
			}
			recordMove(command, source.getSequences(), target.getSequences(), undo);

		} else if (target.hasSequenceBanks()) {
			Edit edit = new RemoveEdit(target.getSequences(), false);
			edit.redo();
			undo.addEdit(edit);
		}

		undo.end();
		undoSupport.postEdit(undo);
	}

	/**
	 * Adds an "Add" sub-menu offering the bank collections the Synth does not
	 * have yet.
	 * 
	 * @param target     the menu target
	 * @param menu       the menu to append with the sub-menu
	 * @param action     the ActionListener to respond to menu selections
	 * @param separatorBefore true to put the separator before the sub-menu, false to
	 *                   put it after
	 */
	public static void addPasteMenu(SynthNode target, JPopupMenu menu, AbstractAction action,
			boolean separatorBefore) {

		// The target must be a MuseSynth.
		MuseSynth synth = (MuseSynth) target;

		// Add sub-menu

		JMenu subMenu = new JMenu("Add");

		if (!synth.hasPatchBanks()) {
			JMenuItem addPatchBank = new JMenuItem("Patch Banks");
			addPatchBank.putClientProperty("Item", "Patch Banks");
			addPatchBank.addActionListener(action);
			subMenu.add(addPatchBank);

		} else {
			// No sub-menu at all when the first bank is the EDIT bank
			PatchBankCollection banks = synth.getPatches();
			if (banks.getChildCount() > 0 && banks.getBank(0).getBankId() == BankId.EDIT) {
				return;
			}
		}

		if (!synth.hasSequenceBanks()) {
			JMenuItem addSeqBank = new JMenuItem("Sequence Banks");
			addSeqBank.putClientProperty("Item", "Sequence Banks");
			addSeqBank.addActionListener(action);
			subMenu.add(addSeqBank);

		} else {
			SequenceBankCollection seqColl = synth.getSequences();
			if (seqColl.getChildCount() > 0 && seqColl.getBank(0).getSlot() == BankSlot.EDIT) {
				// This returns even when a Patch Banks item was built above, so no sub-menu
				// appears at all.
				return;
			}
		}
		// An empty sub-menu is not added, and neither is its separator.
		if (subMenu.getItemCount() != 0) {
			if (separatorBefore) {
				menu.addSeparator();
			}
			menu.add(subMenu);
			if (!separatorBefore) {
				menu.addSeparator();
			}
		}
	}
}
