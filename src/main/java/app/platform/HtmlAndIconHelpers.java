/*
 * Static wrappers that parse HTML into styled text and fetch a system pointer icon.
 */
package app.platform;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.PointerIcon;

public final class HtmlAndIconHelpers {
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, 0);
    }

    /**
     * Takes the type first, which reverses the platform call's argument order.
     */
    public static PointerIcon getSystemPointerIcon(int type, Context context) {
        return PointerIcon.getSystemIcon(context, type);
    }
}
