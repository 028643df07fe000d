package common.synth;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Objects;
import java.util.TooManyListenersException;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.DropMode;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.undo.UndoableEditSupport;

import common.Log;
import common.SynthEditListener;
import common.SynthState;
import common.SynthTask;
import common.SynthWorkspace;
import talneRa.MuseSynth;

/** A tree showing a synth: the synth, its collections, their banks and the
 *  banks' slots. It follows every change of the synth, keeping the nodes
 *  that were open and selected. */
public abstract class SynthTree extends JTree implements SynthEditListener {

	/** The synth shown */
	public MuseSynth rootNode;

	/** The workspace showing this tree */
	public SynthWorkspace workspace;

	/** Where the edits made in this tree are posted */
	public UndoableEditSupport undoSupport;

	/** The event of the last menu action */
	public ActionEvent lastEvent;

	/** Set when a drag has left: the next tick of the timer stops it */
	boolean pendingExpand = false;

	/** Opens the node held under a drag */
	Timer expandTimer = new Timer(1000, new AutoExpandListener(this));

	/** Was the last node held under a drag opened? */
	boolean expandedFlag = false;

	private Vector treeListeners = new Vector();

	protected SynthTree(MuseSynth synth, SynthWorkspace workspace) {
		// The cast picks the constructor taking a TreeModel. The synth is set just below.
		super((TreeModel) null);
		this.workspace = workspace;
		this.undoSupport = workspace.getEditSupport();
		setModel(synth);
		// Several nodes can only be selected when they share one parent.
		setSelectionModel(new SiblingSelectionModel());
		setShowsRootHandles(true);
		setDragEnabled(true);
		setDropMode(DropMode.ON);
		setTransferHandler(createTransferHandler());
		try {
			getDropTarget().addDropTargetListener(new DropTargetAdapter() {
				@Override
				public void dragExit(DropTargetEvent e) {
					// A drag that leaves or drops does not stop the timer at once. Its next tick
					// stops it.
					pendingExpand = true;
				}

				@Override
				public void drop(DropTargetDropEvent e) {
					pendingExpand = true;
				}
			});
		} catch (TooManyListenersException e) {
			Log.error("Error listening to drops", e);
		}
		getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "delete");
		getActionMap().put("delete", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				SynthNode node = getSelectedNode();
				if (node != null) {
					((NodeTransferHandler) getTransferHandler()).removeSelection(node, "delete " + node.getTypeName());
				}
			}
		});
	}

	/** Creates the handler of cut, copy, paste and drag and drop. */
	protected abstract NodeTransferHandler createTransferHandler();

	/** Can the transferred flavor be pasted on the node? */
	protected abstract boolean canPaste(SynthNode node, DataFlavor flavor, int action);

	/** Creates the task pasting or dropping the transferable. */
	protected abstract SynthTask createDropTask(Point location, int action, Transferable transferable);

	/** Shows the given synth. */
	public final void setModel(MuseSynth synth) {
		if (rootNode != null) {
			// The old synth stops calling this tree back, or it would go on refreshing it.
			rootNode.removeEditListener(this);
		}
		rootNode = synth;
		synth.addEditListener(this);
		// A new model object makes the tree reload everything from the new root.
		setModel(new NodeModel());
	}

	/** The node selected, or null. */
	public final SynthNode getSelectedNode() {
		TreePath path = getSelectionPath();
		return path == null ? null : (SynthNode) path.getLastPathComponent();
	}

	/** Selects the node and makes it visible. */
	public final void selectNode(SynthNode node) {
		Vector path = new Vector();
		for (SynthNode n = node; n != null; n = n.getParent()) {
			path.add(0, n);
		}
		TreePath treePath = new TreePath(path.toArray());
		setSelectionPath(treePath);
		scrollPathToVisible(treePath);
	}

	/** Is the node under a drag the one that was under it before? */
	final boolean shouldExpand(TreePath current) {
		TreePath target = SynthState.getTargetPath();
		// Nodes are compared by identity, not by equals.
		return current != null && target != null
			&& current.getLastPathComponent() == target.getLastPathComponent();
	}

	/** Records the node under a drag and starts timing how long it stays. */
	final void dragOver(TreePath path) {
		SynthState.setTargetPath(path);
		pendingExpand = false;
		// The timer is started only once per drag, so moving onto a new node does not restart the
		// count.
		if (!expandTimer.isRunning()) {
			expandTimer.start();
		}
	}

	/** Shows the synth again, keeping the open and selected nodes. */
	private void refresh() {
		// The open and selected nodes are recorded as child indices, because the structure change
		// below collapses the tree and clears the selection.
		Vector expanded = new Vector();
		Enumeration open = getExpandedDescendants(new TreePath(rootNode));
		while (open != null && open.hasMoreElements()) {
			expanded.add(indices((TreePath) open.nextElement()));
		}
		Vector selected = new Vector();
		TreePath[] paths = getSelectionPaths();
		for (int i = 0; paths != null && i < paths.length; i++) {
			selected.add(indices(paths[i]));
		}
		TreeModelEvent event = new TreeModelEvent(this, new Object[] { rootNode });
		// The listeners are copied first, so that a listener may remove itself while being called.
		for (Object listener : new Vector(treeListeners)) {
			((TreeModelListener) listener).treeStructureChanged(event);
		}
		for (Object path : expanded) {
			TreePath p = path((int[]) path);
			// A path whose indices no longer exist is skipped. At an index that still exists,
			// whatever node is there now is opened or selected.
			if (p != null) {
				expandPath(p);
			}
		}
		for (Object path : selected) {
			TreePath p = path((int[]) path);
			if (p != null) {
				addSelectionPath(p);
			}
		}
	}

	/** The indices of the nodes of the path below the root. */
	private static int[] indices(TreePath path) {
		// For example, root then collection 2 then bank 0 gives {2, 0}. The root alone gives an
		// empty array, which path maps back to the root.
		int[] indices = new int[path.getPathCount() - 1];
		for (int i = 0; i < indices.length; i++) {
			indices[i] = ((SynthNode) path.getPathComponent(i + 1)).getIndex();
		}
		return indices;
	}

	/** The path to the node at the indices, or null if there is none now. */
	private TreePath path(int[] indices) {
		TreePath path = new TreePath(rootNode);
		SynthNode node = rootNode;
		for (int index : indices) {
			// This check keeps getChild from being asked for an index past the end.
			if (index >= node.getChildCount()) {
				return null;
			}
			node = node.getChild(index);
			path = path.pathByAddingChild(node);
		}
		return path;
	}

	public final void nodeAdded(SynthNode node) {
		refresh();
	}

	public final void nodesAdded(SynthNode[] nodes) {
		refresh();
	}

	public final void nodesReplaced(SynthNode start, SynthNode end) {
		refresh();
	}

	public final void nodesRemoved(SynthNode[] nodes) {
		refresh();
	}

	public final void nodesInserted(SynthNode[] nodes) {
		refresh();
	}

	public final void nodesMoved(SynthNode[] nodes) {
		refresh();
	}

	public final void update() {
		refresh();
	}

	/** The paths of those given whose node has the parent of the node of the first, or all if there is no first. */
	private static TreePath[] siblings(TreePath[] paths, TreePath first) {
		if (paths == null || first == null) {
			// Null paths, or no first path, leave the paths unfiltered.
			return paths;
		}
		Vector kept = new Vector();
		for (TreePath path : paths) {
			// Paths are compared by their parent paths, so only nodes under the same parent are
			// kept. Null paths are dropped.
			if (path != null && Objects.equals(path.getParentPath(), first.getParentPath())) {
				kept.add(path);
			}
		}
		return (TreePath[]) kept.toArray(new TreePath[kept.size()]);
	}

	/** Keeps a selection of several nodes to the children of one parent. */
	private final class SiblingSelectionModel extends DefaultTreeSelectionModel {

		/** A Shift-click selects the nodes of the range beside the anchor, where it started. */
		@Override
		public void setSelectionPaths(TreePath[] paths) {
			TreePath anchor = getAnchorSelectionPath();
			// The anchor decides the parent when it is among the paths. Otherwise the first path
			// does.
			super.setSelectionPaths(siblings(paths, paths == null || paths.length == 0 ? null
				: Arrays.asList(paths).contains(anchor) ? anchor : paths[0]));
		}

		/** A Ctrl-click adds only a node beside those selected. */
		@Override
		public void addSelectionPaths(TreePath[] paths) {
			// Added paths must share the parent of the first node already selected. With nothing
			// selected, all of them are kept.
			super.addSelectionPaths(siblings(paths, isSelectionEmpty() ? null : getSelectionPath()));
		}
	}

	/** The synth's nodes as a tree model. */
	private final class NodeModel implements TreeModel {

		public Object getRoot() {
			return rootNode;
		}

		public Object getChild(Object parent, int index) {
			return ((SynthNode) parent).getChild(index);
		}

		public int getChildCount(Object parent) {
			return ((SynthNode) parent).getChildCount();
		}

		public boolean isLeaf(Object node) {
			return ((SynthNode) node).getChildCount() == 0;
		}

		/**
		 * Edits of a value in place are ignored here; changes come through the synth's listeners.
		 */
		public void valueForPathChanged(TreePath path, Object value) {
		}

		public int getIndexOfChild(Object parent, Object child) {
			// The index is returned only when the parent is the node's own parent. Otherwise the
			// result is -1.
			return ((SynthNode) child).getParent() == parent ? ((SynthNode) child).getIndex() : -1;
		}

		public void addTreeModelListener(TreeModelListener l) {
			treeListeners.add(l);
		}

		public void removeTreeModelListener(TreeModelListener l) {
			treeListeners.remove(l);
		}
	}
}
