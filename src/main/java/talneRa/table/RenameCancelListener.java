/*
 * Button handler that closes the rename dialog without accepting: it hides and disposes the window
 * and writes none of the dialog's fields.
 */
package talneRa.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RenameCancelListener implements ActionListener
{
    private RenameDialog dialog;

    //***************************************************************************************************************************************
    //***************************************************************************************************************************************
    //CONSTRUCTORS
    RenameCancelListener(RenameDialog dialog)
    { this.dialog = dialog; }


    //***************************************************************************************************************************************
    //***************************************************************************************************************************************
    //PUBLIC METHODS
    public final void actionPerformed(ActionEvent evt)
    {
        // Unlike the confirm path, neither accepted nor newName is touched here, so both keep
        // whatever values they held before the button was pressed.
        dialog.dialog.setVisible(false);
        dialog.dialog.dispose();
    }

}
