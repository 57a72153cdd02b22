/*
 * Remembers the accepted terms ids as one string set in a private preferences file, so the answer
 * survives restarts; addtoHistory writes the set and isInHistory reads it.
 */
package com.norrarex.learningapp.studywithhappiness;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The ids of the group subjects whose terms and conditions the user has accepted.
 */
public class StrSharedPreferences {
    private static final String PREFS_NAME = "terms_history";
    private static final String HISTORY = "history";

    public void addtoHistory(Context context, String tid) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The set that getStringSet returns must not be changed in place, so it is copied before
        // the add; adding a tid already present changes nothing.
        Set<String> history = new HashSet<>(prefs.getStringSet(HISTORY, new HashSet<String>()));
        history.add(tid);
        prefs.edit().putStringSet(HISTORY, history).apply();
    }

    public boolean isInHistory(Context context, String tid) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getStringSet(HISTORY, new HashSet<String>()).contains(tid);
    }
}
