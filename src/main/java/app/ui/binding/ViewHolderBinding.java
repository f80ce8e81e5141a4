/*
 * Wraps one root view and a tag object, with rootType choosing which view class getRoot casts the
 * root to. bind accepts only a non-null TextView and always builds rootType 2, using the text view
 * as both root and tag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewHolderBinding implements ViewBinding {
    // Selects which view type the root is returned as.
    public final int rootType;
    public final View rootView;
    public final Object tag;

    public ViewHolderBinding(int rootType, View rootView, Object obj) {
        this.rootType = rootType;
        this.rootView = rootView;
        this.tag = obj;
    }

    public static ViewHolderBinding bind(View rootView) {
        if (rootView != null) {
            // A root that is not a TextView throws ClassCastException here.
            TextView textView = (TextView) rootView;
            return new ViewHolderBinding(2, textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    @Override // v7.ViewBinding
    public final View getRoot() {
        // Type 0 casts to ConstraintLayout, 1 to ImageView, 2 to TextView and any other value to
        // FrameLayout; a root of the wrong class for its type throws ClassCastException.
        switch (this.rootType) {
            case 0:
                return (ConstraintLayout) this.rootView;
            case 1:
                return (ImageView) this.rootView;
            case 2:
                return (TextView) this.rootView;
            default:
                return (FrameLayout) this.rootView;
        }
    }
}
