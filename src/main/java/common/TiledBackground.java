package common;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;

/**
 * TiledBackground is a {@link BackgroundPainter} specially tailored to
 * provide tiled background images that change.
 * The action command is assumed to name an image resource.
 *
 * @see BackgroundPainter
 */
public final class TiledBackground extends BackgroundPainter {
    /**
     * The default tile is found through the system class loader, while tiles named later are found
     * relative to this class.
     */
    private Image tile =
        loadImage(ClassLoader.getSystemResource("images/InternalFrame.gif"));

    /**
     * The action command is assumed to be the resource name of an image.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        // Class.getResource resolves a name without a leading '/' relative to this class's
        // package.
        tile = loadImage(getClass().getResource(e.getActionCommand()));
        // Repaints right away so the new tile shows without waiting for another paint request.
        getComponent().repaint();
    }

    /**
     * paint() assumes the current image and draws the backdrop with
     * no image resizing.
     */
    @Override
    public final void paint(Graphics g) {
        if (tile != null) {
            int width = getComponent().getWidth();
            int height = getComponent().getHeight();
            int tileWidth = tile.getWidth(null);
            int tileHeight = tile.getHeight(null);
            // Tiles are placed from the top-left corner at full size. Tiles in the last column and
            // row are clipped at the component's edges.
            for (int x = 0; x < width; x += tileWidth)
                for (int y = 0; y < height; y += tileHeight)
                    g.drawImage(tile, x, y, getComponent());
        }
    }

}
