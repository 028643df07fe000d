/*
 * Swing panel of sixteen bank check boxes, labelled P01 to P16, with All and None buttons, laid
 * out in an eight-column grid. The constructor takes the initial state of each box in bank order.
 * Callers then read the state back either box by box through the isBankNNSelected accessors or as
 * a list of BankId values from getSelectedPatches. The All and None buttons change every box
 * through setAllSelected, by way of SelectAllListener and SelectNoneListener.
 */
package talneRa.table;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import app.patch.BankId;

/**
 *  Panel with 16 check boxes to select patch banks, plus All and None buttons
 *
 */
final class PatchListPanel extends JPanel
{
	/**
	 * One box per bank; the field number, the caption and the BankId constant all follow the same
	 * bank number.
	 */
	private JCheckBox bank01;
	private JCheckBox bank02;
	private JCheckBox bank03;
	private JCheckBox bank04;
	private JCheckBox bank05;
	private JCheckBox bank06;
	private JCheckBox bank07;
	private JCheckBox bank08;
	private JCheckBox bank09;
	private JCheckBox bank10;
	private JCheckBox bank11;
	private JCheckBox bank12;
	private JCheckBox bank13;
	private JCheckBox bank14;
	private JCheckBox bank15;
	private JCheckBox bank16;
	private JButton allButton;
	private JButton noneButton;

	/**
	 * Each accessor reports the live check box state, so it reflects user clicks and All or None
	 * presses made since construction.
	 */
	public final boolean isBank01Selected()
	{
		return bank01.isSelected();
	}

	public final boolean isBank02Selected()
	{
		return bank02.isSelected();
	}

	public final boolean isBank03Selected()
	{
		return bank03.isSelected();
	}

	public final boolean isBank04Selected()
	{
		return bank04.isSelected();
	}

	public final boolean isBank05Selected()
	{
		return bank05.isSelected();
	}

	public final boolean isBank06Selected()
	{
		return bank06.isSelected();
	}

	public final boolean isBank07Selected()
	{
		return bank07.isSelected();
	}

	public final boolean isBank08Selected()
	{
		return bank08.isSelected();
	}

	public final boolean isBank09Selected()
	{
		return bank09.isSelected();
	}

	public final boolean isBank10Selected()
	{
		return bank10.isSelected();
	}

	public final boolean isBank11Selected()
	{
		return bank11.isSelected();
	}

	public final boolean isBank12Selected()
	{
		return bank12.isSelected();
	}

	public final boolean isBank13Selected()
	{
		return bank13.isSelected();
	}

	public final boolean isBank14Selected()
	{
		return bank14.isSelected();
	}

	public final boolean isBank15Selected()
	{
		return bank15.isSelected();
	}

	public final boolean isBank16Selected()
	{
		return bank16.isSelected();
	}

	/**
	 * Sets all sixteen boxes to the same value; this is what the All and None buttons call.
	 */
	public final void setAllSelected(boolean value)
	{
		bank01.setSelected(value);
		bank02.setSelected(value);
		bank03.setSelected(value);
		bank04.setSelected(value);
		bank05.setSelected(value);
		bank06.setSelected(value);
		bank07.setSelected(value);
		bank08.setSelected(value);
		bank09.setSelected(value);
		bank10.setSelected(value);
		bank11.setSelected(value);
		bank12.setSelected(value);
		bank13.setSelected(value);
		bank14.setSelected(value);
		bank15.setSelected(value);
		bank16.setSelected(value);
	}

	PatchListPanel(boolean bank01Selected, boolean bank02Selected, boolean bank03Selected, boolean bank04Selected, boolean bank05Selected, boolean bank06Selected, boolean bank07Selected, boolean bank08Selected, boolean bank09Selected, boolean bank10Selected, boolean bank11Selected, boolean bank12Selected, boolean bank13Selected, boolean bank14Selected, boolean bank15Selected, boolean bank16Selected)
	{
		// Boxes start unchecked and receive their real initial state at the end of the
		// constructor, after they have been added to the panel.
		bank01 = new JCheckBox("P" + "01", false);
		bank02 = new JCheckBox("P" + "02", false);
		bank03 = new JCheckBox("P" + "03", false);
		bank04 = new JCheckBox("P" + "04", false);
		bank05 = new JCheckBox("P" + "05", false);
		bank06 = new JCheckBox("P" + "06", false);
		bank07 = new JCheckBox("P" + "07", false);
		bank08 = new JCheckBox("P" + "08", false);
		bank09 = new JCheckBox("P" + "09", false);
		bank10 = new JCheckBox("P" + "10", false);
		bank11 = new JCheckBox("P" + "11", false);
		bank12 = new JCheckBox("P" + "12", false);
		bank13 = new JCheckBox("P" + "13", false);
		bank14 = new JCheckBox("P" + "14", false);
		bank15 = new JCheckBox("P" + "15", false);
		bank16 = new JCheckBox("P" + "16", false);

		allButton = new JButton("All");
		noneButton = new JButton("None");

		// Each listener keeps a reference to this panel and acts on it only through
		// setAllSelected.
		allButton.addActionListener(new SelectAllListener(this));
		noneButton.addActionListener(new SelectNoneListener(this));

		// Zero rows lets GridLayout add rows as needed, with eight columns, a 10 pixel horizontal
		// gap and a 20 pixel vertical gap. The sixteen boxes fill two rows and the All and None
		// buttons start a third.
		setLayout(new GridLayout(0, 8, 10, 20));

		setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Patch Banks"));

		// The order of adding fixes the grid position, filling each row left to right, so P01 to
		// P08 make the first row.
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

		// Non-opaque boxes let the panel background, or its parent's, show through.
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

		//set initial selections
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

	/**
	 * Builds a new raw Vector holding the BankId of each checked box in bank order. With P02 and
	 * P05 checked it returns P02 then P05; with nothing checked it is empty rather than null.
	 */
	public final Vector getSelectedPatches()
	{
		Vector v = new Vector();

		if (bank01.isSelected())
			v.add(BankId.P01);

		if (bank02.isSelected())
			v.add(BankId.P02);

		if (bank03.isSelected())
			v.add(BankId.P03);

		if (bank04.isSelected())
			v.add(BankId.P04);

		if (bank05.isSelected())
			v.add(BankId.P05);

		if (bank06.isSelected())
			v.add(BankId.P06);

		if (bank07.isSelected())
			v.add(BankId.P07);

		if (bank08.isSelected())
			v.add(BankId.P08);

		if (bank09.isSelected())
			v.add(BankId.P09);

		if (bank10.isSelected())
			v.add(BankId.P10);

		if (bank11.isSelected())
			v.add(BankId.P11);

		if (bank12.isSelected())
			v.add(BankId.P12);

		if (bank13.isSelected())
			v.add(BankId.P13);

		if (bank14.isSelected())
			v.add(BankId.P14);

		if (bank15.isSelected())
			v.add(BankId.P15);

		if (bank16.isSelected())
			v.add(BankId.P16);

		return v;
	}
}
