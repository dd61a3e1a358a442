/*
 * Pairs a color ID with a color value plus a title and description loaded from string resources.
 * fromColor takes the color as a ready value, while fromResource resolves it from a color resource
 * id; both read the strings through the given context's resources.
 */
package com.brilaro.supadupa.entity;

import android.content.Context;
import android.content.res.Resources;

import com.brilaro.supadupa.model.theme.SupadupaColors;

public class ColorEntity {

    /**
     * Only the id is final; color, title and description are public and can be changed after
     * creation.
     */
    public final SupadupaColors.ID id;
    public int color;
    public String description;
    public String title;

    public ColorEntity(SupadupaColors.ID id) {
        this.id = id;
    }

    public static ColorEntity fromColor(SupadupaColors.ID id, Context context, int color, int textResDescId, int textResId) {
        ColorEntity colorEntity = new ColorEntity(id);
        Resources res = context.getResources();
        colorEntity.color = color;
        colorEntity.description = res.getString(textResDescId);
        colorEntity.title = res.getString(textResId);
        return colorEntity;
    }

    public static ColorEntity fromResource(SupadupaColors.ID id, Context context, int colorRessource, int textResDescId, int textResId) {
        ColorEntity colorEntity = new ColorEntity(id);
        Resources res = context.getResources();
        // Resolves the color resource without a theme; an unknown id throws
        // Resources.NotFoundException.
        colorEntity.color = res.getColor(colorRessource);
        colorEntity.description = res.getString(textResDescId);
        colorEntity.title = res.getString(textResId);
        return colorEntity;
    }

    /**
     * Copies only the text fields from the other entity, so this entity keeps its own id and
     * color.
     */
    public void updateTitleDescription(ColorEntity entity) {
        this.description = entity.description;
        this.title = entity.title;
    }
}
