/*
 * Two factories fill the same seven fields with different views, and the final kind field records
 * which factory was used. bind validates an already-inflated placeholder view; inflate creates the
 * card from a layout resource. getRoot and the typed getters must match kind, or their casts fail.
 * Both factories look up each required child in a fixed order and throw a NullPointerException
 * that names the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavelio.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding shared by two layouts: the shimmer placeholder (kind 0, see {@link #bind})
 * and the voting item card (kind 1, see {@link #inflate}).
 */
public final class LeaderboardVotingItemBinding implements ViewBinding {
    /** Which of the two layouts this binding was created for. */
    public final int kind;

    /**
     * In kind 0 this is the placeholder root that getRoot returns; in kind 1 it holds the info
     * layout, while getRoot returns column1 instead.
     */
    public final LinearLayout rootLayout;

    /**
     * In kind 0 this is the first placeholder column; in kind 1 it holds the MaterialCardView
     * root, which is why getRoot casts it back.
     */
    public final ViewGroup column1;

    /**
     * item1 to item5 are ShimmerFrameLayouts in kind 0. In kind 1 they are an AppCompatImageView
     * followed by four TextViews, which is why their declared type is View.
     */
    public final View item1;

    public final View item2;

    public final View item3;

    public final View item4;

    public final View item5;

    public LeaderboardVotingItemBinding(LinearLayout rootLayout,
            LinearLayout column1, ShimmerFrameLayout item1,
            ShimmerFrameLayout item2, ShimmerFrameLayout item3,
            ShimmerFrameLayout item4, ShimmerFrameLayout item5) {
        this.kind = 0;
        this.rootLayout = rootLayout;
        this.column1 = column1;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
    }

    /**
     * Card constructor: kind is 1, the card goes into column1 and the info layout into rootLayout,
     * so in this kind those two fields hold the card and its info layout.
     */
    public LeaderboardVotingItemBinding(MaterialCardView card, LinearLayout infLayout,
            AppCompatImageView participantsIcon, TextView nameView, TextView participantsView,
            TextView targetView, TextView needsParticipantsView) {
        this.kind = 1;
        this.column1 = card;
        this.rootLayout = infLayout;
        this.item1 = participantsIcon;
        this.item2 = nameView;
        this.item3 = participantsView;
        this.item4 = targetView;
        this.item5 = needsParticipantsView;
    }

    /** Card layout (kind 1): the leaderboard name. */
    public TextView getName() {
        // On a kind-0 binding item2 is a ShimmerFrameLayout, which is not a TextView, so this cast
        // throws ClassCastException. getParticipants, getTarget and getTvNeedsParticipants fail
        // the same way.
        return (TextView) item2;
    }

    /** Card layout (kind 1): the participant count. */
    public TextView getParticipants() {
        return (TextView) item3;
    }

    /** Card layout (kind 1): the step target. */
    public TextView getTarget() {
        return (TextView) item4;
    }

    /** Card layout (kind 1): how many more participants the leaderboard needs. */
    public TextView getTvNeedsParticipants() {
        return (TextView) item5;
    }

    /** Card layout (kind 1): the inner info layout. */
    public LinearLayout getInflayout() {
        return rootLayout;
    }

    /** Placeholder layout (kind 0): the name placeholder, item2. */
    public ShimmerFrameLayout getNameView() {
        return (ShimmerFrameLayout) item2;
    }

    /** Placeholder layout (kind 0): the participants placeholder, item3. */
    public ShimmerFrameLayout getParticipantsView() {
        return (ShimmerFrameLayout) item3;
    }

    /** Placeholder layout (kind 0): the target placeholder, item4. */
    public ShimmerFrameLayout getTargetView() {
        return (ShimmerFrameLayout) item4;
    }

    /** Placeholder layout (kind 0): the needs-participants placeholder, item5. */
    public ShimmerFrameLayout getNeedsView() {
        return (ShimmerFrameLayout) item5;
    }

    /** Placeholder layout (kind 0): the card placeholder, item1. */
    public ShimmerFrameLayout getCard() {
        // On a kind-1 binding item1 is an image view, so this cast throws ClassCastException, as
        // do the other placeholder getters' casts.
        return (ShimmerFrameLayout) item1;
    }

