/*
 * Holds helpers shared by the paste classes: a bounds and overlap test for pasting a multi-node
 * selection, builders that apply a move or copy edit and add it to an undo group, and the verb
 * that starts the group's name.
 */
package app.edit;

import common.SynthState;
import common.synth.MultiSelection;
import common.synth.SynthNode;
import common.undo.Edit;
import common.undo.MoveEdit;
import common.undo.PatchCopyEdit;
import common.undo.UndoGroup;
import talneRa.MuseSynth;

import javax.swing.TransferHandler;

public class PasteBase {

	/**
	 * Example: a selection at indices 2 to 4 under the target's own parent. Target 3 is refused as
	 * inside the selection; a MOVE to 5 with 8 nodes passes since 5+3 is 8; a copy to 1 is refused
	 * because it would cover index 2. Across synths only the final bound applies: index plus count
	 * must not exceed nodeCount.
	 */
	protected static boolean canPasteInto(MuseSynth synth, MultiSelection source, SynthNode targetNode, int nodeCount,
			int cmd) {

		if (SynthState.isSameSynth(synth)) {
			if (source.getChild(0).getParent() == targetNode.getParent()) {
				if (targetNode.getIndex() >= source.getFirstIndex() && targetNode.getIndex() <= source.getLastIndex()) {
					return false;
				}
				if (cmd == TransferHandler.MOVE) {
					return targetNode.getIndex() + source.getChildCount() <= nodeCount;
				}
				if (targetNode.getIndex() < source.getFirstIndex()
						&& targetNode.getIndex() + source.getChildCount() > source.getFirstIndex()) {
					return false;
				}
			}
		}
		if (targetNode.getIndex() + source.getChildCount() > nodeCount) {
			return false;
		}
		return true;
	}

	protected static void recordMove(int command, SynthNode source, SynthNode target, UndoGroup undo) {

		// MOVE builds a MoveEdit and any other command a PatchCopyEdit; the edit is applied before
		// it is added.
		Edit edit = command == TransferHandler.MOVE ? new MoveEdit(source, target)
				: new PatchCopyEdit(source, target);
		edit.redo();
		undo.addEdit(edit);
	}

	protected static void recordMoveList(int command, MultiSelection source, SynthNode target, UndoGroup undo) {

		Edit edit = command == TransferHandler.MOVE ? new MoveEdit(source, target)
				: new PatchCopyEdit(source, target);
		edit.redo();
		undo.addEdit(edit);
	}

	protected static String getPasteVerb(int command) {

		// The trailing space lets callers append the type name directly.
		return SynthState.isLocalTransfer()
				? command == TransferHandler.MOVE ? "move " : "copy "
				: "paste ";
	}
}
