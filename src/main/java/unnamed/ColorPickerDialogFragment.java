/*
 * Shows a ColorPickerView in an alert dialog and hands the picked color to the host activity when
 * OK is pressed. onAttach casts the activity to OnColorSelectedListener, so the host must
 * implement it. A color passed to setSelectedColor before the dialog is built is applied in
 * onCreateDialog, and one passed afterwards goes straight to the picker. Cancel only dismisses.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.brilaro.supadupa.ui.widget.ColorPickerView;

public class ColorPickerDialogFragment extends DialogFragment {

    private OnColorSelectedListener listener;
    private ColorPickerView colorPicker;
    /**
     * -1 marks that no color was preset, so onCreateDialog leaves the picker at its own default.
     */
    private int selectedColor = -1;

    public interface OnColorSelectedListener {

        void onColorSelected(int color);
    }

    @Override
    public Dialog onCreateDialog(Bundle args) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        colorPicker = new ColorPickerView(getActivity());
        if(selectedColor != -1) {
            colorPicker.setColor(selectedColor);
        }
        builder.setView(colorPicker);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> onPositiveClick(dialog, which));
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> onNegativeClick(dialog, which));

        return builder.create();
    }

    final void onPositiveClick(DialogInterface dialog, int which) {
        if(listener != null) {
            listener.onColorSelected(colorPicker.getColor());
            // Cleared after the first report, so each attach delivers at most one color.
            listener = null;
        }
        dialog.dismiss();
    }

    static void onNegativeClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (OnColorSelectedListener) activity;
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
        if(colorPicker != null) {
            colorPicker.setColor(color);
        }
    }

}
