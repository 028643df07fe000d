/*
 * Shows a workspace's synth as a tree and offers, on a pop-up menu, the actions that fit the node
 * under the pointer. The tree's action objects are made once per tree and shared by every menu it
 * builds, while a new menu is built on each pop-up trigger from the node's kind. Transfers go
 * through a TreeTransferHandler and drops become a TreeDropAction task. canPaste decides, by node
 * kind and data flavor, where pasted or dropped data may land.
 */
package talneRa.table;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

import app.patch.Patch;
import app.patch.PatchBank;
import app.patch.PatchBankCollection;
import app.edit.PasteActions;
import app.edit.PasteSynthActions;
import app.edit.PatchEdits;
import app.sequence.Sequence;
import app.sequence.SequenceBank;
import app.sequence.SequenceBankCollection;
import common.SynthTask;
import common.SynthWorkspace;
import common.UiUtil;
import common.synth.NodeTransferHandler;
import common.synth.SynthNode;
import common.synth.SynthTree;
import talneRa.MuseSynth;
import transfer.PatchBankSelection;
import transfer.PatchSelection;
import transfer.SequenceBankSelection;
import transfer.SequenceSelection;

/** The tree of a Muse workspace, with its pop-up menu of the actions on the
 *  node under the mouse. */
final class WorkspaceTree extends SynthTree
{
    /**
     * These actions are created once and reused by each pop-up menu, so the items of every menu
     * share the same listeners.
     */
    private TreeBankMenuAction bankMenuAction = new TreeBankMenuAction(this);
    private TreeRenumberAction renumberAction = new TreeRenumberAction(this);
    private TreeSortByNameAction sortAction = new TreeSortByNameAction(this);
    private TreeNewPatchAction newPatchAction = new TreeNewPatchAction(this);
    private TreeNewSequenceAction newSequenceAction = new TreeNewSequenceAction(this);

    WorkspaceTree(MuseSynth synth, SynthWorkspace workspace, Object first, Object second)
    {
	super(synth, workspace);
	setCellRenderer(new TreeRenderer(this));
	// Both press and release are checked, since the platform may mark either one as the pop-up
	// trigger.
	addMouseListener(new MouseAdapter()
	{
	    @Override
	    public void mousePressed(MouseEvent e)
	    {
		showPopup(e);
	    }

	    @Override
	    public void mouseReleased(MouseEvent e)
	    {
		showPopup(e);
	    }
	});
    }

    @Override
    protected final NodeTransferHandler createTransferHandler()
    {
	// The tree is passed both as the component and as the target of its transfer handler.
	return new TreeTransferHandler(this, workspace, this);
    }

    @Override
    protected final SynthTask createDropTask(Point location, int action, Transferable transferable)
    {
	// A drop becomes a task on the workspace's frame, given the drop point, the action and the
	// dropped data.
	return new TreeDropAction(this, workspace.getFrame(), location, action, transferable);
    }

    private void showPopup(MouseEvent e)
    {
	// Any other press or release, such as a plain left click, shows no menu.
	if (!e.isPopupTrigger())
	    return;
	TreePath path = getPathForLocation(e.getX(), e.getY());
	// A click on empty space shows no menu.
	if (path == null)
	    return;
	// A click on an unselected node selects that node alone; on a selected node the whole
	// selection is kept.
	if (!isPathSelected(path))
	    setSelectionPath(path);
	// The menu is built for the node under the pointer, even when more nodes are selected.
	createPopupMenu((SynthNode) path.getLastPathComponent()).show(this, e.getX(), e.getY());
    }

    /** The pop-up menu of the actions on the node. */
    final JPopupMenu createPopupMenu(SynthNode node)
    {
	JPopupMenu menu = new JPopupMenu();
	// Only the synth root gets the paste menu; the helper calls that follow are made for every
	// node, and which items they add is up to them.
	if (node instanceof MuseSynth)
	    PasteSynthActions.addPasteMenu(node, menu, bankMenuAction, false);
	PatchEdits.addPatchBankMenu(node, menu, bankMenuAction);
	PasteActions.addSequenceBankMenu(node, menu, bankMenuAction);
	PatchEdits.addRenumberMenu(node, menu, renumberAction);
	PasteActions.addRenumberMenu(node, menu, renumberAction);
	if (node instanceof Patch)
	    addItem(menu, "New Patch", newPatchAction);
	if (node instanceof Sequence)
	    addItem(menu, "New Sequence", newSequenceAction);
	if ((node instanceof PatchBank) || (node instanceof SequenceBank))
	    addItem(menu, "Sort by Name", sortAction);
	// The clipboard items close every menu after a separator, whatever the node.
	menu.addSeparator();
	// The three items share one listener and differ only in the action command each is given.
	ActionListener clipboard = UiUtil.clipboardActions(this);
	addItem(menu, "Cut", clipboard).setActionCommand("cut");
	addItem(menu, "Copy", clipboard).setActionCommand("copy");
	addItem(menu, "Paste", clipboard).setActionCommand("paste");
	return menu;
    }

    private static JMenuItem addItem(JPopupMenu menu, String name, ActionListener listener)
    {
	JMenuItem item = new JMenuItem(name);
	item.addActionListener(listener);
	menu.add(item);
	// Returned so that the caller can set the item's action command.
	return item;
    }

    /** Can the flavor be pasted on the node: a node of the same kind, or the
     *  synth for a synth or a collection, and the nodes fit in their place? */
    @Override
    protected final boolean canPaste(SynthNode node, DataFlavor flavor, int action)
    {
	// The synth accepts a whole synth or either kind of collection, and each collection accepts
	// only its own kind; the PatchEdits or PasteActions helper then decides whether the node may
	// take it.
	if (node instanceof MuseSynth)
	    return (flavor.equals(MuseSynth.flavor) || flavor.equals(PatchBankCollection.flavor)
		|| flavor.equals(SequenceBankCollection.flavor)) && PatchEdits.isPasteTarget(node);
	if (node instanceof PatchBankCollection)
	    return flavor.equals(PatchBankCollection.flavor) && PatchEdits.isPasteTarget(node);
	// A bank takes a single bank of its kind when the helper finds it a bank target, or a bank
	// selection when the helper allows it given the root node and the action.
	if (node instanceof PatchBank)
	    return flavor.equals(PatchBank.flavor) ? PatchEdits.isBankTarget(node)
		: flavor.equals(PatchBankSelection.flavor) && PatchEdits.canPasteBank(rootNode, node, action);
	// A patch takes a single patch, checked without the action, or a patch selection, checked with
	// it.
	if (node instanceof Patch)
	    return flavor.equals(Patch.flavor) ? PatchEdits.canPastePatch(rootNode, node)
		: flavor.equals(PatchSelection.flavor) && PatchEdits.canPastePatchAt(rootNode, node, action);
	if (node instanceof SequenceBankCollection)
	    return flavor.equals(SequenceBankCollection.flavor) && PasteActions.isPasteTarget(node);
	if (node instanceof SequenceBank)
	    return flavor.equals(SequenceBank.flavor) ? PasteActions.isBankTarget(node)
		: flavor.equals(SequenceBankSelection.flavor) && PasteActions.canPasteBank(rootNode, node, action);
	if (node instanceof Sequence)
	    return flavor.equals(Sequence.flavor) ? PasteActions.canPasteSequence(rootNode, node)
		: flavor.equals(SequenceSelection.flavor) && PasteActions.canPasteSequenceAt(rootNode, node, action);
	// Nodes of any other kind take nothing.
	return false;
    }
}
