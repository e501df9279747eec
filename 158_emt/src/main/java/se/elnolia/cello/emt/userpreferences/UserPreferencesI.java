package se.elnolia.cello.emt.userpreferences;

/**
 * The user's preferences for the element-manager tools, as key and value.
 */
public interface UserPreferencesI {

    /**
     * The stored value of the key, or defaultValue when none is stored.
     */
    String getPreference(String key, String defaultValue);

    void setPreference(String key, String value);

    void removePreference(String preferenceKey);
}
