/*
 * Paints the usual panel background, then, when the preference is on, a tiled backdrop through a
 * painter bound to this panel once.
 */
package common.ui;

import java.awt.Graphics;

import javax.swing.JPanel;

import common.BackgroundPainter;
import common.TiledBackground;
import common.synth.Prefs;

/** A panel showing the tiled backdrop when Prefs.viewBackdropInChildWindow is set. */
public final class BackgroundPanel extends JPanel {

	private BackgroundPainter painter = new TiledBackground();

	public BackgroundPanel() {
		painter.setComponent(this);
	}

	@Override
	protected final void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Checked on every repaint, so turning it on or off needs only a repaint.
		if (Prefs.viewBackdropInChildWindow) {
			painter.paint(g);
		}
	}
}
