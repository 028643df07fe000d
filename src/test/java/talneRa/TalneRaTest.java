/*
 * Builds the main window on the event thread and checks that its menu bar holds exactly these four
 * menus, in this order.
 */
package talneRa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class TalneRaTest {

	@Test
	void mainWindowShowsTheMenus() throws Exception {
		List<String> names = new ArrayList<>();
		// invokeAndWait returns only after the runnable ends, so the list is complete when it is
		// checked below.
		SwingUtilities.invokeAndWait(() -> {
			TalneRa app = new TalneRa();
			JMenuBar bar = app.getJMenuBar();
			for (int i = 0; i < bar.getMenuCount(); i++) {
				names.add(bar.getMenu(i).getText());
			}
			app.dispose();
		});
		assertEquals(List.of("File", "Edit", "Options", "Help"), names);
	}
}
