package common.synth;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.UndoableEdit;

import common.undo.UndoGroup;

/** An action on the rows selected in a table: its edits are gathered in one
 *  undoable group, posted when it is significant. */
public abstract class TableAction extends AbstractAction {

	private SynthTable table;
	private String name;

	/** The event that started the current run */
	protected ActionEvent event;

	/** The edits of the current run */
	protected UndoGroup group;

	protected TableAction(SynthTable table) {
		this(table, null);
	}

	protected TableAction(SynthTable table, String name) {
		super(name);
		this.table = table;
		this.name = name;
	}

	/** The node whose children the table shows. */
	protected abstract SynthNode getTargetNode();

	/** Carries out the action on the selection. */
	protected abstract void perform(MultiSelection selection);

	@Override
	public final void actionPerformed(ActionEvent e) {
		event = e;
		SynthNode target = getTargetNode();
		int[] rows = table.getSelectedRows();
		String type = rows.length == 0 ? "" : target.getChild(rows[0]).getTypeName();
		group = new UndoGroup(name);
		perform(new MultiSelection(type, target, rows));
		group.end();
		if (group.isSignificant()) {
			table.undoSupport.postEdit(group);
		}
	}

	/** Does the edit and adds it to the group. */
	protected final void postEdit(UndoableEdit edit) {
		edit.redo();
		group.addEdit(edit);
	}
}
