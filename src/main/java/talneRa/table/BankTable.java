/*
 * Shows a synth's data tree at one level at a time: the all-data view, a list of patch or sequence
 * banks, or the contents of one of sixteen patch or sequence banks. The model's table type holds
 * the current level, and most methods switch on it to map a row to a node through
 * synth.getPatches() or synth.getSequences() with BankId or BankSlot. Double-clicks change the
 * table type and fire a structure change; tableChanged catches that event and reinstalls the name
 * renderers and editors. Dropping takes three steps: canImportFlavor decides acceptance,
 * updateDropState records drag feedback in SynthState, and importTransferable runs a
 * TransferAction. Header clicks sort the current bank and post the sort as an undoable group.
 */
package talneRa.table;

import common.RowSelection;
import common.ItemType;
import common.SynthState;
import common.RestrictedTextField;
import common.ViewPanel;
import common.synth.MultiSelection;
import common.synth.SynthTable;
import common.synth.SynthTableModel;
import common.synth.SynthTableType;
import common.synth.SynthNode;
import common.undo.SortEdit;
import common.undo.UndoGroup;
import talneRa.MuseSynth;
import app.patch.BankId;
import app.patch.Patch;
import app.patch.PatchBank;
import app.patch.PatchBankCollection;
import app.sequence.BankSlot;
import app.sequence.Sequence;
import app.sequence.SequenceBank;
import app.sequence.SequenceBankCollection;
import app.edit.PasteActions;
import app.edit.PasteSynthActions;
import app.edit.PatchEdits;
import transfer.PatchBankSelection;
import transfer.PatchSelection;
import transfer.SequenceBankSelection;
import transfer.SequenceSelection;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.undo.UndoableEditSupport;

public final class BankTable extends SynthTable {

    /**
     * Root node that backs every row lookup below; the constructor also builds the model from it.
     */
    MuseSynth synth;

    /**
     * The model is built from the same synth and undo support that go to SynthTable, so the table
     * and its model post edits to one UndoableEditSupport.
     */
    public BankTable(final MuseSynth s, final UndoableEditSupport u, final ViewPanel r, final ViewPanel l) {
        super(new BankTableModel(s, u), u, r, l);
        synth = s;
    }

    /**
     * Decides whether flavor f may be dropped on row selectedRow. With no row (-1) it returns
     * false. Otherwise the row is resolved to a node at the current level, and only the flavor for
     * that level is accepted: either the single-item flavor or the matching Selection flavor,
     * which also checks action. Any other flavor, and any table type not listed, leaves result
     * false. Example: in PATCH_ALL_BANKS_TABLE, row 2 looks up bank 2; PatchBank.flavor is then
     * accepted only if PatchEdits.isBankTarget(bank 2) is true.
     */
    @Override
    protected final boolean canImportFlavor(final DataFlavor f, final int selectedRow, final int action)
{
        if (selectedRow == -1) {
            return false;
        }
        boolean result = false;
        switch (model.getTableType()) {
        case ALL_DATA_TABLE:
            final SynthNode n;
            // In the all-data view rows are the synth's direct children, and only the two
            // collections accept a drop, each only its own collection flavor.
            if ((n = synth.getChild(selectedRow)) instanceof PatchBankCollection) {
                if (f.equals(PatchBankCollection.flavor)) {
                    result = PatchEdits.isPasteTarget(n);
                }
            } else if (n instanceof SequenceBankCollection) {
                if (f.equals(SequenceBankCollection.flavor)) {
                    result = PasteActions.isPasteTarget(n);
                }
            }
            break;
        case PATCH_ALL_BANKS_TABLE:
            final PatchBank b = synth.getPatches().getBank(selectedRow);
            if (f.equals(PatchBank.flavor)) {
                result = PatchEdits.isBankTarget(b);
            } else if (f.equals(PatchBankSelection.flavor)) {
                result = PatchEdits.canPasteBank(synth, b, action);
            }
            break;
        case PATCH_BANK_1_TABLE:
        case PATCH_BANK_2_TABLE:
        case PATCH_BANK_3_TABLE:
        case PATCH_BANK_4_TABLE:
        case PATCH_BANK_5_TABLE:
        case PATCH_BANK_6_TABLE:
        case PATCH_BANK_7_TABLE:
        case PATCH_BANK_8_TABLE:
        case PATCH_BANK_9_TABLE:
        case PATCH_BANK_10_TABLE:
        case PATCH_BANK_11_TABLE:
        case PATCH_BANK_12_TABLE:
        case PATCH_BANK_13_TABLE:
        case PATCH_BANK_14_TABLE:
        case PATCH_BANK_15_TABLE:
        case PATCH_BANK_16_TABLE:
            // BankId.fromTableType turns one of the sixteen patch-bank table types into the bank
            // it shows; the row then indexes a patch inside that bank.
            final BankId bankId = BankId.fromTableType(model.getTableType());
            final Patch p = synth.getPatches().findBank(bankId).getPatch(selectedRow);
            if (f.equals(Patch.flavor)) {
                result = PatchEdits.canPastePatch(synth, p);
            } else if (f.equals(PatchSelection.flavor)) {
                result = PatchEdits.canPastePatchAt(synth, p, action);
            }
            break;
        case SEQUENCE_ALL_BANKS_TABLE:
            final SequenceBank s = synth.getSequences().getBank(selectedRow);
            if (f.equals(SequenceBank.flavor)) {
                result = PasteActions.isBankTarget(s);
            } else if (f.equals(SequenceBankSelection.flavor)) {
                result = PasteActions.canPasteBank(synth, s, action);
            }
            break;
        case SEQUENCE_BANK_1_TABLE:
        case SEQUENCE_BANK_2_TABLE:
        case SEQUENCE_BANK_3_TABLE:
        case SEQUENCE_BANK_4_TABLE:
        case SEQUENCE_BANK_5_TABLE:
        case SEQUENCE_BANK_6_TABLE:
        case SEQUENCE_BANK_7_TABLE:
        case SEQUENCE_BANK_8_TABLE:
        case SEQUENCE_BANK_9_TABLE:
        case SEQUENCE_BANK_10_TABLE:
        case SEQUENCE_BANK_11_TABLE:
        case SEQUENCE_BANK_12_TABLE:
        case SEQUENCE_BANK_13_TABLE:
        case SEQUENCE_BANK_14_TABLE:
        case SEQUENCE_BANK_15_TABLE:
        case SEQUENCE_BANK_16_TABLE:
            // Same mapping for sequences: BankSlot picks the bank, and the row indexes a sequence
            // inside it.
            final BankSlot bankSlot = BankSlot.fromTableType(model.getTableType());
            final Sequence q = synth.getSequences().findBank(bankSlot).getSequence(selectedRow);
            if (f.equals(Sequence.flavor)) {
                result = PasteActions.canPasteSequence(synth, q);
            } else if (f.equals(SequenceSelection.flavor)) {
                result = PasteActions.canPasteSequenceAt(synth, q, action);
            }
            break;
        default:
            break;
        }
        return result;
    }

