/*
 * Base HTTP request that checks the app handle is non-null, stores the client and app context, and
 * sends the app's GMP id in the "x-firebase-gmpid" header.
 */
package app.http;

import java.util.HashMap;

import app.client.ApiClient;
import app.firebase.AppHandle;
import app.util.Checks;

public abstract class AbstractFirebaseRequest extends HttpRequestBase {
    public AbstractFirebaseRequest(ApiClient client, AppHandle app) {
        this.headers = new HashMap<>();
        Checks.checkNotNull(app);
        this.client = client;
        app.ensureActive();
        this.context = app.context;
        app.ensureActive();
        this.addHeader("x-firebase-gmpid", app.options.gmpAppId);
    }
}
