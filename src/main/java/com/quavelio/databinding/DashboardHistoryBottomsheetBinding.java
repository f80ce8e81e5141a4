/*
 * Binds the calendar history sheet: bind finds the nine children under a LinearLayout root in the
 * order the constructor takes them, and the constructor only stores them. Each arrow is bound as
 * two views, found separately: a FrameLayout and the ImageView inside it.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.quavelio.R;

/**
 * Views of R.layout.dashboard_history_bottomsheet: the calendar sheet's header (close / back, arrows, month or day title) and the host of the month and day views.
 */
public final class DashboardHistoryBottomsheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CoordinatorLayout coordinator;
    public final ImageView closeBtn;
    public final ImageView backButton;
    public final FrameLayout arrowBack;
    public final ImageView arrowBackImg;
    public final TextView dayMonth;
    public final FrameLayout arrowForward;
    public final ImageView arrowForwardImg;
    public final FrameLayout fragmentPlaceHolder;

    /**
     * Several parameters share a type (three ImageViews and three FrameLayouts), so their order
     * must match bind's exactly. A swap still compiles and binds a view to the wrong field, for
     * example arrowBack in place of fragmentPlaceHolder.
     */
    public DashboardHistoryBottomsheetBinding(LinearLayout rootView, CoordinatorLayout coordinator, ImageView closeBtn, ImageView backButton, FrameLayout arrowBack, ImageView arrowBackImg, TextView dayMonth, FrameLayout arrowForward, ImageView arrowForwardImg, FrameLayout fragmentPlaceHolder) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.closeBtn = closeBtn;
        this.backButton = backButton;
        this.arrowBack = arrowBack;
        this.arrowBackImg = arrowBackImg;
        this.dayMonth = dayMonth;
        this.arrowForward = arrowForward;
        this.arrowForwardImg = arrowForwardImg;
        this.fragmentPlaceHolder = fragmentPlaceHolder;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DashboardHistoryBottomsheetBinding inflate(LayoutInflater inflater) {
        // Builds a detached root that takes no layout params from any container.
        return inflate(inflater, null, false);
    }

    public static DashboardHistoryBottomsheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent passed here only shapes the root's layout params. Attaching happens
        // afterwards, only when asked, and then requires a non-null parent.
        View root = inflater.inflate(R.layout.dashboard_history_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DashboardHistoryBottomsheetBinding bind(View view) {
        // The coordinator is a child view here, not the root; the cast requires the root itself to
        // be a LinearLayout.
        return new DashboardHistoryBottomsheetBinding((LinearLayout) view,
                RequiredViews.<CoordinatorLayout>find(view, R.id.coordinator),
                RequiredViews.<ImageView>find(view, R.id.closeBtn),
                RequiredViews.<ImageView>find(view, R.id.backButton),
                RequiredViews.<FrameLayout>find(view, R.id.arrowBack),
                RequiredViews.<ImageView>find(view, R.id.arrowBackImg),
                RequiredViews.<TextView>find(view, R.id.dayMonth),
                RequiredViews.<FrameLayout>find(view, R.id.arrowForward),
                RequiredViews.<ImageView>find(view, R.id.arrowForwardImg),
                RequiredViews.<FrameLayout>find(view, R.id.fragmentPlaceHolder));
    }
}
