package common.undo;

import common.SynthEditListener;

import javax.swing.undo.UndoManager;

/** Class extends UndoManager but adds thread locking around undo/redo. */
public final class LockingUndoManager extends UndoManager {

	/** Override for UndoManager undo method which adds locking around the call.
	 * Calls update() on the edit before and finish() after undoing it. */
	public final synchronized void undo() {
		Edit synth;
		(synth = ((Edit)editToBeUndone())).update();
		super.undo();
		synth.finish();
	}
	
	/** Override for UndoManager redo method which adds locking around the call.
	 * Calls update() on the edit before and finish() after redoing it. */
	public final synchronized void redo() {
		Edit synth;
		(synth = ((Edit)editToBeRedone())).update();
		super.redo();
		synth.finish();
	}
}
