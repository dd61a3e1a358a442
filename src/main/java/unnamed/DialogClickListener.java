/*
 * Stateless dialog click listener that forwards each click, with its dialog and button index, to
 * ColorPickerDialogFragment.onNegativeClick.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * One shared instance is enough because the listener has no fields.
     */
    private static final DialogInterface.OnClickListener INSTANCE
            = new DialogClickListener();

    private DialogClickListener() { }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ColorPickerDialogFragment.onNegativeClick(dialog, which);
    }
}
