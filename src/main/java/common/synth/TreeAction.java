package common.synth;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.tree.TreePath;
import javax.swing.undo.UndoableEdit;

import common.undo.UndoGroup;

/** An action on the nodes selected in a tree: its edits are gathered in one
 *  undoable group, posted when it is significant. */
public abstract class TreeAction extends AbstractAction {

	private SynthTree tree;
	private String name;

	/** The edits of the current run */
	protected UndoGroup group;

	/** Name of the group, when the run sets it */
	protected String presentationName;

	protected TreeAction(SynthTree tree) {
		this(tree, null);
	}

	protected TreeAction(SynthTree tree, String name) {
		super(name);
		this.tree = tree;
		this.name = name;
	}

	/** Carries out the action on the selection. */
	protected abstract void runAction(TreeSelection selection);

	@Override
	public final void actionPerformed(ActionEvent e) {
		tree.lastEvent = e;
		TreePath[] paths = tree.getSelectionPaths();
		if (paths == null) {
			return;
		}
		presentationName = name;
		group = new UndoGroup(null) {
			@Override
			public String getPresentationName() {
				return presentationName != null ? presentationName : super.getPresentationName();
			}
		};
		runAction(new TreeSelection(paths));
		group.end();
		if (group.isSignificant()) {
			tree.undoSupport.postEdit(group);
		}
	}

	/** Does the edit and adds it to the group. */
	protected final void postEdit(UndoableEdit edit) {
		edit.redo();
		group.addEdit(edit);
	}
}
