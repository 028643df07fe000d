package common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Browses for the path of a FilePanel. */
final class PathListener implements ActionListener {

	private FilePanel panel;

	PathListener(FilePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.browse();
	}
}
