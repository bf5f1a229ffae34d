/*
 * Gives access to an Android SharedPreferences key-value store.
 */
package au.com.torromex.chibbleGame.framework;

import android.content.SharedPreferences;

public interface PreferenceProvider {
    SharedPreferences getPreferences();
}
