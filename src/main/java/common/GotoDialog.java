package common;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * GotoDialog allows the user to select an item from a list for navigation.
 * The item types are supplied by an ItemSource.
 */
final class GotoDialog extends BaseDialog implements ItemListener {
    private FormPanel panel;
    private JComboBox typeBox = new JComboBox();
    private JSpinner numberSpinner;
    private SpinnerNumberModel numberModel;

    /**
     * Initializes GotoDialog using the item types supplied by an ItemSource,
     * each an ItemType holding its range of items.
     *
     * @param owner Window owning this dialog.
     * @param bounds Area on screen to center this dialog.
     * @param selection Source filling the list of item types.
     * @param type Initial type selected in dialog.
     * @param item Initial item selected within list selected by <i>type</i>.
     */
    public GotoDialog(
        JFrame owner,
        Rectangle bounds,
        ItemSource selection,
        int type,
        int item) {
        super(owner, "Goto");
        // The combo box is filled from the source first; the selection and the spinner range
        // depend on what it holds.
        selection.fillTypes(typeBox);
        // If no entry matches type, the combo box keeps its default selection, which is the first
        // entry when there is one.
        for (int typeNo = 0; typeNo < typeBox.getItemCount(); typeNo++) {
            int startAt = ((ItemType)typeBox.getItemAt(typeNo)).getType();
            if (startAt == type) {
                typeBox.setSelectedIndex(typeNo);
                break;
            }
        }
        // Nothing is laid out when no item type is available.
        if (typeBox.getSelectedItem() != null) {
            int lastItem = ((ItemType) typeBox.getSelectedItem()).getLastItem();
            int firstItem = ((ItemType) typeBox.getSelectedItem()).getFirstItem();
            // An item outside the range falls back to the first item, even when it is above the
            // last. With range 1..8, item 12 becomes 1 and item 0 becomes 1.
            if (item > lastItem)
                item = firstItem;
            if (item < firstItem)
                item = firstItem;
            numberModel =
                new SpinnerNumberModel(
                    item,
                    firstItem,
                    lastItem,
                    1);
            numberSpinner = new JSpinner(numberModel);
            // The listener is added after the initial selection is made, so that selection does
            // not call itemStateChanged before numberModel exists.
            typeBox.addItemListener(this);
            panel = new FormPanel();
            panel.setBorder(BorderFactory.createEtchedBorder());
            panel.addRow("Item Type", typeBox);
            panel.addRow("Item Number", numberSpinner);
            setContentPane(panel);
            setResizable(false);
            pack();
            Dimension size = getSize();
            // Example: bounds at y=50 and 400 high with a 100 high dialog gives y = 50 + 200 - 50
            // = 200.
            setLocation(
                (int) (
                    bounds.getX()
                        + bounds.width / 2
                        - size.width / 2),
                (int) (
                    bounds.getY()
                        + bounds.height / 2
                        - size.height / 2));
            if (getX() < 0)
                setLocation(0, getY());
            AppInfo.setHelpId(getRootPane(), "Goto");
        }
    }

    /**
     * Returns the number selected by user.
     *
     * @return Number of item selected by user.
     */
    public final int getNumber() {
        // Commits text typed into the spinner but not yet committed. Text that cannot be parsed is
        // ignored, so the last valid value is returned.
        try { numberSpinner.commitEdit(); } catch (java.text.ParseException e) { }
        return numberModel.getNumber().intValue();
    }

    /**
     * Returns an int indicating what type of element was selected by the user.
     *
     * @return Type selected by user.
     */
    public final int getItemType() {
        return ((ItemType)typeBox.getSelectedItem()).getType();
    }

    /**
     * Changes spinner range to match changed model selection.
     *
     * @param e Item event containing new element selection.
     */
    @Override
    public final void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            ItemType item = (ItemType) e.getItem();
            // The current value is moved into the new range before the bounds change. With value
            // 40 and a new range of 1..16, the value becomes 16.
            if (numberModel.getNumber().intValue() > item.getLastItem())
                numberModel.setValue(new Integer(item.getLastItem()));
            if (numberModel.getNumber().intValue() < item.getFirstItem())
                numberModel.setValue(new Integer(item.getFirstItem()));
            numberModel.setMaximum(new Integer(item.getLastItem()));
            numberModel.setMinimum(new Integer(item.getFirstItem()));
        }
    }

}
