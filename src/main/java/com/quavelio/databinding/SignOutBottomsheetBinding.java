/*
 * Binds the sign-out bottom sheet. inflate creates the LinearLayout tree, bind finds the header
 * and the no and yes buttons through RequiredViews, and the constructor keeps them in public
 * fields for the caller to wire up.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.quavelio.ui.components.HeaderComponent;
import com.quavelio.R;

/**
 * Views of R.layout.sign_out_bottomsheet: header and the yes / no buttons of the sign-out question.
 */
public final class SignOutBottomsheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final HeaderComponent shapeComponent;
    public final Button btNO;
    public final Button btYes;

    public SignOutBottomsheetBinding(LinearLayout rootView,
            HeaderComponent shapeComponent,
            Button btNO,
            Button btYes) {
        this.rootView = rootView;
        this.shapeComponent = shapeComponent;
        this.btNO = btNO;
        this.btYes = btYes;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout parameters until it is added somewhere.
     */
    public static SignOutBottomsheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached and then added with addView, so attachToParent true needs a
     * non-null parent.
     */
    public static SignOutBottomsheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sign_out_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException if the root is not a LinearLayout, and a NullPointerException
     * naming the id if a child is absent.
     */
    public static SignOutBottomsheetBinding bind(View view) {
        return new SignOutBottomsheetBinding((LinearLayout) view,
                RequiredViews.<HeaderComponent>find(view, R.id.shapeComponent),
                RequiredViews.<Button>find(view, R.id.btNO),
                RequiredViews.<Button>find(view, R.id.btYes));
    }
}
