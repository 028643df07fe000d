/*
 * Panel of sixteen check boxes labelled S01 to S16, one per sequence bank slot, plus All and None
 * buttons whose listeners call back into setAllSelected. The constructor builds every box
 * unchecked, lays the boxes and buttons out in a grid, then applies the sixteen initial flags in
 * slot order. getSelectedSequences turns the checked boxes into BankSlot values in slot order, and
 * the isBankNNSelected getters mirror the constructor parameters one to one. The check boxes
 * themselves are the only place the selection is held.
 */
package talneRa.table;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import app.sequence.BankSlot;

final class SequenceBankPanel extends JPanel
{
    /**
     * Box N always pairs with constructor flag N, label "S" plus N, getter isBankNNSelected and
     * BankSlot.SNN; keep all five in step when editing.
     */
    private JCheckBox bank01, bank02, bank03, bank04, bank05, bank06, bank07, bank08, bank09, bank10, bank11, bank12, bank13, bank14, bank15, bank16;
    private JButton allButton, noneButton;

    /**
     * Used by the All and None listeners; it writes each of the sixteen boxes, so afterwards none
     * of the earlier mix of states remains.
     */
    public final void setAllSelected(boolean selected)
    {
        bank01.setSelected(selected);
        bank02.setSelected(selected);
        bank03.setSelected(selected);
        bank04.setSelected(selected);
        bank05.setSelected(selected);
        bank06.setSelected(selected);
        bank07.setSelected(selected);
        bank08.setSelected(selected);
        bank09.setSelected(selected);
        bank10.setSelected(selected);
        bank11.setSelected(selected);
        bank12.setSelected(selected);
        bank13.setSelected(selected);
        bank14.setSelected(selected);
        bank15.setSelected(selected);
        bank16.setSelected(selected);
    }

    //***************************************************************************************************************************************
    //***************************************************************************************************************************************
    //CONSTRUCTORS
    SequenceBankPanel(boolean bank01Selected, boolean bank02Selected, boolean bank03Selected, boolean bank04Selected, boolean bank05Selected, 
    				  boolean bank06Selected, boolean bank07Selected, boolean bank08Selected, boolean bank09Selected, boolean bank10Selected, 
    				  boolean bank11Selected, boolean bank12Selected, boolean bank13Selected, boolean bank14Selected, boolean bank15Selected, 
    				  boolean bank16Selected)
    {
        // The shared prefix plus a two-digit suffix gives the labels S01 through S16.
        String prefix = "S";
        // Every box starts unchecked; the caller's flags are applied only at the end of the
        // constructor, after layout.
        bank01 = new JCheckBox(prefix + "01", false);
        bank02 = new JCheckBox(prefix + "02", false);
        bank03 = new JCheckBox(prefix + "03", false);
        bank04 = new JCheckBox(prefix + "04", false);
        bank05 = new JCheckBox(prefix + "05", false);
        bank06 = new JCheckBox(prefix + "06", false);
        bank07 = new JCheckBox(prefix + "07", false);
        bank08 = new JCheckBox(prefix + "08", false);
        bank09 = new JCheckBox(prefix + "09", false);
        bank10 = new JCheckBox(prefix + "10", false);
        bank11 = new JCheckBox(prefix + "11", false);
        bank12 = new JCheckBox(prefix + "12", false);
        bank13 = new JCheckBox(prefix + "13", false);
        bank14 = new JCheckBox(prefix + "14", false);
        bank15 = new JCheckBox(prefix + "15", false);
        bank16 = new JCheckBox(prefix + "16", false);
        allButton = new JButton("All");
        noneButton = new JButton("None");

        // Each listener keeps a reference to this panel, so a press on either button acts on these
        // same sixteen boxes.
        allButton.addActionListener(new SequenceSelectAllListener(this));
        noneButton.addActionListener(new SequenceSelectNoneListener(this));

        // Zero rows with eight columns lets rows grow as needed: the eighteen components fill
        // three rows, S01 to S08, S09 to S16, then All and None alone in the third row, with gaps
        // of 10 pixels across and 20 pixels down.
        setLayout(new GridLayout(0, 8, 10, 20));
        setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Sequence Banks"));

        // GridLayout places components in the order they are added, row by row, so this order
        // fixes where each box and button appears.
        add(bank01);
        add(bank02);
        add(bank03);
        add(bank04);
        add(bank05);
        add(bank06);
        add(bank07);
        add(bank08);
        add(bank09);
        add(bank10);
        add(bank11);
        add(bank12);
        add(bank13);
        add(bank14);
        add(bank15);
        add(bank16);
        add(allButton);
        add(noneButton);

        // Non-opaque boxes let the panel's own background show through behind them.
        bank01.setOpaque(false);
        bank02.setOpaque(false);
        bank03.setOpaque(false);
        bank04.setOpaque(false);
        bank05.setOpaque(false);
        bank06.setOpaque(false);
        bank07.setOpaque(false);
        bank08.setOpaque(false);
        bank09.setOpaque(false);
        bank10.setOpaque(false);
        bank11.setOpaque(false);
        bank12.setOpaque(false);
        bank13.setOpaque(false);
        bank14.setOpaque(false);
        bank15.setOpaque(false);
        bank16.setOpaque(false);

        // Flags are matched by position only; passing them in a different order would check the
        // wrong banks without any error.
        bank01.setSelected(bank01Selected);
        bank02.setSelected(bank02Selected);
        bank03.setSelected(bank03Selected);
        bank04.setSelected(bank04Selected);
        bank05.setSelected(bank05Selected);
        bank06.setSelected(bank06Selected);
        bank07.setSelected(bank07Selected);
        bank08.setSelected(bank08Selected);
        bank09.setSelected(bank09Selected);
        bank10.setSelected(bank10Selected);
        bank11.setSelected(bank11Selected);
        bank12.setSelected(bank12Selected);
        bank13.setSelected(bank13Selected);
        bank14.setSelected(bank14Selected);
        bank15.setSelected(bank15Selected);
        bank16.setSelected(bank16Selected);
    }

