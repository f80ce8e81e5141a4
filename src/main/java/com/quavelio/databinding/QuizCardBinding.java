/*
 * Binds the quiz card layout. Unlike the bindings that search in bind, this one does its lookups
 * in the private constructor, and bind only casts the root to CardView. Both inflate methods go
 * through bind.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;

/** Views of R.layout.quiz_card, the carousel's quiz card: picture, reward, expiry and the play button. */
public final class QuizCardBinding implements ViewBinding {
  public final CardView rootView;
  public final ImageView ivQuiz;
  public final AppCompatTextView tvReward;
  public final TextView tvExpires;
  public final Button btPlay;

  /**
   * Each required call takes T from the field it is assigned to. The unchecked cast is erased, so
   * a view of the wrong class fails with ClassCastException at that assignment.
   */
  private QuizCardBinding(CardView rootView) {
    this.rootView = rootView;
    this.ivQuiz = required(rootView, R.id.ivQuiz);
    this.tvReward = required(rootView, R.id.tvReward);
    this.tvExpires = required(rootView, R.id.tvExpires);
    this.btPlay = required(rootView, R.id.btPlay);
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static QuizCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static QuizCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Kept unattached during inflation so that bind receives the card itself; attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.quiz_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QuizCardBinding bind(View rootView) {
    return new QuizCardBinding((CardView) rootView);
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
