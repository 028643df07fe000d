package common.undo;

import javax.swing.undo.UndoManager;

/** Class extends UndoManager but adds thread locking around undo/redo. */
public final class LockingUndoManager extends UndoManager {

	/** Override for UndoManager undo method which adds locking around the call.
	 * Calls update() on the edit before and finish() after undoing it. */
	public final synchronized void undo() {
		// Every queued edit must be an Edit subclass or this cast throws; synchronization keeps
		// undo and redo from interleaving on this manager.
		Edit edit = (Edit) editToBeUndone();
		edit.update();
		super.undo();
		edit.finish();
	}
	
	/** Override for UndoManager redo method which adds locking around the call.
	 * Calls update() on the edit before and finish() after redoing it. */
	public final synchronized void redo() {
		Edit edit = (Edit) editToBeRedone();
		edit.update();
		super.redo();
		edit.finish();
	}
}
