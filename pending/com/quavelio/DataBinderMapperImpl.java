/*
 * Maps a layout resource id plus the root view of an inflated layout to the data-binding object
 * for that layout, covering three layouts. getDataBinder turns the resource id into a local id
 * through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the expected tag, then
 * builds the binding, while collectDependencies makes the base adapters mapper available alongside
 * this one.
 */
package com.quavelio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.InviteBindingImpl;
import app.ui.binding.JoinLeaderboardBinding;
import app.ui.binding.ParticipantItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean not
   * one of these layouts.
   */
  private static final int LAYOUT_CREATELEADERBOARDGETSTARTED = 1;

  private static final int LAYOUT_JOINLEADERBOARDCONFIRMATION = 2;

  private static final int LAYOUT_PARTICIPANTITEM = 3;

  // Maps layout resource ids to the local ids handled in getDataBinder.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_leaderboard_get_started, LAYOUT_CREATELEADERBOARDGETSTARTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.join_leaderboard_confirmation, LAYOUT_JOINLEADERBOARDCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.participant_item, LAYOUT_PARTICIPANTITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a one-element list so the base adapters mapper can be consulted by the binding
    // runtime as well as this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table yields 0, which skips straight to return null; for example
    // R.layout.participant_item yields 3 and reaches the third case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag cannot be matched to a layout variant, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CREATELEADERBOARDGETSTARTED: {
          // Only this exact tag string is accepted; any other tag on a known layout throws
          // IllegalArgumentException naming the layout and the tag received.
          if ("layout/create_leaderboard_get_started_0".equals(tag)) {
            return new InviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_leaderboard_get_started is invalid. Received: " + tag);
        }
        case  LAYOUT_JOINLEADERBOARDCONFIRMATION: {
          if ("layout/join_leaderboard_confirmation_0".equals(tag)) {
            return new JoinLeaderboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for join_leaderboard_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTICIPANTITEM: {
          if ("layout/participant_item_0".equals(tag)) {
            return new ParticipantItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for participant_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }
}
