/*
 * When the i0_2 callback fires, finishes the activity hosting fragment i and returns the bundle as
 * intent extras.
 */
package app.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.FacebookException;

import app.facebook.i;
import app.facebook.i0_2;

public final class LoginActivityCallback implements i0_2.b_2 {
    public final i fragment;

    public LoginActivityCallback(i fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Bundle bundle, FacebookException facebookException) {
        Activity activity = fragment.getActivity();
        // When the fragment has no activity, the result is dropped and nothing is finished.
        if (activity != null) {
            Intent newIntent = new Intent();
            if (bundle == null) {
                bundle = new Bundle();
            }

            newIntent.putExtras(bundle);
            // -1 is the value of Activity.RESULT_OK.
            activity.setResult(-1, newIntent);
            activity.finish();
        }

    }
}
