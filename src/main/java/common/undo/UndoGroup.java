package common.undo;

import java.util.Vector;

import javax.swing.undo.UndoableEdit;

/** A group of edits undone and redone as one, in order. */
public class UndoGroup extends Edit {

	private Vector edits = new Vector();
	private boolean inProgress = true;
	private boolean significant = false;

	public UndoGroup(String name) {
		description = name;
	}

	/** Adds the edit while the group is in progress. */
	@Override
	public final boolean addEdit(UndoableEdit edit) {
		// Once end has been called, edits are refused and false tells the caller the group did not
		// take them.
		if (inProgress) {
			edits.add(edit);
		}
		return inProgress;
	}

	/** Sets the name that the Edit menu shows for the group. */
	public final void setPresentationName(String name) {
		description = name;
	}

	/** Ends the group: no more edits are added. */
	public final void end() {
		inProgress = false;
	}

	/** Makes the group significant even when it holds no significant edit. */
	public final void setSignificant(boolean significant) {
		this.significant = significant;
	}

	@Override
	public final boolean isSignificant() {
		// The group is significant if it was flagged so or any member is; an empty, unflagged
		// group is not.
		boolean result = significant;
		for (Object edit : edits) {
			result |= ((UndoableEdit) edit).isSignificant();
		}
		return result;
	}

	@Override
	public String getPresentationName() {
		if (description != null) {
			return description;
		}
		// With no name set, the group shows the name of its last edit, or an empty string when it
		// holds none.
		return edits.isEmpty() ? "" : ((UndoableEdit) edits.lastElement()).getPresentationName();
	}

	@Override
	public final void undo() {
		// Edits are undone newest first, so each one sees the state that its own redo left.
		for (int i = edits.size() - 1; i >= 0; i--) {
			((UndoableEdit) edits.get(i)).undo();
		}
	}

	@Override
	public final void redo() {
		for (Object edit : edits) {
			((UndoableEdit) edit).redo();
		}
	}

	@Override
	public final void update() {
		// This casts each member to Edit, so a plain UndoableEdit added to the group throws
		// ClassCastException here and in finish.
		for (Object edit : edits) {
			((Edit) edit).update();
		}
	}

	@Override
	public final void finish() {
		for (Object edit : edits) {
			((Edit) edit).finish();
		}
	}
}
