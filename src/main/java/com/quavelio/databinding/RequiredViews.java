package com.quavelio.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Lookup used by the hand-written bindings of this package: a missing view fails like a generated
 * binding does, naming the missing id.
 */
final class RequiredViews {
    private RequiredViews() {
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
