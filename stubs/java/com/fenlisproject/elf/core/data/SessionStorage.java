// Stand-in for Elf's session storage (com.fenlisproject.elf), which no registry serves; written
// from this app's callers: values are kept as Gson JSON in the app's default SharedPreferences.
package com.fenlisproject.elf.core.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

public class SessionStorage {

    private final SharedPreferences preferences;

    public SessionStorage(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The value kept under key as type, or null when nothing is kept there.
     */
    public <T> T get(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        return json == null ? null : new Gson().fromJson(json, type);
    }
}
