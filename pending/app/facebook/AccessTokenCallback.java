/*
 * Handles a Graph API response. An error is passed as error.J to callback.b. Otherwise the JSON
 * body is passed with the access token to z_2.a.put and then to callback.a.
 */
package app.facebook;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;

import org.json.JSONObject;

import app.facebook.e0_2;
import app.facebook.z_2;

public final class AccessTokenCallback implements GraphRequest.b_2 {
    public final e0_2.a_2 callback;
    public final String accessToken;
    public AccessTokenCallback(e0_2.a_2 callback, String accessToken) {
        this.callback = callback;
        this.accessToken = accessToken;
    }

    @Override
    public final void b(ef.n_2 response) {
        FacebookRequestError error = response.c;
        if (error != null) {
            callback.b(error.J);
        } else {
            JSONObject json = response.d;
            if (json == null) {
                // With no error and no JSON body, neither callback method runs, and the exception
                // goes up to the caller.
                throw new IllegalStateException("Required value was null.".toString());
            } else {
                z_2.a.put(accessToken, json);
                callback.a(json);
            }
        }
    }
}
