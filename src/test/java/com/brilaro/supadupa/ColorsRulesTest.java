/*
 * Tests the colour pack rules of ColorsModel, partly on the model alone and partly through the
 * editor activity. The rules are insert versus update on persist, a final preset saved as a new
 * copy, exactly one default pack, and an installed pack that a fresh model still reports. Each
 * test builds its own ColorsModel on the application, and reading through a second instance shows
 * that a choice is stored, not just held in memory.
 */
package com.brilaro.supadupa;

import android.widget.EditText;
import android.support.v7.widget.RecyclerView;

import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.model.theme.SupadupaColors;
import com.brilaro.supadupa.ui.activity.ColorsSetupActivity;
import com.brilaro.supadupa.ui.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;


import java.util.List;

import unnamed.ThemeNavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Colour packs: persist (insert / update), final presets copied on save, one installed pack. */
public class ColorsRulesTest extends HomeTestCase {

    /**
     * Finds a pack by exact name, and the first match wins; a missing name fails with that name as
     * the message.
     */
    private SupadupaColors named(List<SupadupaColors> packs, String name) {
        for (SupadupaColors pack : packs) {
            if (name.equals(pack.getName())) return pack;
        }
        throw new AssertionError(name);
    }

    @Test
    public void aNewPackIsInsertedAndAnEditedOneUpdated() {
        ColorsModel model = new ColorsModel(app);
        int before = model.getAll().size();
        SupadupaColors preset = model.getDefault();
        int accent = preset.getColor(SupadupaColors.ID.ACCENT);
        SupadupaColors pack = preset.clone();
        pack.setName("Mine");
        // the copy's colours are its own
        pack.update(SupadupaColors.ID.ACCENT, 0xFF040506);
        assertEquals(accent, preset.getColor(SupadupaColors.ID.ACCENT));
        // A pack never stored before is inserted: the count grows by one, and the stored copy gets
        // an id other than -1.
        assertTrue(model.persist(pack));

        List<SupadupaColors> all = model.getAll();
        assertEquals(before + 1, all.size());
        SupadupaColors stored = named(all, "Mine");
        assertNotEquals(-1, stored.getId());
        assertFalse(stored.isFinal() || stored.isDefault());

        // Persisting a pack that already has an id updates that pack. The count stays at before +
        // 1, and get(id) returns the new name and accent.
        stored.setName("Mine 2");
        stored.update(SupadupaColors.ID.ACCENT, 0xFF010203);
        model.persist(stored);

        assertEquals(before + 1, model.getAll().size());
        SupadupaColors again = model.get(stored.getId());
        assertEquals("Mine 2", again.getName());
        assertEquals(0xFF010203, again.getColor(SupadupaColors.ID.ACCENT));
    }

    @Test
    public void aFinalPresetIsSavedAsACopy() {
        ColorsModel model = new ColorsModel(app);
        // Ocean must exist among the stored packs and be final.
        SupadupaColors ocean = named(model.getAll(), "Ocean");
        assertTrue(ocean.isFinal());
        int before = model.getAll().size();

        HomeActivity home = startHome();
        // The editor is started through home, and the intent it sends is taken from the shadow to
        // build the activity under test.
        ThemeNavigator.openColors(home, ocean.getId());
        // recreated, as on a turn of the screen: one editor, still on Ocean
        ColorsSetupActivity editor = Robolectric.buildActivity(ColorsSetupActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().recreate().get();
        idle();
        // After recreate there is still exactly one fragment, so restoring does not add a second
        // editor. The Edit title shows it is still editing an existing pack.
        assertEquals(1, editor.getSupportFragmentManager().getFragments().size());
        assertEquals("Edit", editor.getSupportActionBar().getTitle());
        RecyclerView grid = (RecyclerView) editor.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        ((EditText) row(grid, 1).findViewById(R.id.input)).setText("Ocean 2");
        // Saving the final preset adds a new pack named Ocean 2. The preset stays final, and still
        // named Ocean, under its old id.
        shadowOf(editor).clickMenuItem(R.id.action_persist);

        List<SupadupaColors> all = model.getAll();
        assertEquals(before + 1, all.size());
        assertTrue(model.get(ocean.getId()).isFinal());
        assertEquals("Ocean", model.get(ocean.getId()).getName());
        assertFalse(named(all, "Ocean 2").isFinal());
    }

    @Test
    public void exactlyOnePackIsInstalledAndRemembered() {
        ColorsModel model = new ColorsModel(app);
        List<SupadupaColors> all = model.getAll();
        int defaults = 0;
        // Counts the default packs among all of them; exactly one is allowed.
        for (SupadupaColors pack : all) if (pack.isDefault()) defaults++;
        assertEquals(1, defaults);
        assertTrue("with none chosen the default is installed", model.getInstalled().isDefault());

        SupadupaColors ocean = named(all, "Ocean");
        model.setInstalled(ocean);
        // A second ColorsModel on the same application still reports Ocean as installed, so the
        // choice outlives the instance that made it.
        assertEquals(ocean.getId(), new ColorsModel(app).getInstalled().getId());
        assertFalse("a final preset is never deleted", model.delete(ocean));
    }
}
