package talneRa.table;

import java.awt.Component;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import common.synth.Settings;

/** Panel for choosing the patches and sequences of a new Muse file.
 *
 */

final class ContentsPanel extends JPanel
{
    /** The list of Patches to actually create. */
    private PatchListPanel patchList = new PatchListPanel(Settings.newPatchBank1,
	Settings.newPatchBank2, Settings.newPatchBank3, Settings.newPatchBank4,
	Settings.newPatchBank5, Settings.newPatchBank6, Settings.newPatchBank7,
	Settings.newPatchBank8, Settings.newPatchBank9, Settings.newPatchBank10,
	Settings.newPatchBank11, Settings.newPatchBank12, Settings.newPatchBank13,
	Settings.newPatchBank14, Settings.newPatchBank15, Settings.newPatchBank16);

    /** The list of Sequence to actually create. */
    private SequenceListPanel sequenceList = new SequenceListPanel(Settings.newSequenceBank1,
	Settings.newSequenceBank2, Settings.newSequenceBank3, Settings.newSequenceBank4,
	Settings.newSequenceBank5, Settings.newSequenceBank6, Settings.newSequenceBank7,
	Settings.newSequenceBank8, Settings.newSequenceBank9, Settings.newSequenceBank10,
	Settings.newSequenceBank11, Settings.newSequenceBank12, Settings.newSequenceBank13,
	Settings.newSequenceBank14, Settings.newSequenceBank15, Settings.newSequenceBank16);

    /** A reference to the dialog calling. */
    private NewFileDialog dialog;

    /** Create the panel. */

    ContentsPanel(NewFileDialog d)
    {
        super();

        dialog = d;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "New File Contents"));
        add(Box.createVerticalStrut(20));
        add(Box.createHorizontalStrut(20));

        add(patchList);

        add(Box.createVerticalStrut(20));
        add(Box.createHorizontalStrut(20));
        add(sequenceList);
        add(Box.createVerticalStrut(20));
        add(Box.createHorizontalStrut(20));

        patchList.setAlignmentX(Component.LEFT_ALIGNMENT);
        sequenceList.setAlignmentX(Component.LEFT_ALIGNMENT);

        patchList.setOpaque(false);
        sequenceList.setOpaque(false);
    }

    /** Return the list of Patches chosen. */

    public final Vector getPatches()
    {
        return patchList.getSelectedPatches();
    }

    /** Return the list of Sequences chosen. */

    public final Vector getSequences()
    {
        return sequenceList.getSelectedSequences();
    }
}