    //***************************************************************************************************************************************
    //***************************************************************************************************************************************
    //PUBLIC METHODS
    public final Vector getSelectedSequences()
    {
        // A new raw Vector is built on each call; it is empty when no box is checked, and its
        // order is always S01 to S16 rather than the order the user clicked.
        Vector container = new Vector();

        if(bank01.isSelected()) container.add(BankSlot.S01);
        if(bank02.isSelected()) container.add(BankSlot.S02);
        if(bank03.isSelected()) container.add(BankSlot.S03);
        if(bank04.isSelected()) container.add(BankSlot.S04);
        if(bank05.isSelected()) container.add(BankSlot.S05);
        if(bank06.isSelected()) container.add(BankSlot.S06);
        if(bank07.isSelected()) container.add(BankSlot.S07);
        if(bank08.isSelected()) container.add(BankSlot.S08);
        if(bank09.isSelected()) container.add(BankSlot.S09);
        if(bank10.isSelected()) container.add(BankSlot.S10);
        if(bank11.isSelected()) container.add(BankSlot.S11);
        if(bank12.isSelected()) container.add(BankSlot.S12);
        if(bank13.isSelected()) container.add(BankSlot.S13);
        if(bank14.isSelected()) container.add(BankSlot.S14);
        if(bank15.isSelected()) container.add(BankSlot.S15);
        if(bank16.isSelected()) container.add(BankSlot.S16);

        return container;
    }

    /**
     * Each getter reads its box's live state, so the value reflects any All, None or manual clicks
     * made since construction.
     */
    public final boolean isBank01Selected()
    { return bank01.isSelected(); }

    public final boolean isBank02Selected()
    { return bank02.isSelected(); }

    public final boolean isBank03Selected()
    { return bank03.isSelected(); }

    public final boolean isBank04Selected()
    { return bank04.isSelected(); }

    public final boolean isBank05Selected()
    { return bank05.isSelected(); }

    public final boolean isBank06Selected()
    { return bank06.isSelected(); }

    public final boolean isBank07Selected()
    { return bank07.isSelected(); }

    public final boolean isBank08Selected()
    { return bank08.isSelected(); }

    public final boolean isBank09Selected()
    { return bank09.isSelected(); }

    public final boolean isBank10Selected()
    { return bank10.isSelected(); }

    public final boolean isBank11Selected()
    { return bank11.isSelected(); }

    public final boolean isBank12Selected()
    { return bank12.isSelected(); }

    public final boolean isBank13Selected()
    { return bank13.isSelected(); }

    public final boolean isBank14Selected()
    { return bank14.isSelected(); }

    public final boolean isBank15Selected()
    { return bank15.isSelected(); }

    public final boolean isBank16Selected()
    { return bank16.isSelected(); }

}
