/*
 * Passes the bundle and exception from the i0_2 callback unchanged, nulls included, to e0 on the
 * fragment.
 */
package app.facebook;

import android.os.Bundle;

import com.facebook.FacebookException;

import app.facebook.i;
import app.facebook.i0_2;

public final class LoginFragmentCallback implements i0_2.b_2 {
    public final i fragment;

    public LoginFragmentCallback(i fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Bundle bundle, FacebookException facebookException) {
        fragment.e0(bundle, facebookException);
    }
}
