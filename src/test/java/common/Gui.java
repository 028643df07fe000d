package common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Drives the program's windows in the GUI tests: waits for a modal dialog
 *  that an action opens and finds the components in it. */
public final class Gui {

	public interface Step {
		void run() throws Exception;
	}

	/** Runs the step on the event thread and waits for it. */
	public static void edt(Step step) throws Exception {
		// A one-slot array, because the lambda cannot assign a local variable.
		Exception[] thrown = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			// Checked exceptions are rethrown unchanged on the test thread. Errors such as failed
			// assertions reach the caller wrapped by invokeAndWait.
			try {
				step.run();
			} catch (Exception e) {
				thrown[0] = e;
			}
		});
		if (thrown[0] != null) {
			throw thrown[0];
		}
	}

	/** Starts the step on the event thread, where it may open a modal dialog, and waits for that dialog. */
	public static JDialog dialogOf(Step step) throws Exception {
		// invokeLater, because a modal dialog blocks the step until it closes. Waiting for the
		// step here would hang the test.
		SwingUtilities.invokeLater(() -> {
			try {
				step.run();
			} catch (Exception e) {
				// This exception goes to the event thread's handler, not the test; the test then
				// fails with "no dialog opened".
				throw new RuntimeException(e);
			}
		});
		// Polls for up to about 30 s (3000 × 10 ms).
		for (int i = 0; i < 3000; i++) {
			for (Window window : Window.getWindows()) {
				// Returns the first showing dialog, so every earlier dialog must be closed before
				// the next call.
				if (window instanceof JDialog && window.isShowing()) {
					return (JDialog) window;
				}
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no dialog opened");
	}

	/** A workspace window made by File > New with the banks that the dialog presets. */
	public static SynthWorkspace newWorkspace(AppInfo app) throws Exception {
		JDialog dialog = dialogOf(() -> app.actions.newAction.actionPerformed(null));
		edt(() -> button(dialog, "OK").doClick());
		SynthWorkspace[] workspace = new SynthWorkspace[1];
		edt(() -> workspace[0] = app.getCurrentWorkspace());
		return workspace[0];
	}

	/** The message of the option pane in the dialog, which is then closed. */
	public static String message(JDialog dialog) throws Exception {
		String[] text = new String[1];
		edt(() -> {
			// The option pane's message is an Object, hence String.valueOf.
			text[0] = String.valueOf(all(dialog, JOptionPane.class).get(0).getMessage());
			dialog.dispose();
		});
		return text[0];
	}

	/** Every component of the type in the container, in the order shown. */
	public static <T> List<T> all(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		// A depth-first walk, so each container's own components come before those nested in the
		// next one.
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(all((Container) c, type));
			}
		}
		return found;
	}

	/** The first button with the text. */
	public static AbstractButton button(Container container, String text) {
		for (AbstractButton b : all(container, AbstractButton.class)) {
			// Calling equals on the search text also copes with buttons that have no text.
			if (text.equals(b.getText())) {
				return b;
			}
		}
		throw new AssertionError("no button " + text);
	}
}
