/*
 * Builds a fixed-size dialog with one combo box of categories, preselects the given index and
 * centers itself on the caller's bounds. Once it closes, the caller reads the chosen position with
 * getCategoryIndex.
 */
package common;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;

/**
 * FindCategoryDialog lets the user pick a category to find.
 */
final class FindCategoryDialog extends BaseDialog {
    private FormPanel panel;
    private JComboBox categoryBox;

    /**
     * FindCategoryDialog constructor, centered on the given bounds.
     */
    public FindCategoryDialog(
        JFrame owner,
        Rectangle bounds,
        int selected,
        Vector categories) {
        super(owner, "Find");
        this.categoryBox = new JComboBox(categories);
        // The index must lie between -1 and the list size minus one, or the combo box rejects it.
        // With -1 nothing is selected, and getCategoryIndex then returns -1.
        categoryBox.setSelectedIndex(selected);
        panel = new FormPanel();
        panel.setBorder(BorderFactory.createEtchedBorder());
        panel.addRow("Find Category", categoryBox);
        setContentPane(panel);
        setResizable(false);
        pack();
        Dimension size = getSize();
        setLocation(
            (int) (
                bounds.getX()
                    + bounds.width / 2
                    - size.width / 2),
            (int) (
                bounds.getY()
                    + bounds.height / 2
                    - size.height / 2));
        // Only a left edge pushed past zero by centering is pulled back on screen.
        if (getX() < 0)
            setLocation(0, getY());
        AppInfo.setHelpId(getRootPane(), "FindCategory");
    }

    /** Return the index of the selected category. */
    public final int getCategoryIndex() {
        return (categoryBox.getSelectedIndex());
    }

}
