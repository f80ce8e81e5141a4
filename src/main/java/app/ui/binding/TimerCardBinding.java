/*
 * One binding type covers two card layouts, told apart by the final kind field: the first
 * constructor sets 0 and the second sets 1. Both fill the same generic fields (primaryView to
 * lastView, extra and the text views) with differently typed views, so those fields are declared
 * as View or Object. The kind-1 constructor also copies the same views into two more sets of
 * mutable fields under descriptive names, which the kind-0 constructor leaves unassigned and
 * therefore null. getRoot returns container for kind 0 and root for kind 1.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.airbnb.lottie.LottieAnimationView;
import com.quavelio.ui.components.surroundCardView.SurroundCardView;
import com.quavelio.ui.components.timerCardView.TimerCardView;

public final class TimerCardBinding implements ViewBinding {
    /** Which of the two layouts this binding was created for. */
    public final int kind;

    /**
     * In kind 0 this is the RelativeLayout that getRoot returns; in kind 1 it is also exposed as
     * lytProgress.
     */
    public final RelativeLayout container;

    public final AppCompatImageView icon;

    public final View primaryView;

    public final View secondaryView;

    public final View tertiaryView;

    public final TextView captionView;

    public final TextView counterView;

    public final TextView hintView;

    public final View quaternaryView;

    /**
     * In kind 1 this is the LinearLayout that getRoot returns; in kind 0 it is stored but not
     * returned.
     */
    public final LinearLayout root;

    /**
     * Declared as Object so it can hold an image view in kind 0 and a RewardUnitBinding in kind 1.
     */
    public final Object extra;

    public final View quinaryView;

    public final View senaryView;

    /**
     * A LinearLayout in kind 0 and a Guideline in kind 1, where it is also exposed as
     * verticalGuideline.
     */
    public final View lastView;

    public final TextView subtitleView;

    public final TextView titleView;

    public final TextView valueView;

    // The kind-1 views under the names the KPI card adapter uses (list_item_grid_steps_dashboard).
    public SurroundCardView cardView;
    /**
     * In kind 1 this is the same object as progressIndicator and secondaryView.
     */
    public CircularProgressIndicator circularProgress;
    public AppCompatImageView imgHeader;
    public LottieAnimationView lottieView;
    public RelativeLayout lytProgress;
    public RewardUnitBinding targetPoints;
    public TimerCardView timerCardView;
    public TextView tvPercentUnit;
    public TextView tvProgressStatus;
    public TextView tvRemainingUnit;
    public TextView tvRemainingValue;
    /**
     * Holds counterView in kind 1, the same object as kpiName.
     */
    public TextView tvTitle;
    public TextView tvUnit;
    public TextView tvUnits;
    public TextView ultimateGoal;
    public Guideline verticalGuideline;
    /** The progress ring. */
    public CircularProgressIndicator progressIndicator;
    /** KPI title. */
    public TextView kpiName;
    /** Value inside the ring. */
    public TextView kpiValue;
    /** Unit beside the value ("days", "%"). */
    public TextView unitLabel;
    /** Caption of the remaining amount. */
    public TextView multiplierLabel;
    /** The remaining amount. */
    public TextView pointsLabel;
    /** Steps unit beside the value. */
    public TextView pointsValue;
    /** Caption "remaining" / "out of". */
    public TextView timerLabel;
    public TextView timerValue;

    /**
     * Kind-0 constructor: primaryView is an AppCompatButton, secondaryView and tertiaryView are
     * CardViews, and the named kind-1 fields stay null.
     */
    public TimerCardBinding(RelativeLayout container, AppCompatButton primaryView,
            CardView secondaryView, CardView tertiaryView,
            AppCompatImageView icon, AppCompatImageView extra,
            LinearLayout root, AppCompatImageView quaternaryView,
            AppCompatImageView quinaryView, TextView titleView,
            AppCompatImageView senaryView, LinearLayout lastView,
            TextView subtitleView, TextView captionView, TextView valueView,
            TextView counterView, TextView hintView) {
        this.kind = 0;
        this.container = container;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.icon = icon;
        this.extra = extra;
        this.root = root;
        this.quaternaryView = quaternaryView;
        this.quinaryView = quinaryView;
        this.titleView = titleView;
        this.senaryView = senaryView;
        this.lastView = lastView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.valueView = valueView;
        this.counterView = counterView;
        this.hintView = hintView;
    }

    /**
     * Kind-1 constructor: each argument goes into its generic field first, then the same objects
     * are aliased into both named field sets, so a view reached through two names is one object.
     */
    public TimerCardBinding(LinearLayout root, SurroundCardView primaryView,
            CircularProgressIndicator secondaryView, AppCompatImageView icon,
            LottieAnimationView tertiaryView, RelativeLayout container,
            RewardUnitBinding extra, TimerCardView quaternaryView,
            TextView titleView, TextView subtitleView, TextView captionView,
            TextView valueView, TextView counterView, TextView hintView,
            TextView quinaryView, TextView senaryView, Guideline lastView) {
        this.kind = 1;
        this.root = root;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.icon = icon;
        this.tertiaryView = tertiaryView;
        this.container = container;
        this.extra = extra;
        this.quaternaryView = quaternaryView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.valueView = valueView;
        this.counterView = counterView;
        this.hintView = hintView;
        this.quinaryView = quinaryView;
        this.senaryView = senaryView;
        this.lastView = lastView;
        this.cardView = primaryView;
        this.circularProgress = secondaryView;
        this.imgHeader = icon;
        this.lottieView = tertiaryView;
        this.lytProgress = container;
        this.targetPoints = extra;
        this.timerCardView = quaternaryView;
        // Names are mapped by argument position: tvPercentUnit gets titleView and tvTitle gets
        // counterView. Keep both alias blocks in step with the generic assignments when reordering
        // parameters.
        this.tvPercentUnit = titleView;
        this.tvProgressStatus = subtitleView;
        this.tvRemainingUnit = captionView;
        this.tvRemainingValue = valueView;
        this.tvTitle = counterView;
        this.tvUnit = hintView;
        this.tvUnits = quinaryView;
        this.ultimateGoal = senaryView;
        this.verticalGuideline = lastView;
        // Second alias set; for example, kpiName and tvTitle both point at counterView, and
        // kpiValue and tvProgressStatus both point at subtitleView.
        this.progressIndicator = secondaryView;
        this.kpiName = counterView;
        this.kpiValue = subtitleView;
        this.unitLabel = titleView;
        this.multiplierLabel = captionView;
        this.pointsLabel = valueView;
        this.pointsValue = hintView;
        this.timerLabel = quinaryView;
        this.timerValue = quinaryView;
    }

    @Override
    public View getRoot() {
        // kind is final, so each binding reports one root for its whole lifetime; any kind other
        // than 0 returns root.
        switch (kind) {
            case 0:
                return container;
            default:
                return root;
        }
    }
}
