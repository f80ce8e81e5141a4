/*
 * Builds the leaderboard screen's ProgressLayoutBinding from its inflated root by finding required
 * views and wrapping two of them in their own sub-bindings. First it finds the floating user row,
 * the progress bar and the ranking panel under the root. Then it finds seven IDs inside the
 * ranking panel, six of which become a PrizesPanelBinding. Last, it finds the users container
 * under the root and binds it as LeaderboardListBinding2. Each lookup runs only after the previous
 * one succeeded, and the first missing view throws a NullPointerException naming its resource. The
 * root must be a RelativeLayout and the ranking panel a LinearLayout, or the casts throw
 * ClassCastException.
 */
package com.quavelio.ui.leaderboard

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.quavelio.R
import com.quavelio.ui.components.TimerCustomView
import com.quavelio.ui.components.leaderboard.PrizesInfoBanner
import com.facebook.shimmer.ShimmerFrameLayout
import app.ui.binding.LeaderboardListBinding2
import app.ui.binding.PrizesPanelBinding
import app.ui.binding.ProgressLayoutBinding
import app.ui.binding.RankedUserItemBinding

class LeaderBoardBindingFactory {
    companion object {
        /**
         * LeaderBoardFragment hands this to its viewBinding delegate as a function reference.
         */
        fun bind(rootView: View): ProgressLayoutBinding {
            val R_Id_floatingUser = R.id.floatingUser
            val floatingUser: View? = ViewBindings.findChildViewById(rootView, R_Id_floatingUser)
            if (floatingUser != null) {
                // The floating user view is bound before the progress bar, the ranking panel and
                // the list are checked. Any exception from RankedUserItemBinding.bind therefore
                // surfaces ahead of the checks below.
                val resultBinding = RankedUserItemBinding.bind(floatingUser)

                val R_Id_progressBar = R.id.progressBar
                val progressBar: ProgressBar? = ViewBindings.findChildViewById(rootView, R_Id_progressBar)
                if (progressBar != null) {
                    val R_Id_ranking = R.id.ranking
                    // ranking is held as a plain View here. It is cast to LinearLayout only when
                    // PrizesPanelBinding is built.
                    val ranking: View? = ViewBindings.findChildViewById(rootView, R_Id_ranking)
                    if (ranking != null) {
                        // Views of the ranking panel are looked up inside the panel itself
                        val R_Id_banner = R.id.banner
                        val banner: PrizesInfoBanner? =
                            ViewBindings.findChildViewById(ranking, R_Id_banner)
                        if (banner != null) {
                            val R_Id_bannerShimmer = R.id.bannerShimmer
                            val bannerShimmer: ShimmerFrameLayout? =
                                ViewBindings.findChildViewById(ranking, R_Id_bannerShimmer)
                            if (bannerShimmer != null) {
                                val R_Id_clRoundNumber = R.id.clRoundNumber
                                val clRoundNumber: ConstraintLayout? =
                                    ViewBindings.findChildViewById(ranking, R_Id_clRoundNumber)
                                if (clRoundNumber != null) {
                                    val R_Id_hour_glass = R.id.hour_glass
                                    val hourGlass: AppCompatImageView? =
                                        ViewBindings.findChildViewById(ranking, R_Id_hour_glass)
                                    if (hourGlass != null) {
                                        val R_Id_llTimer = R.id.llTimer
                                        val llTimer: LinearLayout? =
                                            ViewBindings.findChildViewById(ranking, R_Id_llTimer)
                                        if (llTimer != null) {
                                            val R_Id_round_number = R.id.round_number
                                            val roundNumber: TextView? =
                                                ViewBindings.findChildViewById(ranking, R_Id_round_number)
                                            if (roundNumber != null) {
                                                val R_Id_timer = R.id.timer
                                                val timer: TimerCustomView? =
                                                    ViewBindings.findChildViewById(ranking, R_Id_timer)
                                                if (timer != null) {
                                                    // The argument order follows the constructor: panel
                                                    // root, banner, shimmer, round-number layout, timer
                                                    // row, round-number text, timer.
                                                    val listItemBinding = PrizesPanelBinding(
                                                        ranking as LinearLayout, banner, bannerShimmer,
                                                        clRoundNumber, llTimer, roundNumber, timer
                                                    )

                                                    val R_Id_users = R.id.users
                                                    // The search goes back to rootView, not ranking, so
                                                    // users is matched anywhere under the root.
                                                    val users: View? =
                                                        ViewBindings.findChildViewById(rootView, R_Id_users)
                                                    if (users != null) {
                                                        val listBinding = LeaderboardListBinding2.bind(users)

                                                        // The order here is root, floating user binding,
                                                        // progress bar, panel binding, list binding. It must
                                                        // match the ProgressLayoutBinding constructor.
                                                        return ProgressLayoutBinding(
                                                            rootView as RelativeLayout, resultBinding,
                                                            progressBar, listItemBinding, listBinding
                                                        )
                                                    } else {
                                                        val resourceName = rootView.getResources()
                                                            .getResourceName(R_Id_users)
                                                        throw NullPointerException(
                                                            "Missing required view with ID: ".plus(
                                                                resourceName))
                                                    }
                                                } else {
                                                    // For IDs searched inside ranking, the error message
                                                    // reads Resources from ranking, the view the search
                                                    // started at.
                                                    val resourceName = ranking.getResources()
                                                        .getResourceName(R_Id_timer)
                                                    throw NullPointerException(
                                                        "Missing required view with ID: ".plus(resourceName))
                                                }
                                            } else {
                                                val resourceName = ranking.getResources()
                                                    .getResourceName(R_Id_round_number)
                                                throw NullPointerException(
                                                    "Missing required view with ID: ".plus(resourceName))
                                            }
                                        } else {
                                            val resourceName = ranking.getResources()
                                                .getResourceName(R_Id_llTimer)
                                            throw NullPointerException(
                                                "Missing required view with ID: ".plus(resourceName))
                                        }
                                    } else {
                                        val resourceName = ranking.getResources()
                                            .getResourceName(R_Id_hour_glass)
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(resourceName))
                                    }
                                } else {
                                    val resourceName = ranking.getResources()
                                        .getResourceName(R_Id_clRoundNumber)
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(resourceName))
                                }
                            } else {
                                val resourceName = ranking.getResources()
                                    .getResourceName(R_Id_bannerShimmer)
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(resourceName))
                            }
                        } else {
                            // Reached when the panel exists but has no banner. Nothing after it,
                            // including the shimmer and timer, has been checked yet.
                            val resourceName = ranking.getResources().getResourceName(R_Id_banner)
                            throw NullPointerException("Missing required view with ID: ".plus(
                                resourceName))
                        }
                    } else {
                        // Reached when the root has no ranking panel, so none of the seven panel
                        // IDs were searched.
                        val resourceName = rootView.getResources().getResourceName(R_Id_ranking)
                        throw NullPointerException("Missing required view with ID: ".plus(
                            resourceName))
                    }
                } else {
                    val resourceName = rootView.getResources().getResourceName(R_Id_progressBar)
                    throw NullPointerException("Missing required view with ID: ".plus(
                        resourceName))
                }
            } else {
                // The first check. When it fails, nothing else in the layout has been looked up.
                val resourceName = rootView.getResources().getResourceName(R_Id_floatingUser)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
        }
    }

}