    /**
     * Sorts the current bank when a header is clicked once. The column under the mouse is
     * converted to a model index, so the rule still holds after the columns are reordered. Only
     * model column 1 sorts; any other column, or a null current bank, returns without posting
     * anything. The SortEdit is applied at once, wrapped in a significant group labelled "sort
     * <type name> by Name", and posted so that undo reverts it.
     */
    @Override
    protected final void sortOnClick(final MouseEvent e) {
        final TableColumnModel cm = getColumnModel();
        final int modelCol = convertColumnIndexToModel(cm.getColumnIndexAtX(e.getX()));

        // The group is created before the checks; on an early return it is dropped without being
        // posted.
        final UndoGroup g = new UndoGroup(null);
        g.setSignificant(true);

        if (e.getClickCount() == 1 && modelCol != -1) {

            final SynthNode node = ((BankTableModel) model).getCurrentBank();
            if (node == null) {
                return;
            }
            String presentationName = "sort " + node.getTypeName() + " by ";

            // Both branches accept only column 1, so patch banks and every other node get the same
            // "Name" label.
            if (node instanceof PatchBank) {
                switch (modelCol) {
                case 1:
                    presentationName += "Name";
                    break;
                default:
                    return;
                }
            } else {
                switch (modelCol) {
                case 1:
                    presentationName += "Name";
                    break;
                default:
                    return;
                }
            }
            // redo() performs the sort now. The group is ended before it is posted, and the
            // presentation name is set once the group is complete.
            final SortEdit u = new SortEdit(node, 0);
            u.redo();
            g.addEdit(u);
            g.end();
            g.setPresentationName(presentationName);
            undoSupport.postEdit(g);
        }
    }

