package common;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/** A modal dialog closed by OK, which applies its changes, or by Cancel
 *  and Escape, which leave everything as it was. */
public class BaseDialog extends JDialog {

	private boolean accepted = false;

	protected BaseDialog(JFrame owner, String title) {
		super(owner, title, true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/** Applies the values of the dialog; called when OK is chosen. */
	public void applyChanges() {
	}

	/** Shows the dialog, with OK and Cancel below its contents, until it is
	 *  closed. Returns whether OK was chosen. */
	public final boolean showDialog() {
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> close(true));
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> close(false));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		JPanel root = new JPanel(new BorderLayout());
		root.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		root.add(getContentPane(), BorderLayout.CENTER);
		root.add(buttons, BorderLayout.SOUTH);
		setContentPane(root);
		getRootPane().setDefaultButton(ok);
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
			.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESCAPE");
		getRootPane().getActionMap().put("ESCAPE", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				close(false);
			}
		});
		pack();
		setVisible(true);
		return accepted;
	}

	private void close(boolean ok) {
		accepted = ok;
		if (ok) {
			applyChanges();
		}
		dispose();
	}
}
