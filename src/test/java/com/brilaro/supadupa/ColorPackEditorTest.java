/*
 * Robolectric test that walks the colour pack editor from the settings list, through picking a
 * colour, to saving, and checks the result in the launcher's ColorsModel. It reads the editor
 * grid's adapter directly to learn which colour id a row holds, so the saved pack can be checked
 * under that id.
 */
package com.brilaro.supadupa;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.brilaro.supadupa.entity.ColorEntity;
import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.model.theme.SupadupaColors;
import com.brilaro.supadupa.ui.activity.ColorsSetupActivity;
import com.brilaro.supadupa.ui.activity.HomeActivity;
import com.brilaro.supadupa.ui.activity.SettingsActivity;

import org.junit.Test;

import java.util.List;

import unnamed.ColorPickerAdapter;
import unnamed.ColorPickerDialogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: the colour pack editor, from Settings' "Add" row. */
public class ColorPackEditorTest extends HomeTestCase {

    @Test
    public void addEditsACopyOfTheDefaultAndSaveStoresIt() {
        HomeActivity home = startHome();
        ColorsModel model = ((SupadupaApplication) app).getLauncher().colorsModel;
        // before is the number of stored packs. The Add row sits at that index in settings section
        // 1, and a saved pack is appended at the same index in getAll().
        int before = model.getAll().size();
        SettingsActivity settings = openFromOverview(home, R.id.theme_button);

        row(settingsSection(settings, 1), before).performClick();
        ColorsSetupActivity editor = startNext(settings);
        assertEquals("New", editor.getSupportActionBar().getTitle());

        RecyclerView grid = (RecyclerView) editor.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        ColorPickerAdapter adapter = (ColorPickerAdapter) grid.getAdapter();
        // In the grid, position 1 holds the name input and position 2 the first colour entry. A
        // new pack starts with the default pack's colour for that id.
        ColorEntity first = adapter.getColorAt(2);
        assertEquals(model.getDefault().getColor(first.id), first.color);

        // Tapping a colour opens the picker; OK hands the picked colour back.
        row(grid, 2).performClick();
        idle();
        ColorPickerDialogFragment picker = (ColorPickerDialogFragment) editor.getSupportFragmentManager()
                .findFragmentByTag(ColorPickerDialogFragment.class.getSimpleName());
        assertNotNull(picker);
        // The colour is set on the picker directly, and then its OK button is pressed, so the
        // dialog's positive path hands the colour to the editor.
        picker.setSelectedColor(0xFF123456);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Saving without a name shakes the name field and stores nothing.
        View name = row(grid, 1);
        shadowOf(editor).clickMenuItem(R.id.action_persist);
        assertNotNull(name.getAnimation());
        assertFalse(editor.isFinishing());
        assertEquals(before, model.getAll().size());

        ((EditText) name.findViewById(R.id.input)).setText("Mine");
        shadowOf(editor).clickMenuItem(R.id.action_persist);

        // A successful save finishes the editor. The new pack is last in getAll, holds the picked
        // colour under the same id, and is neither final nor default.
        assertTrue(editor.isFinishing());
        List<SupadupaColors> all = model.getAll();
        assertEquals(before + 1, all.size());
        SupadupaColors saved = all.get(before);
        assertEquals("Mine", saved.getName());
        assertEquals(0xFF123456, saved.getColor(first.id));
        assertFalse(saved.isFinal() || saved.isDefault());
    }
}