    /**
     * Builds the context menu. The item entries, the clipboard entries and their separators appear
     * only on a popup trigger. The paste submenu is added in ALL_DATA_TABLE on every call. The
     * view-switch entries are added whenever the model has groups, so a non-trigger event can
     * still get a menu holding only those. On a trigger, at least one row must be selected.
     */
    @Override
    public final JPopupMenu createPopupMenu(final MouseEvent e) {
        final JPopupMenu m = new JPopupMenu();
        final SynthTableType tableType = model.getTableType();
        JMenuItem mi;

        if (isPopupTrigger(e)) {

            // Only the first selected row decides which item entries appear, even when several
            // rows are selected.
            final SynthNode s = getItemAt(getSelectedRows()[0]);

            /* initialize */
            mi = new JMenuItem("Initialise");
            mi.addActionListener(new InitialiseAction(this));
            m.add(mi);

            /* renumber */
            final RenumberAction a = new RenumberAction(this);
            PatchEdits.addRenumberMenu(s, m, a);
            PasteActions.addRenumberMenu(s, m, a);

            /* insert */
            if (canInsertItem(s, false)) {
                mi = new JMenuItem("Insert");
                mi.addActionListener(new InsertAction(this));
                m.add(mi);
            }

            /* delete */
            if (canDeleteItem(s, false)) {
                mi = new JMenuItem("Delete");
                mi.addActionListener(new DeleteAction(this));
                m.add(mi);
            }

            /* new patch / sequence */
            if (s instanceof Patch) {
                m.addSeparator();
                mi = new JMenuItem("New Patch");
                mi.addActionListener(new NewPatchAction(this));
                m.add(mi);
            }
            if (s instanceof Sequence) {
                m.addSeparator();
                mi = new JMenuItem("New Sequence");
                mi.addActionListener(new NewSequenceAction(this));
                m.add(mi);
            }

            /* sort by name */
            boolean isBank = false;
            switch (tableType) {
            case PATCH_BANK_1_TABLE:
            case PATCH_BANK_2_TABLE:
            case PATCH_BANK_3_TABLE:
            case PATCH_BANK_4_TABLE:
            case PATCH_BANK_5_TABLE:
            case PATCH_BANK_6_TABLE:
            case PATCH_BANK_7_TABLE:
            case PATCH_BANK_8_TABLE:
            case PATCH_BANK_9_TABLE:
            case PATCH_BANK_10_TABLE:
            case PATCH_BANK_11_TABLE:
            case PATCH_BANK_12_TABLE:
            case PATCH_BANK_13_TABLE:
            case PATCH_BANK_14_TABLE:
            case PATCH_BANK_15_TABLE:
            case PATCH_BANK_16_TABLE:
            case SEQUENCE_BANK_1_TABLE:
            case SEQUENCE_BANK_2_TABLE:
            case SEQUENCE_BANK_3_TABLE:
            case SEQUENCE_BANK_4_TABLE:
            case SEQUENCE_BANK_5_TABLE:
            case SEQUENCE_BANK_6_TABLE:
            case SEQUENCE_BANK_7_TABLE:
            case SEQUENCE_BANK_8_TABLE:
            case SEQUENCE_BANK_9_TABLE:
            case SEQUENCE_BANK_10_TABLE:
            case SEQUENCE_BANK_11_TABLE:
            case SEQUENCE_BANK_12_TABLE:
            case SEQUENCE_BANK_13_TABLE:
            case SEQUENCE_BANK_14_TABLE:
            case SEQUENCE_BANK_15_TABLE:
            case SEQUENCE_BANK_16_TABLE:
                isBank = true;
                break;
            default:
                isBank = false;
                break;
            }
            if (isBank) {
                boolean isPatchBank;
                // The two nested switches together add a separator for any patch bank or sequence
                // bank view, so every bank view gets a separator before Sort by Name.
                switch (model.getTableType()) {
                case PATCH_BANK_1_TABLE:
                case PATCH_BANK_2_TABLE:
                case PATCH_BANK_3_TABLE:
                case PATCH_BANK_4_TABLE:
                case PATCH_BANK_5_TABLE:
                case PATCH_BANK_6_TABLE:
                case PATCH_BANK_7_TABLE:
                case PATCH_BANK_8_TABLE:
                case PATCH_BANK_9_TABLE:
                case PATCH_BANK_10_TABLE:
                case PATCH_BANK_11_TABLE:
                case PATCH_BANK_12_TABLE:
                case PATCH_BANK_13_TABLE:
                case PATCH_BANK_14_TABLE:
                case PATCH_BANK_15_TABLE:
                case PATCH_BANK_16_TABLE:
                    isPatchBank = true;
                    break;
                default:
                    isPatchBank = false;
                    break;
                }
                if (!isPatchBank) {
                    boolean isSequenceBank;
                    switch (model.getTableType()) {
                    case SEQUENCE_BANK_1_TABLE:
                    case SEQUENCE_BANK_2_TABLE:
                    case SEQUENCE_BANK_3_TABLE:
                    case SEQUENCE_BANK_4_TABLE:
                    case SEQUENCE_BANK_5_TABLE:
                    case SEQUENCE_BANK_6_TABLE:
                    case SEQUENCE_BANK_7_TABLE:
                    case SEQUENCE_BANK_8_TABLE:
                    case SEQUENCE_BANK_9_TABLE:
                    case SEQUENCE_BANK_10_TABLE:
                    case SEQUENCE_BANK_11_TABLE:
                    case SEQUENCE_BANK_12_TABLE:
                    case SEQUENCE_BANK_13_TABLE:
                    case SEQUENCE_BANK_14_TABLE:
                    case SEQUENCE_BANK_15_TABLE:
                    case SEQUENCE_BANK_16_TABLE:
                        isSequenceBank = true;
                        break;
                    default:
                        isSequenceBank = false;
                        break;
                    }
                    if (isSequenceBank) {
                        m.addSeparator();
                    }
                } else {
                    m.addSeparator();
                }
                mi = new JMenuItem("Sort by Name");
                mi.addActionListener(new SortByNameAction(this));
                m.add(mi);
            }

            /* assign to bank */
            if (canAssignToBank(s, false)) {
                if (synth.getPatches() != null && !synth.getPatches().getUnusedBankIds().isEmpty()) {
                    PatchEdits.addPatchBankMenu(s, m, new BankMenuAction(this));
                }
                if (synth.getSequences() != null && !synth.getSequences().getUnusedSlots().isEmpty()) {
                    PasteActions.addSequenceBankMenu(s, m, new BankMenuAction(this));
                }
            }
        }

        /* paste menu */
        if (tableType.equals(SynthTableType.ALL_DATA_TABLE)) {
            PasteSynthActions.addPasteMenu(synth, m, new BankMenuAction(this), isPopupTrigger(e));
        }

        if (isPopupTrigger(e)) {
            m.addSeparator();

            // All three items share one clipboardActions listener. Each item's action command is
            // the NAME of the matching handler action, and each item's enabled state comes from
            // canCut, canCopy or canPaste.
            mi = new JMenuItem("Cut");
            mi.setActionCommand((String) ClipboardTransferHandler.getCutAction().getValue(Action.NAME));
            mi.addActionListener(clipboardActions);
            mi.setEnabled(canCut());
            m.add(mi);

            mi = new JMenuItem("Copy");
            mi.setActionCommand((String) ClipboardTransferHandler.getCopyAction().getValue(Action.NAME));
            mi.addActionListener(clipboardActions);
            mi.setEnabled(canCopy());
            m.add(mi);

            mi = new JMenuItem("Paste");
            mi.setActionCommand((String) ClipboardTransferHandler.getPasteAction().getValue(Action.NAME));
            mi.addActionListener(clipboardActions);
            mi.setEnabled(canPaste());
            m.add(mi);
        }

        /* view menu */

        final BankTableModel model = ((BankTableModel) this.model);
        // Each group from getTableTypes becomes a menu entry. A group with one type becomes a
        // plain "Show <type>" item. A larger group becomes a submenu named after its first type,
        // with one item for each type. The ViewNumber client property carries the target table
        // type to ViewSwitchAction. Example: a group whose first type is SEQUENCE_ALL_BANKS_TABLE
        // yields the "Show Sequences" submenu. The inner loop runs getTableCount(i) times, so that
        // count must not exceed tableTypes[i].length.
        if (model.getGroupCount() > 0) {
            // The separator is added only when trigger entries precede the view entries.
            if (isPopupTrigger(e)) {
                m.addSeparator();
            }
            final SynthTableType[][] tableTypes = model.getTableTypes();
            JMenu subMenu;
            for (int i = 0; i < model.getGroupCount(); i++) {
                if (tableTypes[i].length == 1) {
                    mi = new JMenuItem("Show " + tableTypes[i][0].toString());
                    mi.putClientProperty("ViewNumber", tableTypes[i][0]);
                    mi.addActionListener(new ViewSwitchAction(this));
                    m.add(mi);
                } else {
                    String name;
                    switch (tableTypes[i][0]) {
                    case PATCH_ALL_BANKS_TABLE:
                        name = "Patches";
                        break;
                    case SEQUENCE_ALL_BANKS_TABLE:
                        name = "Sequences";
                        break;
                    default:
                        name = "** ERROR";
                    }
                    subMenu = new JMenu("Show " + name);
                    m.add(subMenu);
                    for (int j = 0; j < model.getTableCount(i); j++) {
                        mi = new JMenuItem(tableTypes[i][j].toString());
                        mi.putClientProperty("ViewNumber", tableTypes[i][j]);
                        mi.addActionListener(new ViewSwitchAction(this));
                        subMenu.add(mi);
                    }
                }
            }
        }
        return m;
    }

