/*
 * Handles the new-file dialog's Cancel button by leaving it marked cancelled and closing it.
 */
package talneRa.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener
{
    private NewFileDialog dialog;

    CancelListener(NewFileDialog d)
    {
        dialog = d;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        // User clicked the Cancel button --> abort
        dialog.cancelled = true;
        // Hiding the modal dialog makes setVisible return inside NewFileDialog.show, and dispose
        // then frees the window.
        dialog.dialog.setVisible(false);
        dialog.dialog.dispose();
    }
}
