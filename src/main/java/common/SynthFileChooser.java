package common;

import java.awt.Component;
import java.awt.HeadlessException;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

/** File chooser for the documents of the application. */
public abstract class SynthFileChooser extends JFileChooser {

	/** Type of the files chosen. */
	protected FileType fileType;

	private File chosenFile;
	private String helpId;

	/** Is the file one of the given type? */
	public abstract boolean accept(File f, FileType type);

	/** Sets the type of the files offered. */
	public abstract void setFileType(FileType type);

	/** Lets the user choose a file of the given type in the given folder: a
	 *  file to save to when a file is given, else a file to open. With no type
	 *  a folder is chosen. Returns whether a choice was made. */
	public final boolean chooseFile(Component parent, String title, File folder, File file,
			FileType type, String helpId) {
		this.helpId = helpId;
		setDialogTitle(title);
		setCurrentDirectory(folder);
		int result;
		if (type == null) {
			setFileSelectionMode(DIRECTORIES_ONLY);
			result = showDialog(parent, "Select");
		} else {
			setFileType(type);
			if (file != null) {
				setSelectedFile(file);
				result = showSaveDialog(parent);
			} else {
				result = showOpenDialog(parent);
			}
		}
		if (result != APPROVE_OPTION) {
			return false;
		}
		chosenFile = getSelectedFile();
		if (type != null && file != null && !accept(chosenFile, type)) {
			chosenFile = new File(chosenFile.getPath() + FileType.extensionOf(type));
		}
		return true;
	}

	@Override
	protected JDialog createDialog(Component parent) throws HeadlessException {
		JDialog dialog = super.createDialog(parent);
		if (helpId != null && !helpId.isEmpty()) {
			AppInfo.setHelpId(dialog.getRootPane(), helpId);
		}
		return dialog;
	}

	/** The file chosen. */
	public final File getChosenFile() {
		return chosenFile;
	}

	/** The type of the file chosen. */
	public final FileType getChosenType() {
		return fileType;
	}
}
