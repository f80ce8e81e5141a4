package app.dispatch;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.chatui.ChatFragment;
import app.chatui.KeyboardLayoutListener;

import com.quavelio.ui.components.audiowave.PodcastAudioWave;
import com.quavelio.ui.components.particleView.ParticleView;
import com.quavelio.ui.marketplace.view.MarketPlaceFragment;

import java.util.ArrayList;

import functions.NoArgFunction;

import app.util.ViewUtils;

/**
 * Unified implementation of {@link java.lang.Runnable} with no arguments.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * The target's runtime type must match the kind, or run() throws ClassCastException.
     */
    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kinds 0, 3, 5, 6, 7, 11, 16 and 17 and the default were library runnables (activity back
            // press, emoji2, media3 audio sink, media period and session, WorkManager alarms, scratch
            // card, an unknown deferred update, dots indicator) that the shrinker merged into this class;
            // the app only posts kind 15, and those library internals are not reachable from here.
            // case 0:
                // BaseActivity.runDeferred((BaseActivity) target);
                // break;
            case 1: {
                Toolbar toolbar = ((Toolbar) target);
                // The presenter may be null. A view is collapsed only when an item is expanded.
                toolbar.collapseActionView();
                break;
            }
            case 2: {
                ((NoArgFunction) target).invoke();
                break;
            }
            // case 3:
                // ((androidx.emoji2.text.g_2.b_2) target).c();
                // break;
            case 4: {
                ArrayList transitioningViews = (ArrayList) target;
                androidx.fragment.app.FragmentTransition.setViewVisibility(transitioningViews, 4);
                break;
            }

            // case 5: {
                // DefaultAudioSink defaultAudioSink = (DefaultAudioSink) target;
                // // The flag is set only once the counter reaches 300000. The counter is then reset
                // // to zero, so the flag is set at most once per 300000 counted.
                // if (defaultAudioSink.j0 >= 300000L) {
                    // ((androidx.media3.exoplayer.audio.g_2.b_2) defaultAudioSink.s).this$0.s1 = true;
                    // defaultAudioSink.j0 = 0L;
                // }
                // break;
            // }
            // case 6: {
                // androidx.media3.exoplayer.source.m_2 mediaPeriod = ((androidx.media3.exoplayer.source.m_2) target);
                // // The callback is notified only while n0 is false.
                // if (!mediaPeriod.n0) {
                    // androidx.media3.exoplayer.source.q_2.a_2 callback = mediaPeriod.S;
                    // callback.c(mediaPeriod);
                // }
                // break;
            // }
            // case 7:
                // ((n4_2) target).b();
                // break;

            case 8:
                androidx.profileinstaller.ProfileInstaller.writeProfile((Context) target);
                break;

            // Kind 9 does nothing.
            case 9:
                break;
            case 10:
                throw null;
            // case 11:
                // androidx.work.impl.background.systemalarm.c_2.d((androidx.work.impl.background.systemalarm.c_2) target);
                // break;

            case 12: {
                PodcastAudioWave podcastAudioWave = ((PodcastAudioWave) target);
                podcastAudioWave.getUpdateRunnable().run();
                break;
            }
            case 13: {
                ParticleView particleView = (ParticleView) target;
                particleView.invalidate();
                break;
            }
            case 14: {
                ChatFragment chatBotDialog = (ChatFragment) target;
                CardView root = chatBotDialog.binding.rootView;
                // A new listener is added each time this runs, so running twice registers two.
                root.getViewTreeObserver().addOnGlobalLayoutListener(
                        new KeyboardLayoutListener(root, chatBotDialog)
                );
                break;
            }

            case 15: {
                MarketPlaceFragment marketPlaceFragment = (MarketPlaceFragment) target;
                ViewUtils.show(marketPlaceFragment.getBinding().getNsvRewards());
                break;
            }
            // case 16:
                // ScratchCardLayout.runPostedUpdate((ScratchCardLayout) target);
                // break;
            // case 17: {
                // DeferredUpdate.Trigger trigger = (DeferredUpdate.Trigger) target;
                // DeferredUpdate update = trigger.outer;
                // // Pending is cleared before perform, so the update reads as not pending while it
                // // runs.
                // update.pending = false;
                // update.perform();
                // break;
            // }

            // Any kind not listed, including negative values and those above 17, treated the target
            // as the indicator; it now does nothing.
            default: {
                // com.tbuonomo.viewpagerdotsindicator.a_2 indicator = (com.tbuonomo.viewpagerdotsindicator.a_2) target;
                // indicator.d();
                break;
            }
        }
    }
}