    @Override
    protected final ClipboardTransferHandler createTransferHandler() {
        return new ClipboardTransferHandler(this, workspace, this);
    }
    
    /**
     * SynthTable calls these factory hooks; each returns a new action bound to this table.
     */
    @Override
    protected final DeleteAction createDeleteAction() {
        return new DeleteAction(this);
    }
    
    @Override
    protected final InitialiseAction createInitAction() {
        return new InitialiseAction(this);
    }
    
    @Override
    protected final InsertAction createInsertAction() {
        return new InsertAction(this);
    }

    /**
     * The row index goes to the model unchanged, so row numbers here are model rows.
     */
    @Override
    protected final SynthNode getItemAt(final int i) {
        return model.getNodeAt(i);
    }
    
    /**
     * Selects and starts editing the row just before RowSelection.current(); for example, a
     * current value of 5 selects and edits row 4. It returns true whatever happens.
     */
    @Override
    public final boolean addNewItem() {
        final int s = RowSelection.current();
        changeSelection(s - 1, 0, false, false);
        editRow(s - 1);
        return true;
    }
    
    /**
     * Registers this table as the drag source in SynthState before the transfer runs, then calls
     * execute and finish in that order. It returns true regardless of how the transfer went.
     */
    @Override
    protected final boolean importTransferable(final Transferable t, final int action) {
        SynthState.setDragSource(this);
        final TransferAction a = new TransferAction(this, workspace.getFrame(), action, t);
        a.execute();
        a.finish();
        return true;
    }

