/*
 * Holds the views of a podcast player: a play button with activity indicator, reverse, share and
 * star controls, a cover image, an audio wave visualizer, a seek bar with current-position and
 * length labels, and episode and podcast titles. A constraint-layout Group is kept too, which lets
 * callers set the visibility of the views it references at once. The constructor just stores what
 * it is given, so the caller must have looked every view up beforehand.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavelio.ui.components.ActivityIndicatorButton;
import com.quavelio.ui.components.audiowave.PodcastAudioWave;

import androidx.viewbinding.ViewBinding;

public final class PodcastPlayerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ActivityIndicatorButton btnPlay;
    public final PodcastAudioWave audioVisualizer;
    public final ImageButton btnReverse;
    public final ImageView imageCover;
    public final AppCompatImageView btnShare;
    public final AppCompatImageView btnStar;
    public final Group playerViewsGroup;
    public final AppCompatSeekBar progressSeekBar;
    public final TextView tvCurrentPosition;
    public final AppCompatTextView tvEpisodeTitle;
    public final TextView tvLength;
    public final AppCompatTextView tvPodcastTitle;

    /**
     * Several parameters share a type: btnShare and btnStar, tvCurrentPosition and tvLength, and
     * tvEpisodeTitle and tvPodcastTitle. Swapped arguments within these pairs still compile, so
     * the order must match the parameter list.
     */
    public PodcastPlayerBinding(ConstraintLayout root,
                                 ActivityIndicatorButton btnPlay, PodcastAudioWave audioVisualizer,
                                 ImageButton btnReverse, ImageView imageCover, AppCompatImageView btnShare,
                                 AppCompatImageView btnStar, Group playerViewsGroup,
                                 AppCompatSeekBar progressSeekBar, TextView tvCurrentPosition,
                                 AppCompatTextView tvEpisodeTitle, TextView tvLength,
                                 AppCompatTextView tvPodcastTitle) {
        this.root = root;
        this.btnPlay = btnPlay;
        this.audioVisualizer = audioVisualizer;
        this.btnReverse = btnReverse;
        this.imageCover = imageCover;
        this.btnShare = btnShare;
        this.btnStar = btnStar;
        this.playerViewsGroup = playerViewsGroup;
        this.progressSeekBar = progressSeekBar;
        this.tvCurrentPosition = tvCurrentPosition;
        this.tvEpisodeTitle = tvEpisodeTitle;
        this.tvLength = tvLength;
        this.tvPodcastTitle = tvPodcastTitle;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
