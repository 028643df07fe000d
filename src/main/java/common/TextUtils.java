package common;

/** Text helpers. */
public final class TextUtils {

	/** Is the text null, empty or only whitespace? */
	public static boolean isBlank(String text) {
		return text == null || text.trim().isEmpty();
	}
}
