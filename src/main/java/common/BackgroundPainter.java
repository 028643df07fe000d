package common;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;

/** Paints the backdrop of a component. */
public abstract class BackgroundPainter implements ActionListener {

	private Component component;

	/** Paints the backdrop. */
	public abstract void paint(Graphics g);

	/** Sets the component whose backdrop is painted. */
	public final void setComponent(Component component) {
		this.component = component;
	}

	final Component getComponent() {
		return component;
	}

	/** Loads the image at the given address, or returns null if there is none. */
	final Image loadImage(URL url) {
		return url == null ? null : new ImageIcon(url).getImage();
	}
}
