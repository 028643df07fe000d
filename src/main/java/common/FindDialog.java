/*
 * Collects a search string and three options, then gives the caller a pattern for the Java regex
 * library. With wildcards off, getFindPattern escapes regex metacharacters so the text matches
 * literally; with them on, the text itself is the regex. While wildcards are on,
 * updateEnabledState clears and disables the case and whole-name boxes.
 */
package common;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * FindDialog allows the user to enter text to find.
 */
final class FindDialog extends BaseDialog {
    private FormPanel panel;
    private JTextField findField;
    private JCheckBox matchCaseBox;
    private JCheckBox wholeNameBox;
    private JCheckBox wildcardBox;

    /**
     * FindDialog constructor, centered on the given bounds.
     */
    public FindDialog(
        JFrame owner,
        Rectangle bounds,
        String pattern,
        boolean isCase,
        boolean isWhole,
        boolean isWildcard) {
        super(owner, "Find");
        findField = new JTextField(pattern, 12);
        matchCaseBox = new JCheckBox("Match Case");
        wholeNameBox = new JCheckBox("Match Whole Name");
        wildcardBox = new JCheckBox(new WildcardAction(this, "Use Wildcards"));
        panel = new FormPanel();
        panel.setBorder(BorderFactory.createEtchedBorder());
        panel.addRow("Find What", findField);
        panel.addRow("", matchCaseBox);
        panel.addRow("", wholeNameBox);
        panel.addRow("", wildcardBox);
        // The initial states are set before updateEnabledState runs. A dialog opened with
        // wildcards on therefore starts with the other two boxes cleared and disabled, whatever
        // isCase and isWhole were.
        matchCaseBox.setSelected(isCase);
        wholeNameBox.setSelected(isWhole);
        wildcardBox.setSelected(isWildcard);
        matchCaseBox.setOpaque(false);
        wholeNameBox.setOpaque(false);
        wildcardBox.setOpaque(false);
        updateEnabledState();
        setContentPane(panel);
        setResizable(false);
        // pack must run first so that getSize reports the laid-out size used for centering. For
        // example, bounds at x 100 with width 400 and a 200-wide dialog give x = 100 + 200 - 100 =
        // 200.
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
        if (getX() < 0)
            setLocation(0, getY());
        AppInfo.setHelpId(getRootPane(), "Find");
    }

    /** Return if this search is case-sensitive. */
    public final boolean isMatchCase() {
        return matchCaseBox.isSelected();
    }

    /** Return if this search must be an entire word. */
    public final boolean isMatchWholeName() {
        return wholeNameBox.isSelected();
    }

    /** Return a regular expression compliant with the Java regex library. */
    public final String getFindPattern() {
        // With wildcards on, the raw text is the regex, so a malformed pattern reaches the caller
        // unchanged.
        if (wildcardBox.isSelected())
            return findField.getText();
        else {
            String pattern = findField.getText();
            StringBuffer result = new StringBuffer(50);
            // Each of the fourteen metacharacters listed below gets a backslash in front, and all
            // other characters are copied as they are. So "a.b*" becomes "a\.b\*", and an empty
            // field gives an empty pattern.
            for (int chPos = 0; chPos < pattern.length(); ++chPos) {
                char ch = pattern.charAt(chPos);
                if (ch == '.')
                    result.append("\\.");
                else if (ch == '\\')
                    result.append("\\\\");
                else if (ch == '*')
                    result.append("\\*");
                else if (ch == '+')
                    result.append("\\+");
                else if (ch == '?')
                    result.append("\\?");
                else if (ch == '|')
                    result.append("\\|");
                else if (ch == '{')
                    result.append("\\{");
                else if (ch == '}')
                    result.append("\\}");
                else if (ch == '[')
                    result.append("\\[");
                else if (ch == ']')
                    result.append("\\]");
                else if (ch == '(')
                    result.append("\\(");
                else if (ch == ')')
                    result.append("\\)");
                else if (ch == '^')
                    result.append("\\^");
                else if (ch == '$')
                    result.append("\\$");
                else
                    result.append(ch);
            }
            return result.toString();
        }
    }

    /** Return if the search should use regular expression wildcards. */
    public final boolean isWildcard() {
        return wildcardBox.isSelected();
    }

    /** Updates whether searching by case or by whole words can be done. */
    final void updateEnabledState() {
        // Turning wildcards off does not restore earlier ticks: boxes cleared while wildcards were
        // on stay unticked.
        if (wildcardBox.isSelected()) {
            matchCaseBox.setSelected(false);
            wholeNameBox.setSelected(false);
            matchCaseBox.setEnabled(false);
            wholeNameBox.setEnabled(false);
        } else {
            matchCaseBox.setEnabled(true);
            wholeNameBox.setEnabled(true);
        }
    }

}
