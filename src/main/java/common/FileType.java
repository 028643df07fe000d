package common;

/** The kinds of file and document the application handles. */
public enum FileType {
	EMPTY(""),
	EXW(".exw"),
	MUSE_SYNTHESIZER(""),
	MUSE_SYNTHESIZER_LIBRARY("");

	private String extension;

	FileType(String extension) {
		this.extension = extension;
	}

	/** The file name extension of the given type. */
	public static String extensionOf(FileType type) {
		return type.extension;
	}
}
