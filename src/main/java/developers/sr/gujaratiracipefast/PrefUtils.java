/*
 * Reads and writes flags in one private preferences file; every call fetches the file again
 * through prefs, so no state is held here.
 */
package developers.sr.gujaratiracipefast;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences, in one private SharedPreferences file.
 */
public class PrefUtils {
    private static final String PREFS_NAME = "recipePrefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveBoolean(String key, boolean value, Context context) {
        // apply() commits to memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Whether the bundled database has already been copied (PrefKeys.IS_DATABASE_COPIED).
     */
    public static boolean readBoolean(Context context) {
        return prefs(context).getBoolean(PrefKeys.IS_DATABASE_COPIED, false);
    }
}