    /**
     * Records drag-over feedback in SynthState. It returns early when the pointer is at the last
     * recorded drop location, so repeated events at one point do no work. isDrag is set only for a
     * move within the same synth. isSelf is set when the target node has the same parent as the
     * source (single-item flavor), or the same parent as the source's first child (selection
     * flavor), and is not the source itself. ALL_DATA_TABLE and unlisted types record both flags
     * as false.
     */
    @Override
    protected final void updateDropState(final java.awt.dnd.DropTargetDragEvent dtde, final int location, final boolean canImport)
    {
        boolean isSelf = false;

        if (dtde.getLocation().equals(SynthState.getDropLocation())) {
            return;
        }

        boolean isDrag = false;

        switch (model.getTableType()) {
        case PATCH_ALL_BANKS_TABLE:
            // location is used as a bank index here, and as an item index within the shown bank in
            // the cases below.
            final SynthNode n = synth.getPatches().getBank(location);
            if (dtde.getDropAction() == DnDConstants.ACTION_MOVE && SynthState.isSameSynth(synth)) {
                isDrag = true;
                if (dtde.isDataFlavorSupported(PatchBank.flavor)) {
                    if (n.getParent() == ((SynthNode) SynthState.getSource()).getParent() && n != SynthState
                            .getSource())
                    {
                        isSelf = true;
                    }
                } else if (dtde.isDataFlavorSupported(PatchBankSelection.flavor)) {
                    if (n.getParent() == ((SynthNode) SynthState.getSource()).getChild(0)
                        .getParent() && n != SynthState.getSource())
                    {
                        isSelf = true;
                    }
                }
            }
            break;
        case PATCH_BANK_1_TABLE:
        case PATCH_BANK_2_TABLE:
        case PATCH_BANK_3_TABLE:
        case PATCH_BANK_4_TABLE:
        case PATCH_BANK_5_TABLE:
        case PATCH_BANK_6_TABLE:
        case PATCH_BANK_7_TABLE:
        case PATCH_BANK_8_TABLE:
        case PATCH_BANK_9_TABLE:
        case PATCH_BANK_10_TABLE:
        case PATCH_BANK_11_TABLE:
        case PATCH_BANK_12_TABLE:
        case PATCH_BANK_13_TABLE:
        case PATCH_BANK_14_TABLE:
        case PATCH_BANK_15_TABLE:
        case PATCH_BANK_16_TABLE:
            final BankId bankId = BankId.fromTableType(model.getTableType());
            final SynthNode p = synth.getPatches().findBank(bankId).getPatch(location);
            if (dtde.getDropAction() == DnDConstants.ACTION_MOVE && SynthState.isSameSynth(synth)) {
                isDrag = true;
                if (dtde.isDataFlavorSupported(Patch.flavor)) {
                    // Example: moving a patch from row 2 of a bank over row 5 of the same bank
                    // gives the same parent and a different node, so isSelf becomes true.
                    if (p.getParent() == ((SynthNode) SynthState.getSource()).getParent() && p != SynthState
                            .getSource())
                    {
                        isSelf = true;
                    }
                } else if (dtde.isDataFlavorSupported(PatchSelection.flavor)) {
                    if (p.getParent() == ((SynthNode) SynthState.getSource()).getChild(0)
                        .getParent() && p != SynthState.getSource())
                    {
                        isSelf = true;
                    }
                }
            }
            break;
        case SEQUENCE_ALL_BANKS_TABLE:
            final SynthNode s = synth.getSequences().getBank(location);
            if (dtde.getDropAction() == DnDConstants.ACTION_MOVE && SynthState.isSameSynth(synth)) {
                isDrag = true;
                if (dtde.isDataFlavorSupported(SequenceBank.flavor)) {
                    if (s.getParent() == ((SynthNode) SynthState.getSource()).getParent() && s != SynthState
                            .getSource())
                    {
                        isSelf = true;
                    }
                } else if (dtde.isDataFlavorSupported(SequenceBankSelection.flavor)) {
                    if (s.getParent() == ((SynthNode) SynthState.getSource()).getChild(0).getParent() &&
                        s != SynthState.getSource()) {
                        isSelf = true;
                    }
                }
            }
            break;
        case SEQUENCE_BANK_1_TABLE:
        case SEQUENCE_BANK_2_TABLE:
        case SEQUENCE_BANK_3_TABLE:
        case SEQUENCE_BANK_4_TABLE:
        case SEQUENCE_BANK_5_TABLE:
        case SEQUENCE_BANK_6_TABLE:
        case SEQUENCE_BANK_7_TABLE:
        case SEQUENCE_BANK_8_TABLE:
        case SEQUENCE_BANK_9_TABLE:
        case SEQUENCE_BANK_10_TABLE:
        case SEQUENCE_BANK_11_TABLE:
        case SEQUENCE_BANK_12_TABLE:
        case SEQUENCE_BANK_13_TABLE:
        case SEQUENCE_BANK_14_TABLE:
        case SEQUENCE_BANK_15_TABLE:
        case SEQUENCE_BANK_16_TABLE:
            final BankSlot bankSlot = BankSlot.fromTableType(model.getTableType());
            final SynthNode q = synth.getSequences().findBank(bankSlot).getSequence(location);
            if (dtde.getDropAction() == DnDConstants.ACTION_MOVE && SynthState.isSameSynth(synth)) {
                isDrag = true;
                if (dtde.isDataFlavorSupported(Sequence.flavor)) {
                    if (q.getParent() == ((SynthNode) SynthState.getSource()).getParent() && q != SynthState
                            .getSource())
                    {
                        isSelf = true;
                    }
                } else if (dtde.isDataFlavorSupported(SequenceSelection.flavor)) {
                    if (q.getParent() == ((SynthNode) SynthState.getSource()).getChild(0)
                        .getParent() && q != SynthState.getSource())
                    {
                        isSelf = true;
                    }
                }
            }
            break;
        default:
            break;
        }
        // The recorded state is always replaced, including when neither flag was set.
        SynthState.setDropState(dtde.getLocation(), this, location, canImport,
                isSelf, isDrag);
    }

