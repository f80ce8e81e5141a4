/*
 * Holds the views of one mega reward card. Every inflate overload ends in the three-argument one,
 * which creates the layout and calls bind. bind resolves ten children through find and casts each
 * to its field type as a constructor argument. getKnowMoreView and the megaKnowMore field return
 * the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavelio.R;

/**
 * Views of R.layout.mega: a mega reward (image or YouTube video, title, description, know-more link, remaining units, redeem points).
 */
public final class MegaBinding implements ViewBinding {
    public final CardView rootView;
    public final AppCompatImageView megaImage;
    public final YouTubePlayerView youtubePlayerView;
    public final TextView megaTitle;
    public final TextView megaDescription;
    public final TextView megaKnowMore;
    public final TextView remaining;
    public final TextView allItemsRedeemed;
    public final LinearLayout redeemLayout;
    public final AppCompatImageView currencyIcon;
    public final TextView megaPts;

    public MegaBinding(CardView rootView,
            AppCompatImageView megaImage,
            YouTubePlayerView youtubePlayerView,
            TextView megaTitle,
            TextView megaDescription,
            TextView megaKnowMore,
            TextView remaining,
            TextView allItemsRedeemed,
            LinearLayout redeemLayout,
            AppCompatImageView currencyIcon,
            TextView megaPts) {
        this.rootView = rootView;
        this.megaImage = megaImage;
        this.youtubePlayerView = youtubePlayerView;
        this.megaTitle = megaTitle;
        this.megaDescription = megaDescription;
        this.megaKnowMore = megaKnowMore;
        this.remaining = remaining;
        this.allItemsRedeemed = allItemsRedeemed;
        this.redeemLayout = redeemLayout;
        this.currencyIcon = currencyIcon;
        this.megaPts = megaPts;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /** The know-more link, under the name the mega reward holders also use. */
    public TextView getKnowMoreView() {
        return megaKnowMore;
    }

    public static MegaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * This form never attaches. The parent only supplies layout params, and adding the card to a
     * container is left to the caller.
     */
    public static MegaBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * addView needs a non-null parent when attachToParent is true; the inflater itself always gets
     * false.
     */
    public static MegaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mega, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MegaBinding bind(View view) {
        // Java evaluates arguments left to right. The root cast runs first, so a root that is not
        // a CardView fails before any lookup. find then runs from megaImage to megaPts, and the
        // first absent ID in that order is reported. A child of the wrong type fails its own cast
        // with ClassCastException.
        return new MegaBinding((CardView) view,
                (AppCompatImageView) find(view, R.id.megaImage),
                (YouTubePlayerView) find(view, R.id.youtubePlayerView),
                (TextView) find(view, R.id.megaTitle),
                (TextView) find(view, R.id.megaDescription),
                (TextView) find(view, R.id.megaKnowMore),
                (TextView) find(view, R.id.remaining),
                (TextView) find(view, R.id.allItemsRedeemed),
                (LinearLayout) find(view, R.id.redeemLayout),
                (AppCompatImageView) find(view, R.id.currencyIcon),
                (TextView) find(view, R.id.megaPts));
    }

    /**
     * Returns a plain View so each argument in bind picks its own cast. A null lookup becomes a
     * NullPointerException naming the ID's full resource name.
     */
    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
