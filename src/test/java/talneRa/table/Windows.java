package talneRa.table;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.undo.UndoableEditSupport;

import app.patch.Patch;
import common.FileType;
import common.synth.SynthNode;
import common.undo.LockingUndoManager;
import talneRa.TalneRa;

/** The main window, shown as main shows it, with an undo history behind the
 *  workspace windows that the view tests open on its desktop. Made on the event thread. */
public final class Windows {

	/**
	 * Field initialisers build the window, so a Windows must be made on the event thread.
	 */
	public final TalneRa app = new TalneRa();
	public final LockingUndoManager undo = new LockingUndoManager();
	public final UndoableEditSupport support = new UndoableEditSupport();

	public Windows() {
		// Edits that the workspaces post through support land in this undo history.
		support.addUndoableEditListener(undo);
		app.setVisible(true);
	}

	/** A new workspace window holding the banks, on the desktop. */
	public Workspace open(Vector patchBanks, Vector sequenceBanks) {
		// A null file makes a new, unsaved workspace.
		Workspace workspace = new Workspace(app, null, FileType.EXW, patchBanks, sequenceBanks, support,
			null, null, null, true, true, true, true);
		app.addWorkspace(workspace);
		return workspace;
	}

	public static Vector vector(Object... items) {
		return new Vector(Arrays.asList(items));
	}

	/** Fills the patch slot with a patch of that name, as File > Open reads one. */
	public static void name(Path dir, SynthNode slot, String name) throws Exception {
		((Patch) slot).importPatch(Files.write(dir.resolve(name + ".mmp"), new byte[] { 1 }));
	}

	/** Clicks the item along the path of names through the menu's submenus. */
	static void click(MenuElement menu, String... path) {
		// Descends one submenu per name. If a name repeats, the last match wins; a name with no
		// match leaves null and the walk fails.
		for (String name : path) {
			MenuElement next = null;
			for (MenuElement e : menu.getSubElements()) {
				if (name.equals(((JMenuItem) e).getText())) {
					next = e instanceof JMenu ? ((JMenu) e).getPopupMenu() : e;
				}
			}
			menu = next;
		}
		((JMenuItem) menu).doClick();
	}
}
