package talneRa.table;

import java.io.File;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JOptionPane;
import javax.swing.undo.UndoableEditSupport;

import common.AppActions;
import common.AppInfo;
import common.FileType;
import common.Log;
import common.SynthFileChooser;
import common.SynthWorkspace;
import common.synth.Prefs;
import talneRa.TalneRa;
import talneRa.MuseSynth;

/** Basic MuseSynth Workspace class.
 *
 *  This modifies the common Workspace class with:
 *
 *  - an appropriate FileChooser
 */

public final class Workspace extends SynthWorkspace
{
    // Counter for numbering new Muse workspace files.
    private static int untitledCounter = 1;

    /** Workspace class for an existing MuseSynth.
     *
     *   @param synth			a specialized MuseSynth for the desired workspace
     *   @param frame				the Application Frame
     *   @param editSupport				the application supplied manager of undo operations
     *   @param actions					the application Actions class associated with this Workspace
     *   @param helpSet				the application Help Set
     *   @param helpBroker			the Help Broker associated with this workspace
     */

    public Workspace(MuseSynth synth, TalneRa frame,
			UndoableEditSupport editSupport, AppActions actions,
			HelpSet helpSet, HelpBroker helpBroker,
			boolean help, boolean icon, boolean drag, boolean enabled)
    {
	super(synth, frame, editSupport, actions, helpSet, helpBroker, help, icon, drag, enabled);
    }

    /** Workspace class for new banks of patches and sequences.
     *
     *   @param frame					the frame holding application data
     *   @param file					the file for this workspace
     *   @param type					the type of the workspace
     *   @param patchBanks			the vector of patch banks
     *   @param sequenceBanks		the vector of sequence banks
     *   @param editSupport			the application supplied manager of undo operations
     *   @param actions			the application Actions class associated with this Workspace
     *   @param helpSet		the application Help Set
     *   @param helpBroker	the application Help Broker
     */

    public Workspace(TalneRa frame, File file,
			FileType type,
			Vector patchBanks, Vector sequenceBanks,
			UndoableEditSupport editSupport, AppActions actions,
			HelpSet helpSet, HelpBroker helpBroker,
			boolean help, boolean icon, boolean drag, boolean enabled)


    {
	// The new model is built directly from the given patch and sequence bank vectors.
	super(new MuseSynth(file, type, patchBanks, sequenceBanks),
	    frame, editSupport, actions, helpSet, helpBroker, help, icon, drag, enabled);
    }

    /** Workspace class for a file.
     *
     *   @param frame				the frame holding application data
     *   @param file				the file for this workspace
     *   @param type				the type of the workspace
     *   @param editSupport				the application supplied manager of undo operations
     *   @param actions					the application Actions class associated with this Workspace
     *   @param helpSet				the application Help Set
     *   @param helpBroker			the application Help Broker
     */

    public Workspace(TalneRa frame, File file, FileType type,
			UndoableEditSupport editSupport,
			AppActions actions, HelpSet helpSet, HelpBroker helpBroker,
			boolean help, boolean icon, boolean drag, boolean enabled)


    {
	super(new MuseSynth(file, type),
	    frame, editSupport, actions, helpSet, helpBroker, help, icon, drag, enabled);
    }

    @Override
    public final WorkspaceEditor createEditor()
    {
	// Return the MuseSynth specific WorkspaceEditor
	return new WorkspaceEditor(this, model, helpSet, helpBroker, editSupport);
    }

    /** @return the name of the Workspace. */

    @Override
    public final String getDisplayName()
    {
	// Synthesizer and library modes have fixed names. Every other mode needs a model file, or
	// getName() fails.
	if (model.getAttributes() == FileType.MUSE_SYNTHESIZER)
	    return "Muse Synthesizer";
	else
	    if (model.getAttributes() == FileType.MUSE_SYNTHESIZER_LIBRARY)
		return "Muse Library";
	    else
		return model.getFile().getName();
    }

    /** @return the appropriate title for the Synthesizer Internal Frame.
     *
     *   @param absolute	if true, print the path for non-default modes
     */

    @Override
    public final String getTitle(boolean absolute)
    {
	// The absolute flag only affects file-based modes.
	if (model.getAttributes() == FileType.MUSE_SYNTHESIZER)
	    return "Muse Synthesizer";
	else
	    if (model.getAttributes() == FileType.MUSE_SYNTHESIZER_LIBRARY)
		return "Muse Library";
	    else
		if (absolute)
		    return model.getFile().getAbsolutePath();
		else
		    return model.getFile().getName();
    }

    /** Return a name for a new file in Muse format.*/

    @Override
    public final String newFileName()
    {
	// Post-increment: the first call gives dataDirectory/talneRa_1 plus the mode's extension, the
	// next talneRa_2. The counter is static, so it is shared by all workspaces and advances even
	// when the name goes unused.
	return Prefs.dataDirectory + System.getProperty("file.separator") + "talneRa_" + untitledCounter++ +
	FileType.extensionOf(model.getAttributes());
    }

