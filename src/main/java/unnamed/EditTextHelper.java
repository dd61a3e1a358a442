/*
 * Static EditText helpers; the class cannot be instantiated.
 */
package unnamed;

import android.widget.EditText;

/**
 * Helpers for editable text fields.
 */
public final class EditTextHelper {

    private EditTextHelper() {
    }

    /**
     * Replaces the field's text and puts the cursor at its end.
     */
    public static void fillText(EditText editText, String text) {
        editText.setText(text);
        // Measured after setText, so the cursor lands after the stored text, e.g. at 5 for
        // "hello".
        editText.setSelection(editText.getText().length());
    }
}
