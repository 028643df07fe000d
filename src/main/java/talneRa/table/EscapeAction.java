/*
 * Bound to Escape in the new-file dialog's root pane, this behaves like the Cancel button: it
 * marks the dialog cancelled, hides it and disposes it.
 */
package talneRa.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EscapeAction extends AbstractAction
{
    private NewFileDialog dialog;

    EscapeAction(NewFileDialog d)
    {
        dialog = d;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        // User pressed the Escape key --> abort
        dialog.cancelled = true;
        dialog.dialog.setVisible(false);
        dialog.dialog.dispose();
    }
}
