package talneRa.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import common.synth.Prefs;
import common.synth.SynthNode;

/** Manage rendering of Cells in a workspace tree.
 */

public final class TreeRenderer extends DefaultTreeCellRenderer
{
    /** The tree being rendered. */
    private WorkspaceTree tree;

    /**
     * Reads the tree background once, so later background changes are not picked up.
     */
    public TreeRenderer(WorkspaceTree tree)
    {
        super();
        this.tree = tree;
        if (Prefs.translucentTrees)
        {
            Color background = tree.getBackground();
            // Keeps the tree's RGB with alpha 0, so unselected cells paint nothing and the tree
            // background shows.
            setBackgroundNonSelectionColor(new Color(
                background.getRed(), background.getGreen(), background.getBlue(), 0));
            setOpaque(false);
        }
    }

    /** Configures the renderer based on the passed in components.
     *
     *   @param	tree		JTree we are drawing in
     *   @param	value	the TreeNode we are drawing
     *   @param	sel		true if the node is selected
     *   @param	expanded	true if the node is expanded
     *   @param	leaf		true if the node is a leaf node
     *   @param	row		row index where the node is being drawn
     *   @param	focus	true if the node has the focus
     *
     *   @return	Component that the Tree will render
     */

    @Override
    public final Component getTreeCellRendererComponent(JTree tree, Object value,
        boolean sel, boolean expanded,
        boolean leaf, int row, boolean focus)
    {

        // Get defaults
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, focus);

        // Test if the assigned synthesizer is write-protected.
        if ((this.tree.rootNode != null) && !this.tree.rootNode.isWritable())
        {
            // Draw the text in blue
            setForeground(Color.blue);
            // One renderer paints every cell, so each branch resets all text colors to keep one
            // cell's color off the next.
            setTextNonSelectionColor(Color.blue);
            setTextSelectionColor(Color.blue);
            // Every branch clears opacity, so the renderer ends up transparent even when
            // translucentTrees is off.
            setOpaque(false);
        }

        else if (((SynthNode) value).isValid())
        {
            // Draw the text in red
            setForeground(Color.red);
            // Write protection takes precedence over this test. Every value must be a SynthNode,
            // or the cast throws.
            setTextNonSelectionColor(Color.red);
            setTextSelectionColor(Color.red);
            setOpaque(false);
        }
        // Otherwise
        else
        {
            // Draw the text in black
            setForeground(Color.black);
            setTextNonSelectionColor(Color.black);
            setTextSelectionColor(Color.black);
            setOpaque(false);
        }
        // Draw the selected text in light-gray so it will be readable
        setBackgroundSelectionColor(Color.LIGHT_GRAY);
        // Applied after the branches for every cell, so selection colors never depend on node
        // state.
        setBorderSelectionColor(Color.LIGHT_GRAY);
        return this;
    }
}
