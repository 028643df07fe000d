package talneRa.table;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

import common.AppInfo;
import common.ui.BackgroundPanel;
import talneRa.TalneRa;

/** Muse New File Dialog Options.
 *
 */

public final class NewFileDialog
{
    /** Was the operation cancelled? Only OK accepts it. */
    boolean cancelled = true;
    /** The panel listing the contents of the new file. */
    private ContentsPanel contentsPanel;
    /** Our little dialog. */
    JDialog dialog;
    /** The holder frame. */
    private JFrame parentFrame;

    /** @return true if the dialog operation was cancelled.*/
    public final boolean isCancelled()
    {
        // Read it after show() returns. It starts true, so on first use closing the window from
        // the title bar counts as a cancel.
        return cancelled;
    }

    /** Action to show this dialog. */

    public final void show(TalneRa aFrame)
    {
        // Builds a fresh dialog on every call and blocks here until the modal dialog is hidden or
        // disposed.
        parentFrame = aFrame;
        JPanel panel;

        // Create the new-file selection panel.
        contentsPanel = new ContentsPanel(this);

        // Wrap the Options panel with an empty border.
        panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(contentsPanel);

        // Create the Cancel Button.
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new CancelListener(this));

        // Create the Ok Button.
        JButton okButton = new JButton("OK");
        // In the vertical box, OK can widen only up to Cancel's preferred size, so the two buttons
        // match in width.
        okButton.setMaximumSize(cancelButton.getPreferredSize());
        okButton.addActionListener(new OkListener(this));

        // Create the button panel and place in the Cancel and Ok Buttons.
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        buttonPanel.add(Box.createVerticalStrut(10));
        buttonPanel.add(okButton);
        buttonPanel.add(Box.createVerticalStrut(10));
        buttonPanel.add(cancelButton);
        buttonPanel.add(Box.createVerticalStrut(10));
        buttonPanel.add(Box.createVerticalGlue());

        panel.setOpaque(false);
        contentsPanel.setOpaque(false);
        buttonPanel.setOpaque(false);

        // Create the dialog.
        dialog = new JDialog(parentFrame,
			      "muse.factory New File Options", true);
        // A title-bar close only disposes the dialog; cancelled keeps its current value.
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        BackgroundPanel newContentPane = new BackgroundPanel();

        newContentPane.setLayout(new BorderLayout(10, 10));
        dialog.setContentPane(newContentPane);

        //Add contents to the dialog.
        dialog.getContentPane().add(panel, BorderLayout.CENTER);
        dialog.getContentPane().add(buttonPanel, BorderLayout.EAST);

        //Display the dialog.
        dialog.pack();
        dialog.setResizable(false);

        // Center the dialog.
        Dimension frameSize = parentFrame.getSize();
        // Read after pack(), so this is the laid-out size.
        Dimension dialogSize = dialog.getSize();
        // Example: a frame at (100, 50) sized 800x600 with a 400x300 dialog gives (300, 200). A
        // dialog larger than the frame gets a negative offset.
        dialog.setLocation(parentFrame.getX() +
		(frameSize.width - dialogSize.width) / 2,
		parentFrame.getY() +
		(frameSize.height - dialogSize.height) / 2);

        // Set the help
        AppInfo.setHelpId(dialog.getRootPane(), "FileNew");

        // Set the Escape key to act as a cancel
        KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
        JRootPane rootPane = dialog.getRootPane();
        // WHEN_IN_FOCUSED_WINDOW fires whichever component has focus. The "ESCAPE" key must match
        // the ActionMap entry below.
        rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(escapeKey, "ESCAPE");
        rootPane.getActionMap().put("ESCAPE", new EscapeAction(this));

        //Pop-It
        dialog.setVisible(true);
    }

    /** @return the Patches to be created.*/
    public final Vector getPatchSelection()
    {
        // Valid only after show() has run; before that contentsPanel is null.
        return contentsPanel.getPatches();
    }

    /** @return the Sequences to be created.*/
    public final Vector getSequenceSelection()
    {
        return contentsPanel.getSequences();
    }
}
