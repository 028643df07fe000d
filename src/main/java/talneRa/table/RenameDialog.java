/*
 * Builds and shows a modal rename prompt for a SynthNode and reports whether the user accepted it.
 * showRenameDialog blocks in setVisible until the dialog is hidden or disposed, then returns the
 * accepted flag. The package-visible fields accepted, newName, dialog and renameField are shared
 * with the dialog's listeners; CancelAction, for example, clears accepted. getNewName then returns
 * the entered name cut to the node's text length.
 */
package talneRa.table;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import common.AppInfo;
import common.ui.BackgroundPanel;
import common.synth.SynthNode;

/**
 *  RenameDialog is used for the user to enter a new name during a rename operation.
 *
 *
 */
public final class RenameDialog
{
	String newName = null;
	private int minCount = 0;
	private int maxCount = 0;

	JDialog dialog;
	NameInputPanel renameField;
	boolean accepted = false;

	private int maxLength;
	private SynthNode node;

	public final boolean showRenameDialog(AppInfo frame, Rectangle pos, SynthNode node)
	{
		this.node = node;

		// The node's text length becomes the limit that getNewName enforces.
		maxLength = this.node.getTextLength();

		String caption = this.node.getTypeName();
		renameField = new NameInputPanel(this, this.node, caption);

		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new GridLayout(1, 2));

		contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		contentPanel.add(renameField);

		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new RenameCancelListener(this));

		JButton confirmButton = new JButton("OK");
		confirmButton.setMaximumSize(cancelButton.getPreferredSize());
		confirmButton.addActionListener(new ConfirmListener(this));

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		buttonPanel.add(Box.createVerticalStrut(10));
		buttonPanel.add(confirmButton);
		buttonPanel.add(Box.createVerticalStrut(10));
		buttonPanel.add(cancelButton);
		buttonPanel.add(Box.createVerticalStrut(10));
		buttonPanel.add(Box.createVerticalGlue());

		contentPanel.setOpaque(false);
		renameField.setOpaque(false);
		buttonPanel.setOpaque(false);

		// The third argument makes the dialog modal, so setVisible(true) below does not return
		// until the dialog is hidden or disposed.
		dialog = new JDialog(frame, "Rename " + caption, true);

		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		BackgroundPanel c = new BackgroundPanel();
		c.setLayout(new BorderLayout(10, 10));
		dialog.setContentPane(c);

		dialog.getContentPane().add(contentPanel, BorderLayout.CENTER);

		CancelAction action = new CancelAction(this, "Cancel");
		KeyStroke escape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
		// WHEN_IN_FOCUSED_WINDOW makes Escape run CancelAction whichever component in the dialog
		// has focus.
		dialog.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(escape, "ESCAPE");
		dialog.getRootPane().getActionMap().put("ESCAPE", action);

		dialog.getContentPane().add(buttonPanel, BorderLayout.EAST);
		dialog.pack();

		dialog.setResizable(false);

		Dimension d = dialog.getSize();
		// Centres the dialog on pos. With pos at x 300 and 200 wide, and the dialog 100 wide, x is
		// 300 + 100 - 50 = 350; only a negative x is clamped to 0.
		dialog.setLocation((int) (pos.getX() + (pos.width / 2) - (d.width / 2)), (int) (pos.getY() + (pos.height / 2) - (d.height / 2)));
		if (dialog.getX() < 0)
			dialog.setLocation(0, dialog.getY());

		AppInfo.setHelpId(dialog.getRootPane(), "EditRename");

		dialog.setVisible(true);

		return accepted;
	}

	/**
	 * Requires newName to be set, since a null name throws NullPointerException. A 12-character
	 * name with maxLength 10 is cut to its first 10 characters, and the cut value is also kept in
	 * newName.
	 */
	public final String getNewName()
	{
		//confirm that the length is not too long
		if (newName.length() > maxLength)
			newName = newName.substring(0, maxLength);
		return newName;
	}
}
