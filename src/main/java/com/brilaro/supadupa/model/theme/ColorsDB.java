/*
 * Stores theme color presets in one SQLite table, one row per preset, with a column for each
 * SupadupaColors.ID plus name and the default and final flags. When the database is first created,
 * the table is filled from a bundled JSON asset parsed by Gson. Writes go through toValues, which
 * flattens a preset into column values. Reads go through fromValues, which rebuilds a preset from
 * the current cursor row and wraps each color int in a ColorEntity with its title and description
 * string resources. persist inserts or updates depending on whether the preset still has the
 * unsaved id -1.
 */
package com.brilaro.supadupa.model.theme;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilaro.supadupa.R;
import com.brilaro.supadupa.entity.ColorEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;

public class ColorsDB extends SQLiteOpenHelper {

    public static final String TABLE_COLOR_SETS = "tb_color_sets";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_COLOR_PRIMARY = "color_primary";
    public static final String COLUMN_COLOR_PRIMARY_DARK = "color_primary_dark";
    public static final String COLUMN_COLOR_ACCENT = "color_accent";
    public static final String COLUMN_COLOR_PRIMARY_TEXT_LIGHT = "color_primary_text_light";
    public static final String COLUMN_COLOR_SECONDARY_TEXT_LIGHT = "color_secondary_text_light";
    public static final String COLUMN_COLOR_PRIMARY_TEXT_DARK = "color_primary_text_dark";
    public static final String COLUMN_COLOR_SECONDARY_TEXT_DARK = "color_secondary_text_dark";
    public static final String COLUMN_COLOR_TINT = "color_tint";
    public static final String COLUMN_COLOR_DIVIDER = "color_divider";
    public static final String COLUMN_COLOR_BACKGROND = "color_backgrond";
    public static final String COLUMN_COLOR_BUTTON_TEXT = "color_button_text";
    public static final String COLUMN_COLOR_SEARCH_BAR_COLOR = "color_search_bar_color";
    public static final String COLUMN_COLOR_ICON_NORMAL = "color_icon_normal";
    public static final String COLUMN_COLOR_ICON_SELECTED = "color_icon_selected";
    public static final String COLUMN_COLOR_CARD_BACKGROUND = "color_card_background";
    public static final String COLUMN_COLOR_HINT = "color_hint";
    /**
     * Both flags are written as 1 or 0 by toValues and read back with getInt, where any value
     * above 0 counts as true.
     */
    public static final String COLUMN_DEFAULT = "defaul";
    public static final String COLUMN_FINAL = "final";


    private static final String DATABASE_NAME = "db_colors";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs; onUpgrade
     * does nothing here, so the table and its rows would stay as they are.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TAG = ColorsDB.class.getSimpleName();


    /**
     * try to keep weak refferences to context
     */
    private final WeakReference<Context> wContext;


    /**
     * Only the name and version are recorded here; SQLiteOpenHelper opens the file and runs
     * onCreate on the first getReadableDatabase or getWritableDatabase call, which is when the
     * asset import happens.
     */
    public ColorsDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        wContext = new WeakReference<>(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Every column is TEXT NOT NULL, so an insert missing a color, the name or a flag fails.
        // The ints put by toValues are kept as decimal text under TEXT affinity and getInt parses
        // them back; for example, -16777216 is stored as '-16777216'.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_COLOR_SETS + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_NAME + " TEXT NOT NULL, "
                + COLUMN_COLOR_PRIMARY + " TEXT NOT NULL, "
                + COLUMN_COLOR_PRIMARY_DARK + " TEXT NOT NULL, "
                + COLUMN_COLOR_ACCENT + " TEXT NOT NULL, "
                + COLUMN_COLOR_PRIMARY_TEXT_LIGHT + " TEXT NOT NULL, "
                + COLUMN_COLOR_SECONDARY_TEXT_LIGHT + " TEXT NOT NULL, "
                + COLUMN_COLOR_PRIMARY_TEXT_DARK + " TEXT NOT NULL, "
                + COLUMN_COLOR_SECONDARY_TEXT_DARK + " TEXT NOT NULL, "
                + COLUMN_COLOR_TINT + " TEXT NOT NULL, "
                + COLUMN_COLOR_DIVIDER + " TEXT NOT NULL, "
                + COLUMN_COLOR_BACKGROND + " TEXT NOT NULL, "
                + COLUMN_COLOR_BUTTON_TEXT + " TEXT NOT NULL, "
                + COLUMN_COLOR_SEARCH_BAR_COLOR + " TEXT NOT NULL, "
                + COLUMN_COLOR_ICON_NORMAL + " TEXT NOT NULL, "
                + COLUMN_COLOR_ICON_SELECTED + " TEXT NOT NULL, "
                + COLUMN_COLOR_CARD_BACKGROUND + " TEXT NOT NULL, "
                + COLUMN_DEFAULT + " TEXT NOT NULL, "
                + COLUMN_FINAL + " TEXT NOT NULL, "
                + COLUMN_COLOR_HINT + " TEXT NOT NULL "
                + ");";

        // The import runs inside onCreate, so it happens once, when the database file is created.
        // It uses the db passed in, because getWritableDatabase cannot be called from inside
        // onCreate.
        db.execSQL(sql);

        initFromAssets(db);

    }


