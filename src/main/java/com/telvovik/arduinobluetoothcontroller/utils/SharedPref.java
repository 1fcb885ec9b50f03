/*
 * Wraps one private SharedPreferences file named by PREF_NAME, so every instance and caller reads
 * and writes the same store. Each write opens an editor, changes one key and calls commit, which
 * writes to disk before returning. Each getter returns a fixed default for a missing key: null for
 * strings, true for booleans, and 0 for ints and floats.
 */
package com.telvovik.arduinobluetoothcontroller.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    /**
     * Changing this name points every caller at a different file, where earlier values are not
     * found.
     */
    static final String PREF_NAME = "clkbudget";

    // function to set value to shred preference
    public  void save(Context context, String key, String value) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences(PREF_NAME,
                        context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    // function to set value to shred preference
    public  void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences(PREF_NAME,
                        context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public  void saveInt(Context context, String key, int value){
        SharedPreferences.Editor editor =
                context.getSharedPreferences(PREF_NAME,
                        context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public  void saveFloat(Context context, String key, float value){
        SharedPreferences.Editor editor =
                context.getSharedPreferences(PREF_NAME,
                        context.MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    // Get data from SharedPreference at 'key'
    public  String getValue(Context context, String key) {

        SharedPreferences prefs =
                context.getSharedPreferences(PREF_NAME,
                        context.MODE_PRIVATE);

        // A key must be read with the getter matching the type it was saved with. Otherwise
        // SharedPreferences throws ClassCastException, as getValueInt would on a key written by
        // save.
        return prefs.getString(key, null);
    }

    public  boolean getValueBoolean(Context context, String key) {

        SharedPreferences prefs =
                context.getSharedPreferences(PREF_NAME,
                        context.MODE_PRIVATE);

        // The default is true, not false, so an unset flag reads as on. GenerateFakeValue's loop
        // keeps running while its flag is unset.
        return prefs.getBoolean(key, true);
    }

    public  int getValueInt(Context context, String key) {

        SharedPreferences prefs =
                context.getSharedPreferences(PREF_NAME,
                        context.MODE_PRIVATE);

        return prefs.getInt(key, 0);
    }

    public  float getValueFloat(Context context, String key) {

        SharedPreferences prefs =
                context.getSharedPreferences(PREF_NAME,
                        context.MODE_PRIVATE);

        return prefs.getFloat(key, 0);
    }

    public void clear(Context context){
        // Clear all data of the shared preference file
        SharedPreferences.Editor editor =
                context.getSharedPreferences(PREF_NAME,
                        context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }

    public void remove(Context context, String key) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences(PREF_NAME,
                        context.MODE_PRIVATE).edit();
        // After removal, the key's getter returns the default listed for its type.
        editor.remove(key);
        editor.commit();
    }
}
