package common;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** A panel of rows, each a label and the component it names. */
public final class FormPanel extends JPanel {

	private int rows = 0;

	public FormPanel() {
		super(new GridBagLayout());
	}

	/** Adds a row of the given label and component. */
	public final void addRow(String label, Component component) {
		addLabeledRow(new JLabel(label), component);
	}

	/** Adds a row of the given label and component. */
	public final void addLabeledRow(JLabel label, Component component) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = rows++;
		c.insets = new Insets(4, 6, 4, 6);
		c.anchor = GridBagConstraints.WEST;
		add(label, c);
		c.gridx = 1;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		add(component, c);
	}

	/** Adds a row taking up the remaining height. */
	public final void addFiller() {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = rows++;
		c.weighty = 1;
		add(Box.createGlue(), c);
	}
}
