/*
 * Limits a text field with a DocumentFilter: each insert or replace first drops every character
 * matching the forbidden pattern, then cuts what remains to fit the maximum length.
 */
package common;

import java.util.regex.Pattern;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/** A text field that refuses the characters matching a forbidden pattern
 *  and any text past a maximum length. */
public final class RestrictedTextField extends JTextField {

	private int maxLength;
	private Pattern forbidden;

	public RestrictedTextField(String text, int maxLength, String forbiddenPattern) {
		super(text, maxLength);
		this.maxLength = maxLength;
		this.forbidden = Pattern.compile(forbiddenPattern);
		((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
			@Override
			public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
					throws BadLocationException {
				// Inserts are handled as replacements of nothing, so typing and pasting meet both
				// limits alike.
				replace(fb, offset, 0, string, attr);
			}

			@Override
			public void replace(FilterBypass fb, int offset, int length, String string, AttributeSet attrs)
					throws BadLocationException {
				String allowed = string == null ? "" : forbidden.matcher(string).replaceAll("");
				// Room is the maximum less the text that stays once the replaced span is gone:
				// with a maximum of 8, 6 characters held and 2 replaced, 4 may go in.
				int room = Math.max(0, RestrictedTextField.this.maxLength - (fb.getDocument().getLength() - length));
				if (allowed.length() > room) {
					allowed = allowed.substring(0, room);
				}
				super.replace(fb, offset, length, allowed, attrs);
			}
		});
	}
}
