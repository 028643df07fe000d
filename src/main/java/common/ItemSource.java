package common;

import javax.swing.JComboBox;

/** Fills a list with the item types that can be gone to. */
public interface ItemSource {

	void fillTypes(JComboBox box);
}