    /**
     * Holder binding for the daily placeholder page: rootView must be a FrameLayout whose first
     * child is the placeholder layout (see {@link #bind}); the returned binding's tag is that
     * placeholder binding.
     */
    public static ViewHolderBinding bindHolder(View rootView) {
        // The cast throws ClassCastException if rootView is not a FrameLayout. bind then validates
        // the first child as a placeholder layout and throws if a required id is absent.
        return new ViewHolderBinding(3, rootView, bind(((FrameLayout) rootView).getChildAt(0)));
    }

    @Override
    public View getRoot() {
        // kind is final, so the chosen root never changes after construction; kind 0 returns the
        // placeholder's LinearLayout and any other kind returns the card.
        switch (kind) {
            case 0:
                return rootLayout;
            default:
                return (MaterialCardView) column1;
        }
    }

    public static LeaderboardVotingItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // attachToRoot is false, so the inflated layout's own root is returned without being added
        // to parent; parent only supplies layout parameters.
        final View root = inflater.inflate(R.layout.leaderboard_voting_item_new, parent, false);
        int id;
        // id is set to each view just before it is searched for. A failed lookup breaks out of
        // this labeled block with id still naming that view, so the single throw below reports it.
        missingId: {
            id = R.id.clParticipants;
            final ConstraintLayout participantsLayout =
                    (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.clParticipants);
            if (participantsLayout == null) {
                break missingId;
            }
            id = R.id.inflayout;
            final LinearLayout infLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.inflayout);
            if (infLayout == null) {
                break missingId;
            }
            id = R.id.ivParticipants;
            final AppCompatImageView participantsIcon =
                    (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivParticipants);
            if (participantsIcon == null) {
                break missingId;
            }
            id = R.id.name;
            final TextView nameView = (TextView) ViewBindings.findChildViewById(root, R.id.name);
            if (nameView == null) {
                break missingId;
            }
            id = R.id.participants;
            final TextView participantsView = (TextView) ViewBindings.findChildViewById(root, R.id.participants);
            if (participantsView == null) {
                break missingId;
            }
            id = R.id.target;
            final TextView targetView = (TextView) ViewBindings.findChildViewById(root, R.id.target);
            if (targetView == null) {
                break missingId;
            }
            id = R.id.tvNeedsParticipants;
            final TextView needsParticipantsView = (TextView) ViewBindings.findChildViewById(root, R.id.tvNeedsParticipants);
            if (needsParticipantsView == null) {
                break missingId;
            }
            // Reached only after all seven lookups succeed; the inflated root itself must be a
            // MaterialCardView, or this cast throws.
            return new LeaderboardVotingItemBinding((MaterialCardView) root, infLayout,
                    participantsIcon, nameView, participantsView, targetView, needsParticipantsView);
        }
        // Example: if R.id.target is absent, id still holds R.id.target here, and the message ends
        // with its resource name in package:type/entry form.
        final String missingResourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /**
     * Unlike inflate, this creates no views: rootView must already be inflated, and it must be a
     * LinearLayout for the final cast to succeed.
     */
    public static LeaderboardVotingItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.column1;
            // Lookups run from column1 through item5 in order, so when several ids are missing
            // only the first one is reported.
            final LinearLayout column1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.column1);
            if (column1 == null) {
                break missingId;
            }
            id = R.id.column2;
            final LinearLayout column2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.column2);
            if (column2 == null) {
                break missingId;
            }
            id = R.id.item1;
            final ShimmerFrameLayout item1 = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.item1);
            if (item1 == null) {
                break missingId;
            }
            id = R.id.item2;
            final ShimmerFrameLayout item2 = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.item2);
            if (item2 == null) {
                break missingId;
            }
            id = R.id.item3;
            final ShimmerFrameLayout item3 = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.item3);
            if (item3 == null) {
                break missingId;
            }
            id = R.id.item4;
            final ShimmerFrameLayout item4 = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.item4);
            if (item4 == null) {
                break missingId;
            }
            id = R.id.item5;
            final ShimmerFrameLayout item5 = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.item5);
            if (item5 == null) {
                break missingId;
            }
            // rootView itself becomes rootLayout and is what getRoot returns for this binding.
            return new LeaderboardVotingItemBinding((LinearLayout) rootView, column1, item1, item2, item3, item4, item5);
        }
        final String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
