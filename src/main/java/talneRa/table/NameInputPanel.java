/*
 * Swing panel holding one restricted text field, prefilled with a SynthNode's trimmed text and
 * given that node's text length, inside an etched titled border built from the prompt; getName
 * hands back whatever the field currently holds.
 */
package talneRa.table;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import common.synth.SynthNode;

final class NameInputPanel extends JPanel
{
    private common.RestrictedTextField nameField;

    private RenameDialog dialog;
    //***************************************************************************************************************************************
    //***************************************************************************************************************************************
    //CONSTRUCTORS
    NameInputPanel(RenameDialog dialog, SynthNode node, String prompt)
    {
        super();
        this.dialog = dialog;
        // The third argument is a caret-led character class, so it matches any single character
        // outside the listed capitals, digits and punctuation.
        nameField = new common.RestrictedTextField(node.getTrimmedText(), node.getTextLength(), "[^A-Z0-9;=@!#$%\\^&()+,\\]\\-_,{}~'`]");
        nameField.setBorder(BorderFactory.createLoweredBevelBorder());
        setLayout(new FlowLayout(FlowLayout.LEFT));
        // The title is the prompt plus " Name", so a prompt of "Patch" gives a border titled
        // "Patch Name".
        setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), prompt + " Name"));
        add(nameField);
    }

    /**
     * This overrides Component.getName, so callers get the typed text rather than the component's
     * own name property.
     */
    public final String getName()
    { return nameField.getText(); }
}
