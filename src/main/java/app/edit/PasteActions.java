/*
 * Carries out pastes, moves and copies of sequence banks, bank collections and sequences, and
 * builds the related popup menus. Each paste method registers the target with SynthState and names
 * an undo group from the verb and the source's type name. It then turns any non-local transfer
 * into COPY and picks a branch by the Transferable's data flavor. Edits go through the inherited
 * recordMove helpers, each applied with redo as it is added, and the group is posted only when
 * significant. The is and can methods decide whether a node may receive the current source.
 */
package app.edit;

import app.sequence.BankSlot;
import app.sequence.BankSlotComparator;
import app.sequence.Sequence;
import app.sequence.SequenceBank;
import app.sequence.SequenceBankCollection;
import common.Log;
import common.SynthState;
import common.synth.MultiSelection;
import common.synth.SynthNode;
import common.undo.Edit;
import common.undo.PatchCopyEdit;
import common.undo.UndoGroup;
import app.edit.sequence.RenumberBanksCommand;
import talneRa.MuseSynth;
import transfer.SequenceBankSelection;
import transfer.SequenceSelection;

import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.TransferHandler;
import javax.swing.undo.UndoableEditSupport;

public final class PasteActions extends PasteBase {

	public static void pasteBank(MuseSynth synth, int command, Transferable xferable, SequenceBank target,
			UndoableEditSupport undoSupport) {

		// The target is registered before the verb and the transfer mode are read from SynthState.
		SynthState.setPasteTarget(target, synth);

		String verb = getPasteVerb(command) + ((SynthNode) SynthState.getSource()).getTypeName();

		// A transfer that is not local is forced to COPY, so no MoveEdit is built for it.
		command = SynthState.isLocalTransfer() ? command : TransferHandler.COPY;

		UndoGroup undo = new UndoGroup(verb);

		// Significance is raised only when source and target share a synth; otherwise it stays as
		// UndoGroup left it, and that decides below whether the group is posted.
		if (SynthState.isSameSynth(synth)) {
			undo.setSignificant(true);
		}

		if (xferable.isDataFlavorSupported(SequenceBank.flavor)) {

			SequenceBank source = (SequenceBank) SynthState.getSource();

			MuseSynth sourceSynth = (MuseSynth) source.getRootNode();
			MuseSynth targetSynth = (MuseSynth) target.getRootNode();

			// Slots of both collections as they are before the transfer
			BankSlot[] sourceSlots = new BankSlot[source.getParent().getChildCount()];
			BankSlot[] targetSlots = new BankSlot[target.getParent().getChildCount()];
			for (int i = 0; i < sourceSlots.length; i++) {
				sourceSlots[i] = ((SequenceBankCollection) source.getParent()).getBank(i).getSlot();
			}
			for (int i = 0; i < targetSlots.length; i++) {
				targetSlots[i] = ((SequenceBankCollection) target.getParent()).getBank(i).getSlot();
			}

			// The slot snapshots above are taken before this edit runs, so RenumberBanksCommand
			// receives the layout from before the move or copy.
			recordMove(command, source, target, undo);

			Edit renumber = new RenumberBanksCommand(sourceSynth.getSequences(), targetSynth.getSequences(),
					sourceSlots, targetSlots);
			// Applied at once and then added to the group, so undoing the group reverses the
			// renumbering too.
			renumber.redo();
			undo.addEdit(renumber);

		} else if (xferable.isDataFlavorSupported(SequenceBankSelection.flavor)) {

			SequenceBankSelection source = (SequenceBankSelection) SynthState.getSource();

			MuseSynth sourceSynth = (MuseSynth) source.getRootNode();
			MuseSynth targetSynth = (MuseSynth) target.getRootNode();

			// Slots of both collections as they are before the transfer
			BankSlot[] sourceSlots = new BankSlot[source.getParent().getChildCount()];
			BankSlot[] targetSlots = new BankSlot[target.getParent().getChildCount()];
			for (int i = 0; i < sourceSlots.length; i++) {
				sourceSlots[i] = ((SequenceBankCollection) source.getParent()).getBank(i).getSlot();
			}
			for (int i = 0; i < targetSlots.length; i++) {
				targetSlots[i] = ((SequenceBankCollection) target.getParent()).getBank(i).getSlot();
			}

			// Same steps as the single-bank branch, but the source is a multi-bank selection
			// recorded as one MoveEdit or PatchCopyEdit.
			recordMoveList(command, source, target, undo);

			Edit renumber = new RenumberBanksCommand(sourceSynth.getSequences(), targetSynth.getSequences(),
					sourceSlots, targetSlots);
			renumber.redo();
			undo.addEdit(renumber);
		}

		undo.end();

		// A group that never became significant is dropped instead of entering the undo history.
		if (undo.isSignificant()) {
			undoSupport.postEdit(undo);
		}
	}

