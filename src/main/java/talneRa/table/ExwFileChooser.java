package talneRa.table;

import java.io.File;

import common.FileType;
import common.SynthFileChooser;

/** File Chooser for Muse workspace (EXW) files.
 *
 */

public final class ExwFileChooser extends SynthFileChooser
{
    /** Instance field for the workspace file filter. */
    private ExwFileFilter workspaceFilter = new ExwFileFilter();

    @Override
    public final boolean accept(File f, FileType mode)
    {
	// Lowercased, so ".EXW", ".Exw" and ".exw" all match.
	String extension = f.getName().toUpperCase().toLowerCase();

	switch (mode)
	{
	    case EXW:
	    return extension.endsWith(".exw");

	    // Every mode other than EXW rejects all files.
	    default:
	    return false;
	}
    }

    @Override
    public final void setFileType(FileType mode)
    {
	// The mode is recorded even when it has no matching filter.
	fileType = mode;

	switch (mode)
	{
	    case EXW:
	    setFileFilter(workspaceFilter);
	    break;

	    // Other modes keep whatever filter was already set.
	    default:
	    // Do nothing
	    break;
	}
    }
}
