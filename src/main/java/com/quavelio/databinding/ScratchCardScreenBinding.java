/*
 * Binds the scratch card screen, whose root is a ScratchCardLayout holding both a challenge
 * container and a booster container. bind only casts the root. The private constructor then
 * performs every id lookup through required, binds the nested points layout as a
 * RewardUnitBinding, and finally copies five views into alias fields. Both containers are looked
 * up every time, so the layout must contain all of their views whichever one is in use.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.RewardUnitBinding;

import com.quavelio.R;
import com.quavelio.ui.components.ActivityIndicatorButton;
import com.quavelio.ui.scratchCard.view.ScratchCardLayout;

/**
 * Views of R.layout.scratch_card_screen: the scratch layer (the root) over either the challenge
 * container (description, points, dates, stamp, activate and abort) or the booster container
 * (multiplier over a gradient image, description, KPI icons, activate). Some views are also
 * reachable under the names the carousel and the layout listeners use: primaryButton and
 * secondaryButton (the two activate buttons), primaryTextView and secondaryTextView (challenge
 * description and abort text), gradientHeightView (the multiplier).
 */
public final class ScratchCardScreenBinding implements ViewBinding {
  public final ScratchCardLayout rootView;
  /**
   * Same object as rootView, exposed under a second name.
   */
  public final ScratchCardLayout scratchViewLayout;

  public final ConstraintLayout clChallenge;
  public final LinearLayout clChallengeMain;
  public final AppCompatTextView tvChallengeDescription;
  /**
   * A nested binding rather than a view. It is created by RewardUnitBinding.bind on the view with
   * id llPoints, and its inner views are reached through that binding's own fields.
   */
  public final RewardUnitBinding llPoints;
  public final LinearLayout llDates;
  public final TextView tvStartDate;
  public final TextView tvEndDate;
  public final TextView tvSWDescription;
  public final AppCompatTextView tvAbort;
  public final ActivityIndicatorButton btnActivateChallenge;
  public final ImageView ivCancelledStamp;

  public final ConstraintLayout clBooster;
  public final ImageView ivBoosterBackground;
  public final TextView tvMultiplier;
  public final AppCompatTextView tvBoosterDescription;
  public final RecyclerView rvIcons;
  public final ActivityIndicatorButton btnActivateBooster;

  /**
   * The five alias fields hold references to views already bound above; no separate views exist
   * for them.
   */
  public final ActivityIndicatorButton primaryButton;
  public final ActivityIndicatorButton secondaryButton;
  public final AppCompatTextView primaryTextView;
  public final AppCompatTextView secondaryTextView;
  public final TextView gradientHeightView;

  /**
   * Lookups run from top to bottom, so the first missing id in this order is the one reported.
   */
  private ScratchCardScreenBinding(ScratchCardLayout rootView) {
    this.rootView = rootView;
    this.scratchViewLayout = rootView;
    this.clChallenge = required(rootView, R.id.clChallenge);
    this.clChallengeMain = required(rootView, R.id.clChallengeMain);
    this.tvChallengeDescription = required(rootView, R.id.tvChallengeDescription);
    // required only proves that llPoints exists; RewardUnitBinding.bind then reads the nested
    // layout from that view.
    this.llPoints = RewardUnitBinding.bind(required(rootView, R.id.llPoints));
    this.llDates = required(rootView, R.id.llDates);
    this.tvStartDate = required(rootView, R.id.tvStartDate);
    this.tvEndDate = required(rootView, R.id.tvEndDate);
    this.tvSWDescription = required(rootView, R.id.tvSWDescription);
    this.tvAbort = required(rootView, R.id.tvAbort);
    this.btnActivateChallenge = required(rootView, R.id.btnActivateChallenge);
    this.ivCancelledStamp = required(rootView, R.id.ivCancelledStamp);
    this.clBooster = required(rootView, R.id.clBooster);
    this.ivBoosterBackground = required(rootView, R.id.ivBoosterBackground);
    this.tvMultiplier = required(rootView, R.id.tvMultiplier);
    this.tvBoosterDescription = required(rootView, R.id.tvBoosterDescription);
    this.rvIcons = required(rootView, R.id.rvIcons);
    this.btnActivateBooster = required(rootView, R.id.btnActivateBooster);
    // The aliases come last because Java rejects reading a blank final field by its simple name
    // before it is assigned. Moving these lines above their sources would not compile.
    this.primaryButton = btnActivateChallenge;
    this.secondaryButton = btnActivateBooster;
    this.primaryTextView = tvChallengeDescription;
    this.secondaryTextView = tvAbort;
    this.gradientHeightView = tvMultiplier;
  }

  @Override
  public ScratchCardLayout getRoot() {
    return rootView;
  }

  public static ScratchCardScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and a null parent, addView throws NullPointerException. The inflater
   * itself never attaches.
   */
  public static ScratchCardScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.scratch_card_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast throws ClassCastException unless the inflated root is a ScratchCardLayout. Missing
   * children are reported later, from the constructor.
   */
  public static ScratchCardScreenBinding bind(View rootView) {
    return new ScratchCardScreenBinding((ScratchCardLayout) rootView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T required(View rootView, int id) {
    View view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
