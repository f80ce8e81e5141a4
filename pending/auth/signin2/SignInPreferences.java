/*
 * Wraps a private SharedPreferences file for sign-in data behind a process-wide singleton.
 * getInstance creates the single instance under a static lock, using the application context so no
 * caller's activity is retained. String reads go through a separate per-instance lock and return
 * null for absent keys.
 */
package auth.signin2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.util.VisibleForTesting;

import java.util.concurrent.locks.ReentrantLock;

import common.Checks;

/**
 * Thread-safe access to the "com.google.android.gms.signin" SharedPreferences file.
 */
public final class SignInPreferences {

  public static final ReentrantLock instanceLock = new ReentrantLock();
  public static SignInPreferences instance;

  public final ReentrantLock lock = new ReentrantLock();
  public final SharedPreferences prefs;

  @VisibleForTesting
  public SignInPreferences(Context context) {
    prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
  }

  /** Returns the lazily created singleton instance. */
  public static SignInPreferences getInstance(Context context) {
    Checks.checkNotNull(context);
    instanceLock.lock();
    try {
      if (instance == null) {
        // Later calls return this first instance whatever context they pass.
        instance = new SignInPreferences(context.getApplicationContext());
      }
      return instance;
    } finally {
      instanceLock.unlock();
    }
  }

  public final String getString(String key) {
    lock.lock();
    try {
      return prefs.getString(key, null);
    } finally {
      lock.unlock();
    }
  }
}
