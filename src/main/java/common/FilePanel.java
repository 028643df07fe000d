package common;

import common.synth.Prefs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import talneRa.table.ExwFileChooser;

/**
 * FilePanel is a JPanel with a text field, and a "..." browse button.
 */
public abstract class FilePanel extends JPanel {
    /**
     * Created in the constructor; each click opens the chooser through browse().
     */
    private JButton browseButton;
    /**
     * Text field containing entered or selected path.
     */
    protected JTextField pathField = new JTextField(Prefs.startupDirectory);
    /**
     * Containing window component.
     */
    protected Component parent;

    /**
     * Title of browser.
     */
    protected String title;

    /**
     * Title of error message dialog.
     */
    private String dialogTitle;

    /**
     * File filter passed to the file chooser.
     */
    private FileType filter;

    /**
     * Construct FilePanel with a text field holding the default path,
     * and a "..." browse button.
     *
     * @param parent The parent component that will contain this panel.
     * @param dialogTitle Title to display on window containing this component.
     * @param title Title to display on a file chooser dialog displayed by
     * this panel, if any.
     * @param filter Not used; no filter is applied.
     */
    public FilePanel(Component parent, String dialogTitle, String title, FileType filter) {
        // BorderLayout lets the text field take all spare width while the button stays at its
        // preferred size on the right.
        super(new BorderLayout());
        pathField.setBorder(BorderFactory.createLoweredBevelBorder());
        browseButton = new JButton("...");
        // The listener is given this panel, so browsing writes back into this panel's own field.
        browseButton.addActionListener(new PathListener(this));
        this.filter = null;
        this.dialogTitle = dialogTitle;
        add(pathField, BorderLayout.CENTER);
        add(browseButton, BorderLayout.EAST);
        this.parent = parent;
        this.title = title;
    }

    /**
     * Returns a SynthFileChooser to navigate paths in this component's
     * local file system.
     * @see SynthFileChooser
     */
    protected abstract ExwFileChooser getModel();

    /**
     * Get the current path in this FilePanel's textfield.
     * @return Current path in text field.
     */
    public final String getPath() {
        return pathField.getText();
    }

    /**
     * Perform browsing to set this FilePanel's text to be the absolute
     * pathname of the file that is browsed for.
     */
    protected void browse() {
        // A fresh chooser is taken on every browse, so no state from an earlier browse is reused
        // here.
        SynthFileChooser model = getModel();
        File startAt;
        // An empty field falls back to the startup directory, so the chooser always opens at some
        // path.
        if (pathField.getText().equals(""))
            startAt = new File(Prefs.startupDirectory);
        else
            startAt = new File(pathField.getText());
        // A false result (for example a cancelled chooser) leaves the field unchanged.
        if (model.chooseFile(parent, title, startAt, null, filter, "")) {
            // A name typed into the chooser for a file that does not exist is not accepted; the
            // field keeps its old text and an error dialog is shown.
            if (model.getSelectedFile().exists()) {
                pathField.setText(model.getSelectedFile().getAbsolutePath());
            } else
                JOptionPane.showMessageDialog(
                    parent,
                    "File \"" + model.getSelectedFile().getAbsolutePath() + "\" does not exist",
                    dialogTitle,
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Sets the text in this FilePanel's text field.
     * @param file The file path to set as this FilePanel's text.
     */
    public final void setPath(String file) {
        pathField.setText(file);
    }

}
