/*
 * View binding for a banner card rooted at a CardView, holding progress, avatar, text and layout
 * views. Every view except the root is stored twice: once under a generic name such as avatarOne
 * or titleView, and once under a banner-specific name such as civFirst1 or participantsBanner.
 * Both field sets refer to the same objects, so a change made through either name shows on one
 * view, and the action button alone has four names. The constructor takes 39 views in a fixed
 * order and getRoot returns the CardView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {
    public final CircleImageView avatarEight;
    public final CircleImageView avatarFive;
    public final CircleImageView avatarFour;
    public final CircleImageView avatarNine;
    public final CircleImageView avatarOne;
    public final CircleImageView avatarSeven;
    public final CircleImageView avatarSix;
    public final CircleImageView avatarThree;
    public final CircleImageView avatarTwo;
    public final AppCompatImageView badgeIcon;
    public final TextView badgeText;
    public final Button actionButton;
    public final TextView countView;
    public final TextView durationView;
    public final LinearLayout footerLayout;
    public final RelativeLayout contentLayout;
    public final AppCompatImageView iconView;
    public final TextView messageView;
    public final TextView percentageView;
    public final CircularProgressIndicator progressIndicator;
    public final TextView progressLabel;
    public final ConstraintLayout progressLayout;
    public final TextView rowOneTitle;
    public final TextView rowOneValue;
    public final TextView rowTwoValue;
    public final ConstraintLayout rowTwoContainer;
    public final TextView statusView;
    public final TextView subtitleView;
    public final TextView timeView;
    public final TextView titleView;
    public final ViewFlipper viewFlipper;
    public final TextView valueView;
    public final CardView root;
    public final LinearLayout sectionOneLayout;
    public final RelativeLayout sectionTwoLayout;
    public final RelativeLayout sectionThreeLayout;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;

    // The same views under the ids of the banner layout, as PrizesInfoBanner names them.
    public final AppCompatImageView arrowDownBanner;
    /**
     * btnShareLink, button and btnAction all hold actionButton, so a click listener set through
     * one name replaces a listener set through another.
     */
    public final Button btnShareLink;
    // The banner's action button under the names the screens use.
    public final Button button;
    public final Button btnAction;
    /**
     * The case layouts are paired out of name order: caseMoreThanThree is contentLayout, caseOne
     * is sectionOneLayout, caseThree is sectionTwoLayout and caseTwo is sectionThreeLayout.
     */
    public final RelativeLayout caseMoreThanThree;
    public final LinearLayout caseOne;
    public final RelativeLayout caseThree;
    public final RelativeLayout caseTwo;
    /**
     * The nine avatars map in order onto civFirst1 to civFirst4, civSecond1 to civSecond3 and
     * civThird1 to civThird2; for example avatarFive is civSecond1 and avatarNine is civThird2.
     */
    public final CircleImageView civFirst1;
    public final CircleImageView civFirst2;
    public final CircleImageView civFirst3;
    public final CircleImageView civFirst4;
    public final CircleImageView civSecond1;
    public final CircleImageView civSecond2;
    public final CircleImageView civSecond3;
    public final CircleImageView civThird1;
    public final CircleImageView civThird2;
    /**
     * leaderboardMenu is the badge icon and leaderboardName the badge text.
     */
    public final AppCompatImageView leaderboardMenu;
    public final TextView leaderboardName;
    /**
     * llParticipants is rowOne and llTitle is rowTwo.
     */
    public final LinearLayout llParticipants;
    public final LinearLayout llTitle;
    /**
     * morePeople is rowOneTitle; notEligibleLayout is rowTwoContainer and
     * notEligibleLayoutHistoryCase is rowThree.
     */
    public final TextView morePeople;
    public final ConstraintLayout notEligibleLayout;
    public final LinearLayout notEligibleLayoutHistoryCase;
    /**
     * notElligibleText is rowOneValue and notElligibleTextHistory is rowTwoValue.
     */
    public final TextView notElligibleText;
    public final TextView notElligibleTextHistory;
    /**
     * participantsBanner is titleView and pointsCollected is subtitleView.
     */
    public final TextView participantsBanner;
    public final TextView pointsCollected;
    /**
     * prizesLockedLayout is footerLayout and prizesUnlockedLayout is progressLayout.
     */
    public final LinearLayout prizesLockedLayout;
    public final ConstraintLayout prizesUnlockedLayout;
    /**
     * target is progressLabel and targetProgress is progressIndicator, the circular progress view.
     */
    public final TextView target;
    public final CircularProgressIndicator targetProgress;
    /**
     * tvExtra is percentageView, tvNeededMorePeople is valueView, tvPointsRestOfRanks is timeView
     * and tvPointsTopRanks is durationView.
     */
    public final TextView tvExtra;
    public final TextView tvNeededMorePeople;
    public final TextView tvPointsRestOfRanks;
    public final TextView tvPointsTopRanks;
    /**
     * tvPrizesUnlocked is statusView and tvTargetDescription is countView.
     */
    public final TextView tvPrizesUnlocked;
    public final TextView tvTargetDescription;
    /**
     * vfVotersBubbles is viewFlipper and votedParticipantsBanner is messageView.
     */
    public final ViewFlipper vfVotersBubbles;
    public final TextView votedParticipantsBanner;

    /**
     * Arguments are positional and many share a type (nine CircleImageViews and many TextViews),
     * so a swapped argument compiles and moves both the generic and the banner name onto the wrong
     * view.
     */
    public ProgressBinding(CardView rootView, AppCompatImageView iconView2, Button actionButton2, RelativeLayout contentLayout2, LinearLayout sectionOneLayout2, RelativeLayout sectionTwoLayout2, RelativeLayout sectionThreeLayout2, CircleImageView avatarOne2, CircleImageView avatarTwo2, CircleImageView avatarThree2, CircleImageView avatarFour2, CircleImageView avatarFive2, CircleImageView avatarSix2, CircleImageView avatarSeven2, CircleImageView avatarEight2, CircleImageView avatarNine2, AppCompatImageView badgeIcon2, TextView badgeText2, LinearLayout rowOne2, LinearLayout rowTwo2, TextView rowOneTitle2, ConstraintLayout rowTwoContainer, LinearLayout rowThree2, TextView rowOneValue2, TextView rowTwoValue2, TextView titleView2, TextView subtitleView2, LinearLayout footerLayout2, ConstraintLayout progressLayout2, TextView progressLabel2, CircularProgressIndicator progressIndicator2, TextView percentageView2, TextView valueView2, TextView timeView2, TextView durationView2, TextView statusView2, TextView countView2, ViewFlipper viewFlipper2, TextView messageView2) {
        this.root = rootView;
        this.iconView = iconView2;
        this.actionButton = actionButton2;
        this.contentLayout = contentLayout2;
        this.sectionOneLayout = sectionOneLayout2;
        this.sectionTwoLayout = sectionTwoLayout2;
        this.sectionThreeLayout = sectionThreeLayout2;
        this.avatarOne = avatarOne2;
        this.avatarTwo = avatarTwo2;
        this.avatarThree = avatarThree2;
        this.avatarFour = avatarFour2;
        this.avatarFive = avatarFive2;
        this.avatarSix = avatarSix2;
        this.avatarSeven = avatarSeven2;
        this.avatarEight = avatarEight2;
        this.avatarNine = avatarNine2;
        this.badgeIcon = badgeIcon2;
        this.badgeText = badgeText2;
        this.rowOne = rowOne2;
        this.rowTwo = rowTwo2;
        this.rowOneTitle = rowOneTitle2;
        this.rowTwoContainer = rowTwoContainer;
        this.rowThree = rowThree2;
        this.rowOneValue = rowOneValue2;
        this.rowTwoValue = rowTwoValue2;
        this.titleView = titleView2;
        this.subtitleView = subtitleView2;
        this.footerLayout = footerLayout2;
        this.progressLayout = progressLayout2;
        this.progressLabel = progressLabel2;
        this.progressIndicator = progressIndicator2;
        this.percentageView = percentageView2;
        this.valueView = valueView2;
        this.timeView = timeView2;
        this.durationView = durationView2;
        this.statusView = statusView2;
        this.countView = countView2;
        this.viewFlipper = viewFlipper2;
        this.messageView = messageView2;
        // From here each banner name is assigned the same argument as a generic field above, which
        // keeps the two field sets pointing at identical objects.
        this.arrowDownBanner = iconView2;
        this.btnShareLink = actionButton2;
        this.button = actionButton2;
        this.btnAction = actionButton2;
        this.caseMoreThanThree = contentLayout2;
        this.caseOne = sectionOneLayout2;
        this.caseThree = sectionTwoLayout2;
        this.caseTwo = sectionThreeLayout2;
        this.civFirst1 = avatarOne2;
        this.civFirst2 = avatarTwo2;
        this.civFirst3 = avatarThree2;
        this.civFirst4 = avatarFour2;
        this.civSecond1 = avatarFive2;
        this.civSecond2 = avatarSix2;
        this.civSecond3 = avatarSeven2;
        this.civThird1 = avatarEight2;
        this.civThird2 = avatarNine2;
        this.leaderboardMenu = badgeIcon2;
        this.leaderboardName = badgeText2;
        this.llParticipants = rowOne2;
        this.llTitle = rowTwo2;
        this.morePeople = rowOneTitle2;
        this.notEligibleLayout = rowTwoContainer;
        this.notEligibleLayoutHistoryCase = rowThree2;
        this.notElligibleText = rowOneValue2;
        this.notElligibleTextHistory = rowTwoValue2;
        this.participantsBanner = titleView2;
        this.pointsCollected = subtitleView2;
        this.prizesLockedLayout = footerLayout2;
        this.prizesUnlockedLayout = progressLayout2;
        this.target = progressLabel2;
        this.targetProgress = progressIndicator2;
        this.tvExtra = percentageView2;
        this.tvNeededMorePeople = valueView2;
        this.tvPointsRestOfRanks = timeView2;
        this.tvPointsTopRanks = durationView2;
        this.tvPrizesUnlocked = statusView2;
        this.tvTargetDescription = countView2;
        this.vfVotersBubbles = viewFlipper2;
        this.votedParticipantsBanner = messageView2;
    }

    @Override // v7.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
