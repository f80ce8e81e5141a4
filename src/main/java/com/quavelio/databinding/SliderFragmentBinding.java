package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.quavelio.R;
import com.quavelio.ui.components.ShapeComponent;
import com.quavelio.ui.components.particleView.ParticleView;
import com.quavelio.ui.components.rounded.RoundedButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Binding of slider_fragment, the tour: animated shapes and particles behind a pager of slides, its dots,
 * the next/join button and the skip link. The page-change callback names some views differently, so
 * backgroundView, slideView, pageIndicator and nextButton are the same views as shapeComponent, vpSlider,
 * dotsIndicator and rbJoin.
 */
public final class SliderFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ShapeComponent shapeComponent;

    @NonNull
    public final ParticleView particleView;

    @NonNull
    public final ViewPager2 vpSlider;

    @NonNull
    public final DotsIndicator dotsIndicator;

    @NonNull
    public final RoundedButton rbJoin;

    @NonNull
    public final TextView skip;

    /** Same view as shapeComponent. */
    @NonNull
    public final ShapeComponent backgroundView;

    /** Same view as vpSlider. */
    @NonNull
    public final ViewPager2 slideView;

    /** Same view as dotsIndicator. */
    @NonNull
    public final DotsIndicator pageIndicator;

    /** Same view as rbJoin. */
    @NonNull
    public final RoundedButton nextButton;

    private SliderFragmentBinding(@NonNull FrameLayout rootView, @NonNull ShapeComponent shapeComponent, @NonNull ParticleView particleView, @NonNull ViewPager2 vpSlider, @NonNull DotsIndicator dotsIndicator, @NonNull RoundedButton rbJoin, @NonNull TextView skip) {
        this.rootView = rootView;
        this.shapeComponent = shapeComponent;
        this.particleView = particleView;
        this.vpSlider = vpSlider;
        this.dotsIndicator = dotsIndicator;
        this.rbJoin = rbJoin;
        this.skip = skip;
        this.backgroundView = shapeComponent;
        this.slideView = vpSlider;
        this.pageIndicator = dotsIndicator;
        this.nextButton = rbJoin;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SliderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SliderFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.slider_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by id; the first one missing is named in the exception.
     */
    @NonNull
    public static SliderFragmentBinding bind(@NonNull View rootView) {
        int id = R.id.shapeComponent;
        ShapeComponent shapeComponent = ViewBindings.findChildViewById(rootView, id);
        if (shapeComponent == null) {
            throw missing(rootView, id);
        }
        id = R.id.particleView;
        ParticleView particleView = ViewBindings.findChildViewById(rootView, id);
        if (particleView == null) {
            throw missing(rootView, id);
        }
        id = R.id.vpSlider;
        ViewPager2 vpSlider = ViewBindings.findChildViewById(rootView, id);
        if (vpSlider == null) {
            throw missing(rootView, id);
        }
        id = R.id.dotsIndicator;
        DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
        if (dotsIndicator == null) {
            throw missing(rootView, id);
        }
        id = R.id.rbJoin;
        RoundedButton rbJoin = ViewBindings.findChildViewById(rootView, id);
        if (rbJoin == null) {
            throw missing(rootView, id);
        }
        id = R.id.skip;
        TextView skip = ViewBindings.findChildViewById(rootView, id);
        if (skip == null) {
            throw missing(rootView, id);
        }
        return new SliderFragmentBinding((FrameLayout) rootView, shapeComponent, particleView, vpSlider, dotsIndicator, rbJoin, skip);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}
