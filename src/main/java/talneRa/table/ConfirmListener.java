/*
 * Button handler that accepts a rename: it marks the dialog as accepted, stores the text read from
 * the dialog's renameField as the new name, then hides and disposes the dialog window.
 */
package talneRa.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmListener implements ActionListener
{
    private RenameDialog dialog;

    //***************************************************************************************************************************************
    //***************************************************************************************************************************************
    //CONSTRUCTORS
    ConfirmListener(RenameDialog dialog)
    { this.dialog = dialog; }


    //***************************************************************************************************************************************
    //***************************************************************************************************************************************
    //PUBLIC METHODS
    public final void actionPerformed(ActionEvent evt)
    {
        // Both the flag and the new name are written before the window is hidden, so they already
        // hold their final values by the time the window goes away.
        dialog.accepted = true;
        dialog.newName = dialog.renameField.getName();
        // Hiding comes first, then dispose releases the window's native resources; the dialog
        // object and its fields stay readable after disposal.
        dialog.dialog.setVisible(false);
        dialog.dialog.dispose();
    }
}
