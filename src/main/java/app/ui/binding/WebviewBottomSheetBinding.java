/*
 * Holds the web page bottom sheet's views. inflate inflates the layout detached, adds it to parent
 * only when attachToParent is set, and hands the root to bind. bind fetches the back button, the
 * title and the web view in that order and wraps them with the root cast to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavelio.R;

/**
 * Binding for the web page bottom sheet: a back button and title over a web view.
 */
public final class WebviewBottomSheetBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView btBack;
    public final TextView tvTitle;
    public final WebView webview;

    public WebviewBottomSheetBinding(LinearLayout rootView, ImageView btBack, TextView tvTitle, WebView webview) {
        this.root = rootView;
        this.btBack = btBack;
        this.tvTitle = tvTitle;
        this.webview = webview;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * This is the only inflate overload, so a parent-less caller passes null with false. Passing
     * true with a null parent fails at addView.
     */
    public static WebviewBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.webview_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Each child is fetched by ID in turn; the exception names the first one missing. */
    public static WebviewBottomSheetBinding bind(View view) {
        // One id variable is reassigned before each lookup, so after a failure it still holds the
        // ID that failed. For example, with btBack found and tvTitle missing, the message names
        // tvTitle's resource.
        int id = R.id.btBack;
        ImageView btBack = ViewBindings.findChildViewById(view, id);
        if (btBack != null) {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle != null) {
                id = R.id.webview;
                WebView webview = ViewBindings.findChildViewById(view, id);
                if (webview != null) {
                    return new WebviewBottomSheetBinding((LinearLayout) view, btBack, tvTitle, webview);
                }
            }
        }
        // Reached only when a lookup returned null. The root is cast only after all three lookups
        // succeed, so a missing child is reported before any wrong root type.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