	public static void pasteSequenceBank(MuseSynth synth, int command, Transferable xferable,
			SequenceBankCollection target, UndoableEditSupport undoSupport) {

		SynthState.setPasteTarget(target, synth);
		String verb = getPasteVerb(command) + ((SynthNode) SynthState.getSource()).getTypeName();

		command = SynthState.isLocalTransfer() ? command : TransferHandler.COPY;

		UndoGroup undo = new UndoGroup(verb);
		// Always significant, unlike pasteBank, so this group is posted even when no flavor
		// matched and it holds no edits.
		undo.setSignificant(true);

		if (xferable.isDataFlavorSupported(SequenceBankCollection.flavor)) {

			SequenceBankCollection source = (SequenceBankCollection) SynthState.getSource();

			recordMove(command, source, target, undo);
		}

		undo.end();

		if (undo.isSignificant()) {
			undoSupport.postEdit(undo);
		}
	}

	public static void pasteSequence(MuseSynth synth, int command, Transferable xferable, Sequence target,
			UndoableEditSupport undoSupport) {

		SynthState.setPasteTarget(target, synth);

		String verb = getPasteVerb(command) + ((SynthNode) SynthState.getSource()).getTypeName();

		command = SynthState.isLocalTransfer() ? command : TransferHandler.COPY;

		// No significance is set here, so whether the group is posted rests wholly on the
		// UndoGroup itself.
		UndoGroup undo = new UndoGroup(verb);

		if (xferable.isDataFlavorSupported(Sequence.flavor)) {

			Sequence source = (Sequence) SynthState.getSource();

			recordMove(command, source, target, undo);

		} else if (xferable.isDataFlavorSupported(SequenceSelection.flavor)) {

			SequenceSelection source = (SequenceSelection) SynthState.getSource();

			recordMoveList(command, source, target, undo);
		}

		undo.end();

		if (undo.isSignificant()) {
			undoSupport.postEdit(undo);
		}
	}

	/**
	 * A collection qualifies unless it is itself the source, and a synth qualifies unless it is
	 * the source's synth; every other node type is refused.
	 */
	public static boolean isPasteTarget(SynthNode node) {

		if (node instanceof SequenceBankCollection) {
			return node == SynthState.getSource() ? false : true;

		} else if (node instanceof MuseSynth) {
			return node == SynthState.getSourceSynth() ? false : true;
		}

		return false;
	}

	public static boolean isBankTarget(SynthNode node) {

		if (node instanceof SequenceBank) {
			return node == SynthState.getSource() ? false : true;
		}
		return false;
	}

	/**
	 * The number of banks in the target's collection is the bound passed to canPasteInto.
	 */
	public static boolean canPasteBank(MuseSynth synth, SynthNode target, int command) {
		if (target instanceof SequenceBank) {

			SequenceBankSelection source = (SequenceBankSelection) SynthState.getSource();
			SequenceBank targetBank = (SequenceBank) target;
			return canPasteInto(synth, source, target, targetBank.getParent().getChildCount(), command);
		}
		return false;
	}