    /**
     * Inserts default color presets (defaults.json in assets)
     *
     * @param db database
     */
    private void initFromAssets(SQLiteDatabase db) {
        // The asset is parsed as a JSON array of SupadupaColors objects; Gson fills fields by
        // name, the keys final and default reach finaL and defaulT through @SerializedName, and
        // the colors map is keyed by ID constant names.
        String json = CommonUtils.readAssetText(wContext.get(), "colors/defaults.json");

        Gson gson = new Gson();
        List<SupadupaColors> types = gson.fromJson(json, new TypeToken<List<SupadupaColors>>() {
        }.getType());

        // Gson returns null for an empty document, in which case nothing is inserted and the table
        // starts empty.
        if (types != null) {
            for (SupadupaColors type : types) {
                // toValues leaves out COLUMN_ID, so each row gets a fresh AUTOINCREMENT id
                // whatever the JSON says. insert returns that id, or -1 when a NOT NULL column is
                // missing, and the result is only logged.
                long result = db.insert(TABLE_COLOR_SETS, null, toValues(type));
                Log.d(TAG, "insert: " + result);
            }
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * insert returns -1 on failure, which the id >= 0 check turns into false.
     */
    private boolean add(SupadupaColors colors) {
        long id = getWritableDatabase().insert(TABLE_COLOR_SETS, null, toValues(colors));
        return id >= 0;
    }

    /**
     * Matches the row by id and overwrites every other column from the preset; if no row has that
     * id, 0 rows change and the result is false.
     */
    public boolean update(SupadupaColors colors) {
        int rows = getWritableDatabase().update(TABLE_COLOR_SETS, toValues(colors), COLUMN_ID + "=?", new String[]{colors.getId() + ""});
        return rows > 0;
    }

    /**
     * -1 is the unsaved marker set by SupadupaColors' field default and by clone, so a cloned
     * preset is inserted, while one read through fromValues carries its row id and is updated.
     */
    public boolean persist(SupadupaColors colors) {
        return colors.getId() == -1 ? add(colors) : update(colors);
    }

    public boolean delete(SupadupaColors colors) {
        //TODO implement, do not delete final
        return false;
    }

    /**
     * moveToNext on a fresh cursor moves to the first row, so a missing id gives null. The cursor
     * is closed in finally even if fromValues throws.
     */
    public SupadupaColors getColors(long actorId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query(TABLE_COLOR_SETS, null, COLUMN_ID + "=?", new String[]{actorId + ""}, null, null, null);

        SupadupaColors colors;

        try {
            if (c.moveToNext()) {
                colors = fromValues(c);
            } else {
                colors = null;
            }
        } finally {
            c.close();
        }

        return colors;
    }


    /**
     * Returns the first row whose default column holds '1'. The string argument matches because
     * toValues writes 1 and the TEXT column keeps it as '1'. With several default rows, the first
     * one returned wins; with none, the result is null.
     */
    public SupadupaColors getDefaultColors() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query(TABLE_COLOR_SETS, null, COLUMN_DEFAULT + "=?", new String[]{"1"}, null, null, null);

        SupadupaColors colors;

        try {
            if (c.moveToNext()) {
                colors = fromValues(c);
            } else {
                colors = null;
            }
        } finally {
            c.close();
        }

        return colors;
    }


    /**
     * No selection or sort order, so the list has one preset per row in whatever order SQLite
     * returns them, and it is empty, not null, when the table has no rows.
     */
    public ArrayList<SupadupaColors> getColorsList() {

        Cursor cursor = this.getReadableDatabase().query(
                TABLE_COLOR_SETS,
                null,
                null,
                null,
                null,
                null,
                null
        );

        ArrayList<SupadupaColors> colors = new ArrayList<>();

        try {
            while (cursor.moveToNext()) {
                colors.add(fromValues(cursor));
            }
        } finally {
            cursor.close();
        }

        return colors;
    }


    /**
     * Columns are looked up by name through getColumnIndex, so their order in the table does not
     * matter. Each of the 16 IDs is put with the color int from its column, passed to
     * ColorEntity.fromColor with its description and title resources.
     */
    private SupadupaColors fromValues(Cursor cursor) {
        Context context = wContext.get();
        SupadupaColors colors = new SupadupaColors();
        colors.setName(cursor.getString(cursor.getColumnIndex(COLUMN_NAME)));
        colors.finaL = cursor.getInt(cursor.getColumnIndex(COLUMN_FINAL)) > 0;
        colors.defaulT = cursor.getInt(cursor.getColumnIndex(COLUMN_DEFAULT)) > 0;

        colors.setId(cursor.getLong(cursor.getColumnIndex(COLUMN_ID)));

        colors.put(SupadupaColors.ID.PRIMARY, ColorEntity.fromColor(SupadupaColors.ID.PRIMARY, context,
                cursor.getInt(cursor.getColumnIndex(COLUMN_COLOR_PRIMARY)),
                R.string.color_primary_description, R.string.color_primary_title));

        colors.put(SupadupaColors.ID.PRIMARY_DARK, ColorEntity.fromColor(SupadupaColors.ID.PRIMARY_DARK, context,
                cursor.getInt(cursor.getColumnIndex(COLUMN_COLOR_PRIMARY_DARK)),
                R.string.color_primaryDark_description, R.string.color_primaryDark_title));

        colors.put(SupadupaColors.ID.ACCENT, ColorEntity.fromColor(SupadupaColors.ID.ACCENT, context,
                cursor.getInt(cursor.getColumnIndex(COLUMN_COLOR_ACCENT)),
                R.string.color_accent_description, R.string.color_accent_title));

        colors.put(SupadupaColors.ID.PRIMARY_TEXT_LIGHT, ColorEntity.fromColor(SupadupaColors.ID.PRIMARY_TEXT_LIGHT, context,
                cursor.getInt(cursor.getColumnIndex(COLUMN_COLOR_PRIMARY_TEXT_LIGHT)),
                R.string.color_primaryTextLight_description, R.string.color_primaryTextLight_title));

        colors.put(SupadupaColors.ID.SECONDARY_TEXT_LIGHT, ColorEntity.fromColor(SupadupaColors.ID.SECONDARY_TEXT_LIGHT, context,
                cursor.getInt(cursor.getColumnIndex(COLUMN_COLOR_SECONDARY_TEXT_LIGHT)),
                R.string.color_secondaryTextLight_description, R.string.color_secondaryTextLight_title));

        colors.put(SupadupaColors.ID.PRIMARY_TEXT_DARK, ColorEntity.fromColor(SupadupaColors.ID.PRIMARY_TEXT_DARK, context,
                cursor.getInt(cursor.getColumnIndex(COLUMN_COLOR_PRIMARY_TEXT_DARK)),
                R.string.color_primaryTextDark_description, R.string.color_primaryTextDark_title));

        colors.put(SupadupaColors.ID.SECONDARY_TEXT_DARK, ColorEntity.fromColor(SupadupaColors.ID.SECONDARY_TEXT_DARK, context,
                cursor.getInt(cursor.getColumnIndex(COLUMN_COLOR_SECONDARY_TEXT_DARK)),
                R.string.color_secondaryTextDark_description, R.string.color_secondaryTextDark_title));

        colors.put(SupadupaColors.ID.TINT, ColorEntity.fromColor(SupadupaColors.ID.TINT, context,
                cursor.getInt(cursor.getColumnIndex(COLUMN_COLOR_TINT)),
                R.string.color_tint_description, R.string.color_tint_title));

        colors.put(SupadupaColors.ID.DIVIDER, ColorEntity.fromColor(SupadupaColors.ID.DIVIDER, context,
                cursor.getInt(cursor.getColumnIndex(COLUMN_COLOR_DIVIDER)),
                R.string.color_divider_description, R.string.color_divider_title));

        colors.put(SupadupaColors.ID.BACKGROND, ColorEntity.fromColor(SupadupaColors.ID.BACKGROND, context,
                cursor.getInt(cursor.getColumnIndex(COLUMN_COLOR_BACKGROND)),
                R.string.color_backgroundColor_description, R.string.color_backgroundColor_title));

        colors.put(SupadupaColors.ID.BUTTON_TEXT, ColorEntity.fromColor(SupadupaColors.ID.BUTTON_TEXT, context,
                cursor.getInt(cursor.getColumnIndex(COLUMN_COLOR_BUTTON_TEXT)),
                R.string.color_buttonTextColor_description, R.string.color_buttonTextColor_title));

        colors.put(SupadupaColors.ID.HINT, ColorEntity.fromColor(SupadupaColors.ID.HINT, context,
                cursor.getInt(cursor.getColumnIndex(COLUMN_COLOR_HINT)),
                R.string.color_hintColor_description, R.string.color_hintColor_title));

        colors.put(SupadupaColors.ID.SEARCH_BAR_COLOR, ColorEntity.fromColor(SupadupaColors.ID.SEARCH_BAR_COLOR, context,
                cursor.getInt(cursor.getColumnIndex(COLUMN_COLOR_SEARCH_BAR_COLOR)),
                R.string.color_searchBar_description, R.string.color_searchBar_title));

        colors.put(SupadupaColors.ID.CARD_BACKGROUND, ColorEntity.fromColor(SupadupaColors.ID.CARD_BACKGROUND, context,
                cursor.getInt(cursor.getColumnIndex(COLUMN_COLOR_CARD_BACKGROUND)),
                R.string.color_cardBackground_description, R.string.color_cardBackground_title));

        colors.put(SupadupaColors.ID.ICON_NORMAL, ColorEntity.fromColor(SupadupaColors.ID.ICON_NORMAL, context,
                cursor.getInt(cursor.getColumnIndex(COLUMN_COLOR_ICON_NORMAL)),
                R.string.color_iconNormal_description, R.string.color_iconNormal_title));
        colors.put(SupadupaColors.ID.ICON_SELECTED, ColorEntity.fromColor(SupadupaColors.ID.ICON_SELECTED, context,
                cursor.getInt(cursor.getColumnIndex(COLUMN_COLOR_ICON_SELECTED)),
                R.string.color_iconSelected_description, R.string.color_iconSelected_title));



        return colors;
    }

    /**
     * Flattens a preset for insert and update. It leaves out COLUMN_ID, so inserts get a new id
     * and updates keep the row's id. getColor is called for all 16 IDs, so the preset must hold an
     * entity for each or a NullPointerException is thrown.
     */
    private ContentValues toValues(SupadupaColors colors) {
        ContentValues values = new ContentValues();

        values.put(COLUMN_NAME, colors.getName());
        // Booleans become 1 or 0, the form that getDefaultColors queries for.
        values.put(COLUMN_DEFAULT, colors.isDefault() ? 1 : 0);
        values.put(COLUMN_FINAL, colors.isFinal() ? 1 : 0);
        values.put(COLUMN_COLOR_PRIMARY, colors.getColor(SupadupaColors.ID.PRIMARY));
        values.put(COLUMN_COLOR_PRIMARY_DARK, colors.getColor(SupadupaColors.ID.PRIMARY_DARK));
        values.put(COLUMN_COLOR_ACCENT, colors.getColor(SupadupaColors.ID.ACCENT));
        values.put(COLUMN_COLOR_PRIMARY_TEXT_LIGHT, colors.getColor(SupadupaColors.ID.PRIMARY_TEXT_LIGHT));
        values.put(COLUMN_COLOR_SECONDARY_TEXT_LIGHT, colors.getColor(SupadupaColors.ID.SECONDARY_TEXT_LIGHT));
        values.put(COLUMN_COLOR_PRIMARY_TEXT_DARK, colors.getColor(SupadupaColors.ID.PRIMARY_TEXT_DARK));
        values.put(COLUMN_COLOR_SECONDARY_TEXT_DARK, colors.getColor(SupadupaColors.ID.SECONDARY_TEXT_DARK));
        values.put(COLUMN_COLOR_TINT, colors.getColor(SupadupaColors.ID.TINT));
        values.put(COLUMN_COLOR_DIVIDER, colors.getColor(SupadupaColors.ID.DIVIDER));
        values.put(COLUMN_COLOR_BACKGROND, colors.getColor(SupadupaColors.ID.BACKGROND));
        values.put(COLUMN_COLOR_BUTTON_TEXT, colors.getColor(SupadupaColors.ID.BUTTON_TEXT));
        values.put(COLUMN_COLOR_HINT, colors.getColor(SupadupaColors.ID.HINT));
        values.put(COLUMN_COLOR_SEARCH_BAR_COLOR, colors.getColor(SupadupaColors.ID.SEARCH_BAR_COLOR));
        values.put(COLUMN_COLOR_CARD_BACKGROUND, colors.getColor(SupadupaColors.ID.CARD_BACKGROUND));
        values.put(COLUMN_COLOR_ICON_NORMAL, colors.getColor(SupadupaColors.ID.ICON_NORMAL));
        values.put(COLUMN_COLOR_ICON_SELECTED, colors.getColor(SupadupaColors.ID.ICON_SELECTED));

        return values;
    }
}