    /**
     * Installs the highlight renderer only; the column keeps its default editor.
     */
    private void useNameRenderer(final TableColumn c) {
        c.setCellRenderer(new SelectionHighlightRenderer(this));
    }

    /**
     * Adds one ItemType for the bank shown, built from its toString, its program number or bank
     * code, 1, and its child count. Table types other than single-bank views add nothing to c.
     */
    @Override
    public final void fillTypes(final JComboBox c) {
        final ItemType i;
        switch (model.getTableType()) {
        case PATCH_BANK_1_TABLE:
        case PATCH_BANK_2_TABLE:
        case PATCH_BANK_3_TABLE:
        case PATCH_BANK_4_TABLE:
        case PATCH_BANK_5_TABLE:
        case PATCH_BANK_6_TABLE:
        case PATCH_BANK_7_TABLE:
        case PATCH_BANK_8_TABLE:
        case PATCH_BANK_9_TABLE:
        case PATCH_BANK_10_TABLE:
        case PATCH_BANK_11_TABLE:
        case PATCH_BANK_12_TABLE:
        case PATCH_BANK_13_TABLE:
        case PATCH_BANK_14_TABLE:
        case PATCH_BANK_15_TABLE:
        case PATCH_BANK_16_TABLE:
            // The patch-bank item carries the bank's program number; the sequence branch below
            // uses the bank code in that place.
            final BankId bankId = BankId.fromTableType(model.getTableType());
            final PatchBank b = synth.getPatches().findBank(bankId);
            i = new ItemType("Patch Bank " + b.toString(), b.getProgramNumber(),
                              1, b.getChildCount());
            break;
        case SEQUENCE_BANK_1_TABLE:
        case SEQUENCE_BANK_2_TABLE:
        case SEQUENCE_BANK_3_TABLE:
        case SEQUENCE_BANK_4_TABLE:
        case SEQUENCE_BANK_5_TABLE:
        case SEQUENCE_BANK_6_TABLE:
        case SEQUENCE_BANK_7_TABLE:
        case SEQUENCE_BANK_8_TABLE:
        case SEQUENCE_BANK_9_TABLE:
        case SEQUENCE_BANK_10_TABLE:
        case SEQUENCE_BANK_11_TABLE:
        case SEQUENCE_BANK_12_TABLE:
        case SEQUENCE_BANK_13_TABLE:
        case SEQUENCE_BANK_14_TABLE:
        case SEQUENCE_BANK_15_TABLE:
        case SEQUENCE_BANK_16_TABLE:
            final BankSlot bankSlot = BankSlot.fromTableType(model.getTableType());
            final SequenceBank s = synth.getSequences().findBank(bankSlot);
            i = new ItemType("Sequence Bank " + s.toString(), s.getBankCode(),
                              1, s.getChildCount());
            break;
        default:
            return;
        }
        c.addItem(i);
    }

