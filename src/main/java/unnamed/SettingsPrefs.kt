/*
 * Holds launcher settings in two separate stores in the default shared preferences. The first
 * store is a Gson JSON blob of this object's non-transient fields under dataKey. loadFromPrefs
 * reads it during construction, and the isShowAllApps and isLegacyFolder setters rewrite it. The
 * second store is one key per SettingsOption: initOptions reads these keys after loadFromPrefs,
 * and saveOption writes them. The context is held weakly, and the blob read and write are skipped
 * when it has been collected.
 */
package unnamed

import android.content.Context
import android.preference.PreferenceManager
import com.google.gson.Gson
import com.brilaro.supadupa.R
import com.brilaro.supadupa.entity.BooleanSettingsOption
import com.brilaro.supadupa.entity.IntSettingsOption
import com.brilaro.supadupa.entity.SettingsOption
import com.eldalix.dragworkspace.model.LauncherAppState
import java.lang.ref.WeakReference

/**
 * Container for settings screen. Persists its state to SharedPrefs
 */
class SettingsPrefs(context: Context) {

    /**
     * These keys double as the per-option preference keys. Companion fields compile to static
     * fields, which Gson leaves out of the JSON blob.
     */
    companion object PrefKeys {
        val dataKey = "prefs.data"
        val showAllAppsKey = "prefs.show_all_apps"
        val legacyFolderKey = "prefs.legacy_folder"
        val lightStatusBarKey = "prefs.light_status_bar"
        val workspaceColumnsKey = "prefs.workspace_columns"
        val allAppsColumnsKey = "prefs.all_apps_columns"
        val blurEnabledKey = "prefs.blur_enabled"
    }

    /**
     * Transient, so Gson leaves the option list out of the JSON blob.
     */
    @Transient
    val settingsOptions = ArrayList<SettingsOption>()

    /**
     * Transient, so the context reference is not serialized, and the weak reference does not keep
     * the context alive.
     */
    @Transient
    private val contextRef = WeakReference(context)


    init {
        // loadFromPrefs runs before initOptions, and both run inside the constructor.
        loadFromPrefs()
        initOptions()
    }

    /**
     * Builds the settings options and restores their values from shared prefs
     */
    private fun initOptions() {

        // default invariant profile value
        val idp = LauncherAppState.getInstance().invariantDeviceProfile
        // The column count comes from the launcher's invariant device profile and is used as the
        // default for both column options.
        val columns = idp.numColumns

        val showAllAppsOption = BooleanSettingsOption(showAllAppsKey, R.string.settings_all_apps, true)
        val legacyFolderOption = BooleanSettingsOption(legacyFolderKey, R.string.settings_legacy_folder, false)
        val lightStatusBarOption = BooleanSettingsOption(lightStatusBarKey, R.string.settings_light_status_bar, false)

        // The choices are one fewer, equal and one more than the default. For example, 4 columns
        // gives 3, 4 and 5.
        val intValues = listOf(columns - 1, columns, columns + 1)

        val workspaceColumnsOption = IntSettingsOption(workspaceColumnsKey, R.string.settings_workspace_columns,
                columns, intValues)
        val allAppsColumnsOption = IntSettingsOption(allAppsColumnsKey, R.string.settings_all_apps_columns,
                columns, intValues)

        val blurEnabledOption = BooleanSettingsOption(blurEnabledKey, R.string.settings_blur, true)

        settingsOptions.add(showAllAppsOption)
        settingsOptions.add(blurEnabledOption)
        settingsOptions.add(legacyFolderOption)
        settingsOptions.add(lightStatusBarOption)
        settingsOptions.add(workspaceColumnsOption)
        settingsOptions.add(allAppsColumnsOption)

        // restore values from shared prefs
        val prefs = PreferenceManager.getDefaultSharedPreferences(contextRef.get())
        for (option in settingsOptions) {
            // Any option that is not a BooleanSettingsOption is cast to IntSettingsOption, so any
            // other subtype would throw ClassCastException here.
            when (option) {
                is BooleanSettingsOption -> {
                    // The constructor default is the fallback, so a key that was never saved keeps
                    // it. For example, showAllAppsKey stays true.
                    option.checked = prefs.getBoolean(option.prefKey, option.checked)
                }
                else -> {
                    val intOption = option as IntSettingsOption
                    intOption.value = prefs.getInt(option.prefKey, intOption.value)
                }
            }
        }
    }

