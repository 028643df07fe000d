package common;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JComponent;

/** Swing helpers. */
public final class UiUtil {

	/** Lays out and repaints the component. */
	public static void refresh(Component c) {
		c.invalidate();
		c.validate();
		c.repaint();
	}

	/** Returns a listener running the component's own action named by the
	 *  action command ("cut", "copy", "paste", "delete") on the component. */
	public static ActionListener clipboardActions(final JComponent c) {
		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Action action = c.getActionMap().get(e.getActionCommand());
				if (action != null) {
					action.actionPerformed(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, e.getActionCommand()));
				}
			}
		};
	}
}
