/*
 * Names the preference key that records the one-time database copy.
 */
package developers.sr.gujaratiracipefast;

/**
 * Keys of the values kept by PrefUtils.
 */
public class PrefKeys {
    public static final String IS_DATABASE_COPIED = "isDatabaseCopied";
}
