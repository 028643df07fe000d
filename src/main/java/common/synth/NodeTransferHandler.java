package common.synth;

import java.awt.Point;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import common.SynthState;
import common.SynthTask;
import common.SynthWorkspace;
import talneRa.MuseSynth;

/** Cut, copy, paste and drag and drop of the nodes of a tree. A node moved
 *  within its synth is moved by the paste; one cut, or dragged to another
 *  synth, is removed or emptied here through removeSelection(node, name). */
public abstract class NodeTransferHandler extends TransferHandler {

	private SynthTree tree;

	/** How the current export was started */
	private int action;
	private boolean dragging;

	protected NodeTransferHandler(SynthWorkspace workspace, SynthTree tree) {
		this.tree = tree;
	}

	/** Can nodes of the flavor be transferred here at all? */
	protected abstract boolean canImportFlavor(DataFlavor flavor);

	/** The transferable for the node selected, or null. */
	protected abstract SynthNode createTransferable(SynthNode node);

	/** Removes or empties the selected nodes after they were cut or moved away. */
	protected abstract void removeSelection(SynthNode node, String action);

	@Override
	public int getSourceActions(JComponent c) {
		return COPY_OR_MOVE;
	}

	@Override
	public void exportToClipboard(JComponent c, Clipboard clip, int action) {
		// The action and the kind of export are kept before the export starts, because
		// createTransferable and exportDone read them.
		this.action = action;
		dragging = false;
		super.exportToClipboard(c, clip, action);
	}

	@Override
	public void exportAsDrag(JComponent c, InputEvent e, int action) {
		this.action = action;
		dragging = true;
		super.exportAsDrag(c, e, action);
	}

	@Override
	protected final Transferable createTransferable(JComponent c) {
		SynthNode node = tree.getSelectedNode();
		// With nothing selected there is nothing to export, and no source is recorded.
		SynthNode transferable = node == null ? null : createTransferable(node);
		if (transferable != null) {
			SynthState.setSource(transferable, action);
		}
		return transferable;
	}

	@Override
	protected final void exportDone(JComponent c, Transferable data, int action) {
		// Moves within this synth are done by the paste itself. Only a cut, or a move to another
		// place, removes the source here.
		if (action == MOVE && data != null && !SynthState.isLocalTransfer()) {
			SynthNode node = (SynthNode) data;
			if (node instanceof MuseSynth && !dragging) {
				// the cut empties the synth itself: a later paste reads a copy of what it held
				SynthState.setSource(((MuseSynth) node).createCopy(((MuseSynth) node).getAttributes()), action);
			}
			// The name given is the edit's description, such as "cut bank" or "move bank".
			removeSelection(node, (dragging ? "move " : "cut ") + node.getTypeName());
		}
	}

	@Override
	public final boolean canImport(TransferSupport support) {
		// Nothing can be pasted until some export has recorded a source.
		if (SynthState.getSource() == null) {
			return false;
		}
		TreePath path;
		int action;
		if (support.isDrop()) {
			path = ((JTree.DropLocation) support.getDropLocation()).getPath();
			action = support.getDropAction();
			// Each drag over a node feeds the timer that opens a node held under the drag.
			tree.dragOver(path);
		} else {
			path = tree.getSelectionPath();
			action = SynthState.getSourceAction();
		}
		if (path == null) {
			return false;
		}
		// The first flavor this handler takes decides. The flavors after it are not tried.
		for (DataFlavor flavor : support.getDataFlavors()) {
			if (canImportFlavor(flavor)) {
				return tree.canPaste((SynthNode) path.getLastPathComponent(), flavor, action);
			}
		}
		return false;
	}

	@Override
	public final boolean importData(TransferSupport support) {
		// The check is repeated here, since importData can be reached without a prior canImport.
		if (!canImport(support)) {
			return false;
		}
		SynthState.setDragDrop(support.isDrop());
		Point location = support.isDrop() ? support.getDropLocation().getDropPoint() : null;
		int action = support.isDrop() ? support.getDropAction() : SynthState.getSourceAction();
		SynthTask task = tree.createDropTask(location, action, support.getTransferable());
		// The task is run and finished on this thread, before true is returned.
		task.execute();
		task.finish();
		return true;
	}
}
