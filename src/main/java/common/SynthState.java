package common;

import java.awt.Point;

import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import common.synth.SynthNode;
import common.synth.SynthTable;
import common.synth.SynthTree;
import talneRa.MuseSynth;

/** What is being cut, copied or dragged, from which synth, and where it is
 *  being pasted or dropped: shared by the views of every workspace. */
public final class SynthState {

	/** The node or selection transferred, and its synth */
	private static Object source;
	private static MuseSynth sourceSynth;
	/** How the source was exported: TransferHandler.MOVE or COPY */
	private static int sourceAction;

	/** The synth being pasted into */
	private static MuseSynth targetSynth;

	/** Is the paste a drop? */
	private static boolean dragDrop;

	/** The tree node under a drag, and the one under it before */
	private static TreePath targetPath;
	private static TreePath currentPath;

	/** Where a drag over a table is */
	private static Point dropLocation;

	/** Records the node or selection being cut, copied or dragged. */
	public static void setSource(SynthNode node, int action) {
		source = node;
		sourceSynth = (MuseSynth) node.getRootNode();
		sourceAction = action;
		targetSynth = null;
	}

	public static Object getSource() {
		return source;
	}

	public static MuseSynth getSourceSynth() {
		return sourceSynth;
	}

	public static int getSourceAction() {
		return sourceAction;
	}

	/** Records the node and synth being pasted into. */
	public static void setPasteTarget(SynthNode node, MuseSynth synth) {
		targetSynth = synth;
	}

	/** Does the transfer stay within one synth? */
	public static boolean isLocalTransfer() {
		return sourceSynth == targetSynth;
	}

	/** Does the source come from the synth? */
	public static boolean isSameSynth(MuseSynth synth) {
		return sourceSynth == synth;
	}

	public static void setDragDrop(boolean drop) {
		dragDrop = drop;
	}

	public static boolean isDragDrop() {
		return dragDrop;
	}

	/** Records the tree node now under a drag. */
	public static void setTargetPath(TreePath path) {
		currentPath = targetPath;
		targetPath = path;
	}

	public static TreePath getTargetPath() {
		return targetPath;
	}

	public static TreePath getCurrentPath() {
		return currentPath;
	}

	public static Point getDropLocation() {
		return dropLocation;
	}

	/** Records the state of a drag over a row of a table. */
	public static void setDropState(Point location, SynthTable table, int row, boolean canImport,
			boolean isSelf, boolean isDrag) {
		dropLocation = location;
	}

	/** A transfer goes into the table: it takes the focus. */
	public static void setDragSource(SynthTable table) {
		table.requestFocusInWindow();
	}

	/** A transfer went into the table: it keeps the focus. */
	public static void setTable(SynthTable table) {
		table.requestFocusInWindow();
	}

	/** Forgets the state of a finished drop or paste. */
	public static void clear() {
		targetPath = null;
		currentPath = null;
		dropLocation = null;
		dragDrop = false;
	}

	/** Forgets a source that was moved into the tree: it can be pasted once. */
	public static void clearSource(SynthTree tree) {
		if (sourceAction == TransferHandler.MOVE) {
			source = null;
		}
	}
}
