/*
 * Reads a string from SharedPref under a key. When nothing usable is stored, it saves the caller's
 * default under that key and returns it, so the next read finds the default. The Activity and
 * Context overloads run the same steps.
 */
package com.telvovik.arduinobluetoothcontroller.utils;

import android.app.Activity;
import android.content.Context;

public class TryShared {
    public static String get(Activity activity, String key , String defaultValue) {
        SharedPref sharedPref = new SharedPref();
        try {
            String value = sharedPref.getValue(activity, key);
            // An empty stored string counts as missing, the same as a read that throws.
            if (!value.equals(null) && !value.equals(""))
                return value;
            sharedPref.save(activity, key, defaultValue);
            return defaultValue;
        } catch (Exception e) {
            sharedPref.save(activity, key, defaultValue);
            return defaultValue;
        }
    }

    public static String get(Context context, String key , String defaultValue) {
        SharedPref sharedPref = new SharedPref();
        try {
            String value = sharedPref.getValue(context, key);
            if (!value.equals(null) && !value.equals(""))
                return value;
            sharedPref.save(context, key, defaultValue);
            return defaultValue;
        } catch (Exception e) {
            sharedPref.save(context, key, defaultValue);
            return defaultValue;
        }
    }
}
