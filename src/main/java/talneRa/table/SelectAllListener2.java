package talneRa.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectAllListener2 implements ActionListener
{
    private SequenceBankPanel sequenceBankPanel;

    //***************************************************************************************************************************************
    //***************************************************************************************************************************************
    //CONSTRUCTORS
    SelectAllListener2(SequenceBankPanel sequenceBankPanel)
    { this.sequenceBankPanel = sequenceBankPanel; }


    //***************************************************************************************************************************************
    //***************************************************************************************************************************************
    //PUBLIC METHODS
    public final void actionPerformed(ActionEvent evt)
    { sequenceBankPanel.setAllSelected(true); }

}