    /**
     * @param key Preference key
     * @return Option value
     */
    fun isOptionChecked(key: String): Boolean {
        // Returns the first option whose prefKey matches. A key belonging to an IntSettingsOption
        // throws ClassCastException, and an unknown key returns false.
        for (option in settingsOptions) {
            if (key == option.prefKey) {
                val option = option as BooleanSettingsOption
                return option.checked
            }
        }

        return false
    }

    /**
     * @param key Preference key
     * @return Value
     */
    fun getIntOptionValue(key: String): Int {
        // Returns the first match. An unknown key returns -1, and a Boolean option's key throws
        // ClassCastException.
        for (option in settingsOptions) {
            if (key == option.prefKey) {
                val option = option as IntSettingsOption
                return option.value
            }
        }

        return -1
    }

    /**
     * The setter rewrites the whole JSON blob, not the showAllAppsKey option entry, so
     * isOptionChecked does not see this value.
     */
    var isShowAllApps: Boolean
        get() = showAllApps
        set(value) {
            showAllApps = value
            saveToPrefs()

        }



    var isLegacyFolder: Boolean
        get() = legacyFolder
        set(value) {
            legacyFolder = value
            saveToPrefs()
        }



    /**
     * These five private fields are the ones Gson writes to and reads from the JSON blob.
     */
    private var showAllApps: Boolean = false
    private var legacyFolder: Boolean = false
    private var lightStatusBar: Boolean = false
    private var workspaceColumns: Boolean = false
    private var allAppsColumns: Boolean = false


    /**
     * Save current option values to shared prefs
     */
    private fun saveToPrefs() {
        // When the context has been collected, the new value stays in memory only.
        if (contextRef.get() != null) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(contextRef.get())
            // Gson serializes the non-transient instance fields, which are the five private vars.
            // The options list and the context are excluded.
            val data = Gson().toJson(this)
            prefs.edit().putString(dataKey, data).apply()
        }
    }

    /**
     * Load options from preferences
     */
    private fun loadFromPrefs() {
        if (contextRef.get() != null) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(contextRef.get())
            // The value is null when nothing has been saved yet, and then the fields are left
            // untouched.
            val data = prefs.getString(dataKey, null)
            if (data != null) {
                // This class has no no-argument constructor, so Gson allocates the parsed instance
                // without running init. Only the five fields copied below are read from it.
                val settingsPrefs = Gson().fromJson(data, SettingsPrefs::class.java)
                lightStatusBar = settingsPrefs.lightStatusBar
                legacyFolder = settingsPrefs.legacyFolder
                workspaceColumns = settingsPrefs.workspaceColumns
                allAppsColumns = settingsPrefs.allAppsColumns
                showAllApps = settingsPrefs.showAllApps
            }
        }
    }


    /**
     * Save option value into Shared Prefs
     * @param option Settings option to save
     */
    fun saveOption(option: SettingsOption) {
        // Unlike saveToPrefs, this does not check the weak reference before use. Each write is
        // applied asynchronously, and option types other than the two handled below are not saved.
        val prefs = PreferenceManager.getDefaultSharedPreferences(contextRef.get())
        when (option) {
            is BooleanSettingsOption -> {
                prefs.edit().putBoolean(option.prefKey, option.checked).apply()
            }
            is IntSettingsOption -> {
                prefs.edit().putInt(option.prefKey, option.value).apply()
            }
        }
    }
}
