/*
 * Caches one long setting from the owner's SharedPreferences under a fixed, non-empty key. The
 * first getValue reads the stored value, or defaultValue if none is stored, and later calls return
 * the cached copy. setValue writes asynchronously with apply and updates the cache immediately.
 */
package app.events;

import android.content.SharedPreferences;

import common.Checks;

public final class LongPreference {
  public long cachedValue;
  public final String key;
  public boolean loaded;
  public final PreferenceStore owner;
  public final long defaultValue;

  public LongPreference(PreferenceStore preferenceStore, String key, long defaultValue) {
    this.owner = preferenceStore;
    Checks.checkNotEmpty(key);
    this.key = key;
    this.defaultValue = defaultValue;
  }

  public final long getValue() {
    // setValue leaves loaded unchanged, so a read before any load still goes to the store, which
    // apply has already updated in memory.
    if (!this.loaded) {
      this.loaded = true;
      this.cachedValue = this.owner.getSharedPreferences().getLong(this.key, this.defaultValue);
    }
    return this.cachedValue;
  }

  public final void setValue(long value) {
    SharedPreferences.Editor edit = this.owner.getSharedPreferences().edit();
    edit.putLong(this.key, value);
    edit.apply();
    this.cachedValue = value;
  }
}