    /** @return true if the synthesizer is based on a Muse Core. */

    @Override
    public final boolean isSynthesizer()
    {
	if (model.getAttributes() == FileType.MUSE_SYNTHESIZER)
	    return true;
	else
	    return false;
    }

    /** @return true if the default mode is based on a Muse Core. */

    @Override
    public final boolean isSynthesizerDefault()
    {
	// Always gives the same answer as isSynthesizer().
	return isSynthesizer();
    }

    /** @return true if the library is based on Muse Cores. */

    @Override
    public final boolean isLibrary()
    {
	if (model.getAttributes() == FileType.MUSE_SYNTHESIZER_LIBRARY)
	    return true;
	else
	    return false;
    }

    /** Load specified File.*/

    @Override
    public final void loadFile(AppInfo appInfo, File file)
    {
	boolean dataFound = false;
	try
	{
	    // Set before loading, so the file stays set even when no data is found or load() throws.
	    model.setFile(file);
	    dataFound = model.load(appInfo, false);

	    // A false result shows an error but leaves the modified flag and status untouched.
	    if (!dataFound)
	    {
		JOptionPane.showMessageDialog(this,
		    "Error: No Muse data found in \"" + file.getAbsolutePath() + "\"",
		    AppInfo.getAppName(), JOptionPane.ERROR_MESSAGE);
	    }
	}
	catch (Exception ex)
	{
	    JOptionPane.showMessageDialog(getFrame(),
		"Run Time Error: " + ex.getMessage(),
		AppInfo.getAppName(), JOptionPane.ERROR_MESSAGE);
	    Log.error("Error opening file", ex);
	}

	finally
	{
	    // dataFound becomes true only when load() returns true, so a thrown load never clears the
	    // modified flag.
	    if (dataFound)
	    {
		model.clearModified();
		updateStatus();
	    }
	}
    }

    /** Save to intrinsic File.
     *
     *   @param askfile	true if we must ask the filename, false if a name exists.
     */

    @Override
    public final boolean saveFile(boolean askfile)
    {
	try
	{
	    // An untitled workspace always goes through the chooser, even when askfile is false.
	    if (askfile || untitled)
	    {
		SynthFileChooser fileChooser = new ExwFileChooser();
		// A cancelled chooser returns false with the model, its file and the untitled flag
		// unchanged.
		if (!fileChooser.chooseFile(this, AppInfo.getAppName() + " - Select the file to save to",
		    model.getFile().getParentFile(), model.getFile(),
		    model.getAttributes(), "FileSave"))
			return false;

		// Set before the mode check, so the current model points at the chosen file even when no
		// copy is made.
		model.setFile(fileChooser.getChosenFile());

		// When isMode is true for the chosen type, the model is replaced by a copy and both views
		// are pointed at it before saving.
		if (model.isMode(fileChooser.getChosenType()))
		{
		    model = model.createCopy(fileChooser.getChosenType());
		    // Set again on the copy so that save() writes to the chosen file.
		    model.setFile(fileChooser.getChosenFile());

		    // Either view may not have been created yet.
		    if (treeView != null)
			treeView.setModel(model);

		    if (tableView != null)
			tableView.setModel(model);

		    model.notifyStructureChanged();
		}
	    }

	    // Title, modified flag and untitled change only after save() succeeds; an exception leaves
	    // them as they were.
	    model.save();
	    setTitle(model.getFile().getName());
	    model.clearModified();
	    untitled = false;

	    updateStatus();
	    return true;
	}

	catch (Exception ex)
	{
	    // Errors are shown and logged, and false tells the caller nothing was saved.
	    JOptionPane.showMessageDialog(this,
		"Run Time Error: " + ex.getMessage(),
		AppInfo.getAppName(), JOptionPane.ERROR_MESSAGE);
	    Log.error("Error saving file", ex);

	    return false;
	}
    }

    /** Saves the Workspace using the specified filename in the specified mode.
     *
     *   @param file			the source file
     *   @param attributes	the Attributes aspect of the file
     */

    @Override
    public final boolean saveAs(File file, FileType attributes)
    {
	try
	{
	    // No chooser here: file and mode come from the caller, and untitled is cleared on success.
	    model.setFile(file);

	    // Same copy-and-repoint step as in saveFile.
	    if (model.isMode(attributes))
	    {
		model = model.createCopy(attributes);
		model.setFile(file);

		if (treeView != null)
		    treeView.setModel(model);

		if (tableView != null)
		    tableView.setModel(model);

		model.notifyStructureChanged();
	    }

	    model.save();
	    setTitle(model.getFile().getName());
	    model.clearModified();

	    untitled = false;

	    updateStatus();
	    return true;
	}

	catch (Exception ex)
	{
	    JOptionPane.showMessageDialog(this,
		"Run Time Error: " + ex.getMessage(),
		AppInfo.getAppName(),
		JOptionPane.ERROR_MESSAGE);
	    Log.error("Error saving file", ex);
	    return false;
	}

    }
}