    /**
     * Makes column c editable through a RestrictedTextField that is limited to length characters
     * and given the pattern string unchanged. It also installs a highlight renderer with an edit
     * tooltip. tableChanged passes 9 for bank lists and 16 for single-bank views.
     */
    private void configureNameColumn(final TableColumn c, final int length) {
        final RestrictedTextField f = new RestrictedTextField("", length, "[^A-Z0-9;=@!#$%\\^&()+,\\]\\-_,{}~'`]");
        c.setCellEditor(new DefaultCellEditor(f));
        final SelectionHighlightRenderer r = new SelectionHighlightRenderer(this);
        r.setToolTipText("Click to edit the Name");
        c.setCellRenderer(r);
    }

    /**
     * After the default handling, this detects a whole-structure event: an UPDATE with column -1
     * and first row -1, which is what fireTableStructureChanged sends. When JTable rebuilds its
     * columns from such an event, custom renderers and editors are lost, so they are set again
     * here. The column-count check keeps getColumn(0) from failing on an empty model.
     */
    @Override
    public final void tableChanged(final TableModelEvent e) {
        super.tableChanged(e);
        final boolean newTableEvent = e.getType() == TableModelEvent.UPDATE &&
            e.getColumn() == -1 && e.getFirstRow() == -1;
        if (newTableEvent && getModel().getColumnCount() != 0) {
            switch (model.getTableType()) {
            // Column 0 always gets the name renderer. Only the bank-list and single-bank views
            // make column 1 an editable name column.
            case ALL_DATA_TABLE:
                useNameRenderer(getColumnModel().getColumn(0));
                break;
            case PATCH_ALL_BANKS_TABLE:
            case SEQUENCE_ALL_BANKS_TABLE:
                useNameRenderer(getColumnModel().getColumn(0));
                configureNameColumn(getColumnModel().getColumn(1), 9);
                break;
            case PATCH_BANK_1_TABLE:
            case PATCH_BANK_2_TABLE:
            case PATCH_BANK_3_TABLE:
            case PATCH_BANK_4_TABLE:
            case PATCH_BANK_5_TABLE:
            case PATCH_BANK_6_TABLE:
            case PATCH_BANK_7_TABLE:
            case PATCH_BANK_8_TABLE:
            case PATCH_BANK_9_TABLE:
            case PATCH_BANK_10_TABLE:
            case PATCH_BANK_11_TABLE:
            case PATCH_BANK_12_TABLE:
            case PATCH_BANK_13_TABLE:
            case PATCH_BANK_14_TABLE:
            case PATCH_BANK_15_TABLE:
            case PATCH_BANK_16_TABLE:
            case SEQUENCE_BANK_1_TABLE:
            case SEQUENCE_BANK_2_TABLE:
            case SEQUENCE_BANK_3_TABLE:
            case SEQUENCE_BANK_4_TABLE:
            case SEQUENCE_BANK_5_TABLE:
            case SEQUENCE_BANK_6_TABLE:
            case SEQUENCE_BANK_7_TABLE:
            case SEQUENCE_BANK_8_TABLE:
            case SEQUENCE_BANK_9_TABLE:
            case SEQUENCE_BANK_10_TABLE:
            case SEQUENCE_BANK_11_TABLE:
            case SEQUENCE_BANK_12_TABLE:
            case SEQUENCE_BANK_13_TABLE:
            case SEQUENCE_BANK_14_TABLE:
            case SEQUENCE_BANK_15_TABLE:
            case SEQUENCE_BANK_16_TABLE:
                useNameRenderer(getColumnModel().getColumn(0));
                configureNameColumn(getColumnModel().getColumn(1), 16);
                break;
            default:
                useNameRenderer(getColumnModel().getColumn(0));
            }
        }
    }

    /**
     * Only patches can be selected; any other node returns false and shows a dialog when b is
     * true.
     */
    @Override
    protected final boolean canSelectItem(final SynthNode n, final boolean b) {
        if (n instanceof Patch) {
            return true;
        } else {
            showSelectionError(n, b, "MIDI edit buffer import/export");
        }
        return false;
    }

    /**
     * Shows a dialog only when b is true. It casts o to SynthNode, so callers must pass a
     * SynthNode. The message reads "<type name>(s) cannot be selected for <s>".
     */
    private void showSelectionError(final Object o, final boolean b,
            final String s) {
        if (b) {
            JOptionPane.showMessageDialog(workspace, ((SynthNode) o).getTypeName() + "(s) cannot be selected for " + s,
                                          "muse.Factory", JOptionPane.ERROR_MESSAGE);
        }
    }

