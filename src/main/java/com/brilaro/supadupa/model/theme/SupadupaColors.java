/*
 * Holds one color preset in memory: a name, a row id that stays -1 until stored, the final and
 * default flags, and a map from each ID to a ColorEntity carrying the color int with its title and
 * description. ColorsDB fills it from a table row, or Gson fills it from JSON. clone and refill
 * derive new or completed presets from existing ones.
 */
package com.brilaro.supadupa.model.theme;

import com.google.gson.annotations.SerializedName;
import com.brilaro.supadupa.entity.ColorEntity;

import java.util.HashMap;
import java.util.Map;

public class SupadupaColors {

    /**
     * -1 marks an unsaved preset, and ColorsDB.persist inserts whenever it sees it.
     */
    private long id = -1;
    private String name;


    private HashMap<ID, ColorEntity> colors = new HashMap<>();

    @SerializedName("final")
    boolean finaL = false;

    /*
        * only one of this should be true
        */
    @SerializedName("default")
    boolean defaulT = false;


    public SupadupaColors() {
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ColorEntity get(ID id) {
        return colors.get(id);
    }

    /**
     * Throws NullPointerException when no entity is mapped for id, and update does the same.
     */
    public int getColor(ID id) {
        return colors.get(id).color;
    }

    public void put(ID id, ColorEntity colorEntity) {
        this.colors.put(id, colorEntity);
    }

    public Map<ID, ColorEntity> getColors() {
        return colors;
    }

    public void update(ID colorId, int color) {
        this.colors.get(colorId).color = color;
    }

    /**
     * Final presets can not be deleted or updated by the user, but can be cloned
     */
    public boolean isFinal() {
        return finaL;
    }


    public boolean isDefault() {
        return defaulT;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Adds colors missing here from the given set and updates title and
     * description of the colors already present
     */
    public void refill(SupadupaColors defaults) {
        if (defaults != null && defaults.colors != null) {

            for (ID id : defaults.colors.keySet()) {
                if (!this.colors.containsKey(id)) {
                    // The defaults' own entity is put in rather than a copy, so a later update on
                    // either preset changes the color in both.
                    this.colors.put(id, defaults.colors.get(id));
                } else {
                    this.colors.get(id).updateTitleDescription(defaults.colors.get(id));
                }
            }
        }
    }

    @Override
    public SupadupaColors clone() {
        SupadupaColors colors = new SupadupaColors();
        // An id of -1 and both flags cleared make the copy a new, editable, non-default preset
        // that persist inserts as a fresh row.
        colors.setId(-1);
        colors.setName(this.name);
        // Copies each ColorEntity too, so update on the clone leaves the original's colors.
        for (Map.Entry<ID, ColorEntity> entry : this.colors.entrySet()) {
            ColorEntity copy = new ColorEntity(entry.getValue().id);
            copy.color = entry.getValue().color;
            copy.updateTitleDescription(entry.getValue());
            colors.colors.put(entry.getKey(), copy);
        }

        colors.finaL = false;
        colors.defaulT = false;

        return colors;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SupadupaColors that = (SupadupaColors) o;

        return id == that.id;

    }

    /**
     * For example, id 5 gives 5, while id -1 gives (int) 0xFFFFFFFF00000000, which is 0; all
     * unsaved presets also count as equal under equals.
     */
    @Override
    public int hashCode() {
        // The id alone, as in equals.
        return (int) (id ^ (id >>> 32));
    }




    /**
     * There are 16 constants, and toValues and fromValues pair each one with one color column in
     * ColorsDB.
     */
    public enum ID {
        PRIMARY,
        PRIMARY_DARK,
        ACCENT,
        PRIMARY_TEXT_LIGHT,
        SECONDARY_TEXT_LIGHT,
        PRIMARY_TEXT_DARK,
        SECONDARY_TEXT_DARK,
        TINT,
        DIVIDER,
        BACKGROND,
        BUTTON_TEXT,
        SEARCH_BAR_COLOR,
        ICON_NORMAL,
        ICON_SELECTED,
        CARD_BACKGROUND,
        HINT
    }
}
