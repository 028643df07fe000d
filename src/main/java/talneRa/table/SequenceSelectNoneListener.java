/*
 * Handler for the sequence panel's None button: each press clears all sixteen bank boxes through
 * setAllSelected(false), after which getSelectedSequences returns an empty Vector until a box is
 * checked again.
 */
package talneRa.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SequenceSelectNoneListener implements ActionListener
{
    /**
     * Set once by the constructor and never changed; the listener keeps no state of its own beyond
     * this panel reference.
     */
    private SequenceBankPanel sequenceBankPanel;

    //***************************************************************************************************************************************
    //***************************************************************************************************************************************
    //CONSTRUCTORS
    SequenceSelectNoneListener(SequenceBankPanel sequenceBankPanel)
    { this.sequenceBankPanel = sequenceBankPanel; }


    //***************************************************************************************************************************************
    //***************************************************************************************************************************************
    //PUBLIC METHODS
    public final void actionPerformed(ActionEvent evt)
    { sequenceBankPanel.setAllSelected(false); }

}