    /* only single patches and sequences can be inserted */
    private boolean canInsertItem(final SynthNode s, final boolean b) {
        if (s instanceof Patch || s instanceof Sequence) {
            return true;
        }
        // The dialog appears only when b is true; createPopupMenu passes false, so there it only
        // hides the entry.
        showSelectionError(s, b, "inserting");
        return false;
    }

    /* only banks and bank collections can be assigned to a bank */
    private boolean canAssignToBank(final SynthNode s, final boolean b) {
        if (s instanceof PatchBankCollection || s instanceof PatchBank
            || s instanceof SequenceBankCollection || s instanceof SequenceBank)
        {
            return true;
        }
        showSelectionError(s, b, "adding");
        return false;
    }

    /**
     * Accepts patches, sequences, their banks and their collections; any other node, such as the
     * synth root, returns false and shows a dialog when b is true.
     */
    final boolean canDeleteItem(final SynthNode s, final boolean b) {
        if (s instanceof PatchBankCollection || s instanceof PatchBank || s instanceof Patch) 
        {
            return true;
        } else if (s instanceof SequenceBankCollection || s instanceof SequenceBank
            || s instanceof Sequence) 
        {
            return true;
        } else {
            showSelectionError(s, b, "deleting");
        }
        return false;
    }

    @Override
    public final SynthTableModel getTableModel() {
        return model;
    }

    /**
     * Returns true for every node that is not a bank or a collection, the synth root included.
     */
    private static boolean isEditableItem(final MultiSelection s) {
        final SynthNode n;
        if (!((n = s.getNode()) instanceof PatchBankCollection)
            && !(n instanceof PatchBank) 
            &&!(n instanceof SequenceBankCollection)
            && !(n instanceof SequenceBank)) 
        {
            return true;
        }
        return false;
    }

    /**
     * A double-click moves between levels. A collection opens its all-banks view. A bank opens its
     * own view, or with Alt returns to ALL_DATA_TABLE. A patch or sequence changes the view only
     * with Alt, going up to its all-banks view. Any other node leaves the view unchanged. The
     * structure-change event that follows makes tableChanged reconfigure the columns. Example:
     * double-clicking a patch bank without Alt switches to BankId.toTableType(that bank's id).
     */
    @Override
    public final void mouseClicked(final MouseEvent e) {
        super.mouseClicked(e);
        final int row = ((JTable) e.getSource()).rowAtPoint(e.getPoint());
        if (e.getClickCount() == 2 && row != -1) {
            final SynthNode n = model.getNodeAt(row);
            SynthTableType type = null;
            if (n instanceof PatchBankCollection) {
                type = SynthTableType.PATCH_ALL_BANKS_TABLE;
            } else if (n instanceof PatchBank) {
                if ((e.getModifiersEx() & MouseEvent.ALT_DOWN_MASK) == 0) {
                    type = BankId.toTableType(((PatchBank) n).getBankId());
                } else {
                    type = SynthTableType.ALL_DATA_TABLE;
                }
            } else if (n instanceof Patch) {
                if ((e.getModifiersEx() & MouseEvent.ALT_DOWN_MASK) != 0) {
                    type = SynthTableType.PATCH_ALL_BANKS_TABLE;
                }
            } else if (n instanceof SequenceBankCollection) {
                type = SynthTableType.SEQUENCE_ALL_BANKS_TABLE;
            } else if (n instanceof SequenceBank) {
                if ((e.getModifiersEx() & MouseEvent.ALT_DOWN_MASK) == 0) {
                    type = BankSlot.toTableType(((SequenceBank) n).getSlot());
                } else {
                    type = SynthTableType.ALL_DATA_TABLE;
                }
            } else if (n instanceof Sequence) {
                if ((e.getModifiersEx() & MouseEvent.ALT_DOWN_MASK) != 0) {
                    type = SynthTableType.SEQUENCE_ALL_BANKS_TABLE;
                }
            }
            if (type != null) {
                model.setTableType(type);
                model.fireTableStructureChanged();
            }
        }
    }

    /**
     * Copy needs the inherited checks and also a patch or sequence in the first selected row.
     */
    @Override
    public final boolean canCopy() {
        if (super.canCopy()) {
            return isEditableSelection();
        }
        return false;
    }

    /**
     * Cut uses the same extra rule as canCopy.
     */
    @Override
    public final boolean canCut() {
        if (super.canCut()) {
            return isEditableSelection();
        }
        return false;
    }

    /**
     * getSelectedRow gives only the first selected row, so other selected rows are not checked.
     * The synth root is rejected first; after that only patches and sequences return true.
     */
    private boolean isEditableSelection() {
        final SynthNode s;
        if ((s = getItemAt(getSelectedRow())) instanceof MuseSynth) {
            return false;
        }
        if (s instanceof Patch) {
            return true;
        }
        if (s instanceof Sequence) {
            return true;
        }
        return false;
    }
}
