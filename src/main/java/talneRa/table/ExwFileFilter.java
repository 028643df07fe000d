/*
 * Supplies the exw filter that ExwFileChooser installs when set to EXW mode.
 */
package talneRa.table;

import common.FileType;
import common.SynthFileFilter;

/** Muse Workspace File Filter.
 *
 */
final class ExwFileFilter extends SynthFileFilter
{
    ExwFileFilter()
    {
	super("exw", "Workspace Files (EXW)", FileType.EMPTY);
    }
}
