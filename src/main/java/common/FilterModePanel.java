/*
 * Shows two radio buttons in one ButtonGroup under a titled border, selecting the first for mode 0
 * and the second for any other value; getMode reads back 0 or 1.
 */
package common;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/** A titled choice between two filter modes; mode 0 is the first. */
public final class FilterModePanel extends JPanel {

	private JRadioButton first;

	public FilterModePanel(String title, String firstMode, String secondMode, int mode) {
		super(new FlowLayout(FlowLayout.LEFT));
		setBorder(BorderFactory.createTitledBorder(title));
		first = new JRadioButton(firstMode, mode == 0);
		JRadioButton second = new JRadioButton(secondMode, mode != 0);
		ButtonGroup group = new ButtonGroup();
		group.add(first);
		group.add(second);
		// Transparent buttons let the panel's background show behind them.
		first.setOpaque(false);
		second.setOpaque(false);
		add(first);
		add(second);
	}

	/** Returns the mode chosen. */
	public final int getMode() {
		return first.isSelected() ? 0 : 1;
	}
}