	/**
	 * Within the same synth only the source sequence itself is refused; from another synth any
	 * sequence is accepted.
	 */
	public static boolean canPasteSequence(MuseSynth synth, SynthNode target) {

		if (target instanceof Sequence) {
			if (SynthState.isSameSynth(synth)) {
				return target == SynthState.getSource() ? false : true;

			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * The target's sibling count bounds how many selected sequences may land from its index
	 * onward.
	 */
	public static boolean canPasteSequenceAt(MuseSynth synth, SynthNode target, int command) {

		SequenceSelection source = (SequenceSelection) SynthState.getSource();

		if (target instanceof Sequence) {
			if (canPasteInto(synth, source, target, target.getParent().getChildCount(), command)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Exposes the inherited recordMove to callers such as the synth-level paste, adding the edit
	 * to a group the caller opens and posts.
	 */
	public static void transferSequenceBank(int command, SequenceBankCollection source, SequenceBankCollection target,
			UndoGroup undo) {
		recordMove(command, source, target, undo);
	}

	/**
	 * Offers every slot code not used in the bank's collection, except its own. Codes below it are
	 * gathered downward and sorted with BankSlotComparator; codes above are appended afterwards in
	 * rising code order, outside that sort. Example: a bank at code 2, collection holding codes 0
	 * and 2, four slots in all, lists 1 and then 3. Each item carries the bank and the chosen slot
	 * as client properties for the listener.
	 */
	public static void addRenumberMenu(SynthNode target, JPopupMenu menu, AbstractAction listener) {

		if (target instanceof SequenceBank) {
			SequenceBank bank = (SequenceBank) target;
			SequenceBankCollection coll = (SequenceBankCollection) bank.getParent();
			Vector<BankSlot> slots = BankSlot.allSlots();
			Vector<BankSlot> available = new Vector<>();

			int myNumber = bank.getSlot().getCode();

			for (int i = myNumber - 1; i >= 0; i--) {
				BankSlot slot = BankSlot.fromCode(i);

				if (!coll.hasBank(slot)) {
					available.add(slot);
				}
			}
			available.sort(new BankSlotComparator());

			// The upper bound is the count of all slots, so codes run from just above this bank to
			// that count minus one.
			for (int i = myNumber + 1; i < slots.size(); i++) {
				BankSlot slot = BankSlot.fromCode(i);

				if (!coll.hasBank(slot)) {
					available.add(slot);
				}
			}

			// No submenu is added when every other slot is taken.
			if (!available.isEmpty()) {
				JMenu submenu = new JMenu("Renumber");
				for (BankSlot slot : available) {
					JMenuItem item = new JMenuItem(slot.toString());
					item.putClientProperty("Bank", target);
					item.putClientProperty("Bank Number", slot);
					item.addActionListener(listener);
					submenu.add(item);
				}
				menu.add(submenu);
			}
		}
	}

	public static void addSequenceBankMenu(SynthNode target, JPopupMenu menu, AbstractAction listener) {

		if (target instanceof SequenceBankCollection || target instanceof SequenceBank) {
			// The collection is taken from the root synth, so the menu is the same whether a
			// collection or one of its banks was clicked.
			MuseSynth synth = (MuseSynth) target.getRootNode();

			SequenceBankCollection coll = synth.getSequences();

			// The count check comes first so getBank(0) is never reached on an empty collection;
			// an EDIT bank in first place suppresses the whole submenu.
			boolean hasEdit = coll.getChildCount() > 0 && coll.getBank(0).getSlot() == BankSlot.EDIT;

			if (!hasEdit) {
				Vector<BankSlot> available = synth.getSequences().getUnusedSlots();

				if (!available.isEmpty()) {
					menu.addSeparator();
					JMenu submenu = new JMenu("Add Sequence Bank");
					menu.add(submenu);
					for (BankSlot slot : available) {
						JMenuItem add = new JMenuItem(slot.toString());
						add.putClientProperty("Item", "Sequence Bank");
						add.putClientProperty("Bank Number", slot);
						add.addActionListener(listener);
						submenu.add(add);
					}
				}
			}
		}
	}

	/**
	 * Holds one Sequence built from a bundled resource on first use and returned by every later
	 * call.
	 */
	private static Sequence cachedNewSequence = null;

	/**
	 * If extraction fails before the Sequence is built, null is returned and the next call tries
	 * again; a failure after construction leaves that Sequence cached.
	 */
	public static Sequence getNewSequence() {

		try {
			if (cachedNewSequence == null) {
				File temp = PatchFiles.extractResourceToTemp("initialisedData/new sequence.mmseq", "init", ".mmseq");
				// deleteOnExit still removes the temp file at exit if the import throws before the
				// explicit delete.
				temp.deleteOnExit();

				cachedNewSequence = new Sequence(null, 0);

				cachedNewSequence.importFile(temp.toPath());
				cachedNewSequence.setText("NEW SEQUENCE");

				temp.delete();
			}

		} catch (Exception e) {
			Log.error("Error reading init data", e);
		}

		return cachedNewSequence;
	}

	/**
	 * For each selected child the cached sequence takes the selection's parent and that child's
	 * index, then is copied over the child by a PatchCopyEdit that is applied at once and added to
	 * the caller's group. The same instance is reused on every pass, so its parent and index are
	 * reset before each copy.
	 */
	public static void addNewSequences(MultiSelection selection, UndoGroup undo) {
		for (int count = 0; count < selection.getChildCount(); count++) {
			SynthNode newSeq = getNewSequence();
			newSeq.setParent(selection.getParent());
			newSeq.setIndex(selection.getChild(count).getIndex());

			Edit edit = new PatchCopyEdit(newSeq, selection.getChild(count));
			edit.redo();
			undo.addEdit(edit);
		}
	}
}
