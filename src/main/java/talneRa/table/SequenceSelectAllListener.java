/*
 * Handler for the sequence panel's All button: each press checks all sixteen bank boxes through
 * setAllSelected(true), replacing whatever mix of checked and unchecked boxes was there. It
 * ignores the event's details and acts only on the panel it was built with.
 */
package talneRa.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SequenceSelectAllListener implements ActionListener
{
    /**
     * Set once by the constructor and never changed; this listener holds no selection state of its
     * own.
     */
    private SequenceBankPanel sequenceBankPanel;

    //***************************************************************************************************************************************
    //***************************************************************************************************************************************
    //CONSTRUCTORS
    SequenceSelectAllListener(SequenceBankPanel sequenceBankPanel)
    { this.sequenceBankPanel = sequenceBankPanel; }


    //***************************************************************************************************************************************
    //***************************************************************************************************************************************
    //PUBLIC METHODS
    public final void actionPerformed(ActionEvent evt)
    { sequenceBankPanel.setAllSelected(true); }

}
