/*
 * Limits a file chooser to folders and to names ending in a dot and the extension; since only the
 * name is lowercased, the extension must be given in lowercase to match.
 */
package common;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** Accepts the folders and the files with one extension. */
public class SynthFileFilter extends FileFilter {

	private String extension;
	private String description;

	protected SynthFileFilter(String extension, String description, FileType type) {
		this.extension = extension;
		this.description = description;
	}

	@Override
	public boolean accept(File f) {
		return f.isDirectory() || f.getName().toLowerCase().endsWith("." + extension);
	}

	@Override
	public String getDescription() {
		return description;
	}
}
