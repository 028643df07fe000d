/*
 * Renders bank table cells and paints its own selection background. When translucent selection is
 * preferred, that background is the table's selection color at alpha 128 of 255; otherwise it is
 * light gray, set on first render. Each render records whether the cell is selected and colors the
 * text red when the row's item reports valid, black otherwise. paintComponent fills the cell
 * before the normal text is drawn.
 */
package talneRa.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class SelectionHighlightRenderer extends DefaultTableCellRenderer
{
	private BankTable table;
	private Color selectionColor;
	private boolean selected = false;

	public SelectionHighlightRenderer (BankTable table)
	{
		super ();

		this.table = table;

		if (common.synth.Prefs.translucentSelection)
    	{
    		Color selectionBackground = table.getSelectionBackground();
    		this.selectionColor = new Color (selectionBackground.getRed(), selectionBackground.getGreen(), selectionBackground.getBlue(), 128);

    		setOpaque (false);
    	}
    	else
    	{
    		setOpaque (true);
    	}
	}

    @Override
    public final Component getTableCellRendererComponent (JTable jt, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
		// Stored because paintComponent gets no selection flag; one renderer serves every cell, so
		// the value only holds for the cell currently being rendered.
		this.selected = isSelected;

		super.getTableCellRendererComponent (jt, value, isSelected, hasFocus, row, column);

		if (table.getItemAt (row).isValid())
		{
            setForeground (Color.red);
            setOpaque (false);
		}
		else
		{
            setForeground (Color.black);
            setOpaque (false);
		}

		if (this.selectionColor == null)
		{
			this.selectionColor = Color.LIGHT_GRAY;
		}

		return this;
   	}

   	@Override
   	public final void paintComponent (Graphics g)
   	{
   		if (selected)
   		{
   			// The fill comes before super.paintComponent so the text is drawn on top of it.
   			g.setColor (selectionColor);
   			g.fillRect (0, 0, getWidth(), getHeight());
   		}

   		super.paintComponent (g);
   	}
}
