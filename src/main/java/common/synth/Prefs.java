package common.synth;

import java.lang.reflect.Field;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import common.Log;

/** The preferences of the application, held in static fields. They are read
 *  at start and written when the Preferences dialog is accepted, each field
 *  under its own name in the user's preferences. */
public final class Prefs {

	public static boolean updatePlayListAfterMove = false;
	public static boolean copyUserProgramsWithPlayList = false;
	public static boolean checkForDuplicates = false;
	public static boolean warnIfDestinationReferenced = false;
	public static boolean viewToolBar = true;
	public static boolean viewStatusBar = true;
	public static boolean loadLastFileOnStartup = false;
	public static boolean viewBackdropInChildWindow = false;

	/** Layout of a workspace window: one pane, or two split side by side or
	 *  one above the other, each a tree or a table. */
	public static boolean noSplit = false;
	public static boolean horizontalSplit = true;
	public static boolean firstPaneTreeView = true;
	public static boolean secondPaneTreeView = false;

	public static boolean libraryNoSplit = true;
	public static boolean libraryHorizontalSplit = false;
	public static boolean libraryFirstPaneTreeView = true;
	public static boolean librarySecondPaneTreeView = false;

	public static boolean copyReferencedObjects = false;
	public static boolean promptForAuthor = false;
	public static boolean midiLogging = false;
	public static boolean translucentTrees = false;
	public static boolean translucentSelection = false;

	public static int existingObjectAction = 0;
	public static int sameNameObjectAction = 0;
	public static int ratingFilterMode = 0;
	public static int commentFilterMode = 0;
	public static int authorFilterMode = 0;
	public static int sourceFilterMode = 0;

	/** The banks that a new file holds. */
	public static boolean patchBank01 = true;
	public static boolean patchBank02 = false;
	public static boolean patchBank03 = false;
	public static boolean patchBank04 = false;
	public static boolean patchBank05 = false;
	public static boolean patchBank06 = false;
	public static boolean patchBank07 = false;
	public static boolean patchBank08 = false;
	public static boolean patchBank09 = false;
	public static boolean patchBank10 = false;
	public static boolean patchBank11 = false;
	public static boolean patchBank12 = false;
	public static boolean patchBank13 = false;
	public static boolean patchBank14 = false;
	public static boolean patchBank15 = false;
	public static boolean patchBank16 = false;
	public static boolean sequenceBank01 = true;
	public static boolean sequenceBank02 = false;
	public static boolean sequenceBank03 = false;
	public static boolean sequenceBank04 = false;
	public static boolean sequenceBank05 = false;
	public static boolean sequenceBank06 = false;
	public static boolean sequenceBank07 = false;
	public static boolean sequenceBank08 = false;
	public static boolean sequenceBank09 = false;
	public static boolean sequenceBank10 = false;
	public static boolean sequenceBank11 = false;
	public static boolean sequenceBank12 = false;
	public static boolean sequenceBank13 = false;
	public static boolean sequenceBank14 = false;
	public static boolean sequenceBank15 = false;
	public static boolean sequenceBank16 = false;

	public static String startupDirectory = System.getProperty("user.home");
	public static String cubasePatchScriptDirectory = System.getProperty("user.home");
	/** Folder in which new files are named. */
	public static String dataDirectory = System.getProperty("user.home");
	/** The last file opened or saved. */
	public static String lastFile = "";

	/** The node holding the preferences. */
	private static Preferences node() {
		return Preferences.userRoot().node(System.getProperty("talneRa.prefs", "talneRa"));
	}

	/** Reads every preference, keeping the current value of those not stored. */
	public static void load() {
		Preferences prefs = node();
		try {
			for (Field field : Prefs.class.getFields()) {
				String name = field.getName();
				if (field.getType() == boolean.class) {
					field.setBoolean(null, prefs.getBoolean(name, field.getBoolean(null)));
				} else if (field.getType() == int.class) {
					field.setInt(null, prefs.getInt(name, field.getInt(null)));
				} else {
					field.set(null, prefs.get(name, (String) field.get(null)));
				}
			}
		} catch (IllegalAccessException e) {
			Log.error("Error reading preferences", e);
		}
		dataDirectory = startupDirectory;
	}

	/** Writes every preference. */
	public static void save() {
		Preferences prefs = node();
		dataDirectory = startupDirectory;
		try {
			for (Field field : Prefs.class.getFields()) {
				prefs.put(field.getName(), String.valueOf(field.get(null)));
			}
			prefs.flush();
		} catch (IllegalAccessException | BackingStoreException e) {
			Log.error("Error writing preferences", e);
		}
	}
}
