/*
 * Caches one string preference under a non-empty key. The first getValue reads it from the owner's
 * SharedPreferences, and setValue writes it through with apply while updating the cache.
 */
package app.events;

import android.content.SharedPreferences;

import checks.Checks;

public final class PrefString {


	public final String key;
	public final PreferenceStore owner;
	public boolean loaded;
	public String value;

	public PrefString(PreferenceStore diagnosticsData, String key) {
		owner = diagnosticsData;
		Checks.notEmpty(key);
		this.key = key;
	}

	public final String getValue() {
		if (!loaded) {
			loaded = true;
			// A missing key yields null, and that null is cached because loaded stays true.
			value = owner.getPreferences().getString(key, null);
		}
		return value;
	}

	public final void setValue(String s) {
		SharedPreferences.Editor editor = owner.getPreferences().edit();
		editor.putString(key, s);
		editor.apply();
		value = s;
	}
}
