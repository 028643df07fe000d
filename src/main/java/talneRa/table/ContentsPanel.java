package talneRa.table;

import java.awt.Component;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import common.synth.Prefs;

/** Panel for choosing the patches and sequences of a new Muse file.
 *
 */

final class ContentsPanel extends JPanel
{
    /** The list of Patches to actually create. */
    private PatchListPanel patchList = new PatchListPanel(Prefs.patchBank01,
	Prefs.patchBank02, Prefs.patchBank03, Prefs.patchBank04,
	Prefs.patchBank05, Prefs.patchBank06, Prefs.patchBank07,
	Prefs.patchBank08, Prefs.patchBank09, Prefs.patchBank10,
	Prefs.patchBank11, Prefs.patchBank12, Prefs.patchBank13,
	Prefs.patchBank14, Prefs.patchBank15, Prefs.patchBank16);

    /** The list of Sequence to actually create. */
    private SequenceBankPanel sequenceList = new SequenceBankPanel(Prefs.sequenceBank01,
	Prefs.sequenceBank02, Prefs.sequenceBank03, Prefs.sequenceBank04,
	Prefs.sequenceBank05, Prefs.sequenceBank06, Prefs.sequenceBank07,
	Prefs.sequenceBank08, Prefs.sequenceBank09, Prefs.sequenceBank10,
	Prefs.sequenceBank11, Prefs.sequenceBank12, Prefs.sequenceBank13,
	Prefs.sequenceBank14, Prefs.sequenceBank15, Prefs.sequenceBank16);

    /** A reference to the dialog calling. */
    private NewFileDialog dialog;

    /** Create the panel. */

    ContentsPanel(NewFileDialog d)
    {
        super();

        dialog = d;
        // Vertical box with the patch list above the sequence list, separated by 20-pixel struts.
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

        // BoxLayout places Y_AXIS children by their alignmentX, so both lists get the same left
        // alignment to line up.
        patchList.setAlignmentX(Component.LEFT_ALIGNMENT);
        sequenceList.setAlignmentX(Component.LEFT_ALIGNMENT);

        // Transparent so the dialog's BackgroundPanel shows through behind both lists.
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
