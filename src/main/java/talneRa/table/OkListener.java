/*
 * Handles the OK button by clearing the cancelled flag, which starts out true, so isCancelled
 * reports false, and then closes the modal dialog.
 */
package talneRa.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkListener implements ActionListener
{
    private NewFileDialog	dialog;

    OkListener(NewFileDialog d)
    {
        dialog = d;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        // User clicked the OK button --> continue
        dialog.cancelled = false;
        dialog.dialog.setVisible(false);
        dialog.dialog.dispose();
    }
}
