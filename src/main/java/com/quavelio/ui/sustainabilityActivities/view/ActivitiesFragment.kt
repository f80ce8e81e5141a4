/*
 * Runs the activities screen: a list of events and podcasts with filter tabs, plus event check-in
 * by location, QR scanning and display, admitting people, sharing and podcast playback through a
 * Media3 controller bound to PlaybackService. Row actions come in through the ActivitiesListener
 * overrides, which store the target in selectedEventId, eventLocation and isAdmin; the permission
 * callbacks, showQrScanner and checkLocationAndCheckIn read those fields later and clear the event
 * id. onViewCreated wires the adapters, Compose content and view-model observers, and
 * onFiltersChanged rebuilds the tabs and chooses which rows or empty state to show. The lifecycle
 * methods build the controller once, release it in onDestroy, and use viewModel.shouldRefresh to
 * decide whether onResume reloads the list.
 */
package com.quavelio.ui.sustainabilityActivities.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import galteren.ActivitiesListComposable
import galteren.ActivitiesScrollListener
import galteren.ActivityErrorObserver
import galteren.ActivityFailureObserver
import galteren.ActivityItemUpdateObserver
import galteren.ActivityResponseErrorObserver
import galteren.ActivityStateObserver
import galteren.AnnouncementObserver
import galteren.EmptySearchObserver
import galteren.FilterSelectionAction
import galteren.InitPlayerCoroutine
import galteren.ListRefreshObserver
import galteren.PodcastActivitiesObserver
import galteren.PodcastItemUpdateObserver
import galteren.PodcastsRefreshObserver
import galteren.QrScannerFragment
import galteren.RegistrationErrorObserver
import galteren.SearchBarComposable
import app.activities.list.ActivityListAdapter
import app.activities.list.FilterAdapter
import app.domain.AnalyticsEvent
import app.ui.ErrorBannerState
import app.ui.SnackbarPresenter
import app.ui.base.BaseBottomNavFragment
import com.quavelio.R
import com.quavelio.data.models.api.SustainabilityActivitiesBody
import com.quavelio.data.network.adapters.NetworkResponse
import com.quavelio.databinding.ActivitiesFragmentLayoutBinding
import com.quavelio.databinding.ActivityItemLayoutBinding
import com.quavelio.player.PlaybackService
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import app.di.viewBinding
import app.dto.EventDto
import app.dto.PodcastDto
import app.util.ViewUtils.hide
import app.util.postLoading
import app.util.postResult
import app.util.ViewUtils.show
import app.activities.ActivitiesListItems
import listing.ActivitiesListener
import listing.BottomSheetOptionSelect
import app.resource.getString as getStringResource
import app.sheets.AdmitBottomSheet
import app.sheets.DescriptionBottomSheet
import app.sheets.QrCodeBottomSheet
import sustainability.ActivityTabFilterItem
import sustainability.ActivityType
import sustainability.EventLocation
import app.bottle2.AnalyticsLogger
import app.bottle2.DateUtils2
import app.bottle2.DialogHelper
import app.bottle2.ShareIntentSender
import app.bottle2.ShortLinkBuilder
import app.activities.viewmodel.ActivitiesViewModel
import galteren.KodeinViewModelFactory as DiViewModelFactory
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Passed to ActivityListAdapter as its listener, so row buttons call the overridden methods below.
 */
class ActivitiesFragment : BaseBottomNavFragment(R.layout.activities_fragment_layout),
    ActivitiesListener {
    val binding by viewBinding(ActivitiesFragmentLayoutBinding::bind)
    val viewModel: ActivitiesViewModel by viewModels { DiViewModelFactory(this, null) }
    
    /**
     * Event awaiting a check-in or QR scan, set by onCheckIn, scanQrCode, admitPeople and
     * updateEventStatus. showQrScanner and the location callback clear it. When it is null,
     * checkLocationAndCheckIn returns early and showQrScanner shows nothing.
     */
    var selectedEventId: String? = null
    /**
     * Only onCheckIn sets this. If it is null when a location fix arrives, no distance check runs
     * and no one is admitted, but both fields are still cleared.
     */
    var eventLocation: EventLocation? = null
    /**
     * Sent to the QR scanner. scanQrCode sets it to false and admitPeople sets it to true just
     * before the scanner may open.
     */
    var isAdmin: Boolean = false
    
    /**
     * Event rows, which onFiltersChanged filters by category for the JOIN and RECYCLE tabs.
     */
    var activities: List<ActivitiesListItems.EventListItem> = ArrayList()
    /**
     * Delegates to activities through the property reference, so reading or assigning eventList
     * reads or assigns activities itself.
     */
    var eventList by this::activities
    /**
     * Podcast rows, shown for every tab value other than JOIN and RECYCLE. podcastList below
     * aliases this property in the same way eventList aliases activities.
     */
    var filteredActivities: List<ActivitiesListItems.PodcastListItem> = ArrayList()
    var podcastList by this::filteredActivities
    /**
     * Both branches of onFiltersChanged set this to the adapter's countPodcastAndEvents() after a
     * tab change, or to 0 when there is no adapter.
     */
    var lastPosition = 0
    var activitiesAdapter: ActivityListAdapter? = null
    var filterAdapter: FilterAdapter? = null
    var mediaController: MediaController? = null
    /**
     * At most one listener is registered. playPodcast removes the previous one before adding a new
     * one, so callbacks tied to an earlier podcast stop updating its row.
     */
    var playerListener: Player.Listener? = null
    /**
     * Kept so onDestroyView can stop location updates when no fix arrived before the view went
     * away.
     */
    private var locationListener: LocationListener? = null
    /**
     * A non-null value means the controller has already been requested. onStart uses this to skip
     * a second build, and onDestroy releases it.
     */
    private var mediaControllerFuture: ListenableFuture<MediaController>? = null
    
    /**
     * Tab items rebuilt by onFiltersChanged. The adapter receives copies of them.
     */
    var filters: List<ActivityTabFilterItem> = listOf()
    
    // For QR code scanning
    val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // The launcher is created in a property initializer so it is registered before the
            // fragment starts. When permission is granted, it continues with the selectedEventId
            // stored by scanQrCode or admitPeople. When it is denied, dismissing the dialog opens
            // this app's details page in system settings.
            showQrScanner()
        } else {
            // Show error message
            DialogHelper.showConfirmDialog(
                requireContext(),
                getString(R.string.camera_access_disabled),
                getString(R.string.camera_access_needed_qr),
                getString(R.string.ok),
                onDismiss = {
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", requireContext().packageName, null)
                        )
                    )
                }
            ).show()
        }
    }
    
    // For location check-in
    val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.all { it.value }) {
            // This branch needs every requested permission granted, while onCheckIn accepts either
            // one already granted. If the user grants only coarse location here, the denial dialog
            // is shown.
            checkLocationAndCheckIn()
        } else {
            // Show error message
            DialogHelper.showConfirmDialog(
                requireContext(),
                getString(R.string.location_access_disabled),
                getString(R.string.location_access_needed_check_in_app_Settings),
                getString(R.string.enable),
                cancelText = getString(R.string.cancel),
                onDismiss = {
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", requireContext().packageName, null)
                        )
                    )
                }
            ).show()
        }
    }

    /**
     * The fixed type is the PODCASTS tab value.
     */
    override fun onPodcastSelected(podcastId: String) {
        val type = ActivityType.PODCASTS.value
        // Posting loading first lets the claimAltResult observer show progress before the claim
        // coroutine posts its result.
        viewModel.mutableClaimAltResult.postLoading()
        viewModel.viewModelScope.launch { viewModel.claimPodcast(podcastId, type) }
    }
    
    /**
     * The checks run in this order: not admissible shows the not-eligible dialog, a start date not
     * yet passed shows check_in_error, and otherwise the check-in proceeds. For example, an event
     * starting at 10:00 checked at 09:59 fails the before() test and gets the error.
     */
    override fun onCheckIn(event: EventDto) {
        val currentDate = Date()
        val eventStartDateIsOverOrSoon = event.startDate.before(currentDate)
        if (!event.admissible) {
            showNotEligibleDialog()
        } else if (!eventStartDateIsOverOrSoon) {
            showErrorDialog(getString(R.string.check_in_error))
        } else {
            selectedEventId = event.id
            eventLocation = event.location

            val context = requireContext()
            val permissions = listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            // Either location permission is enough to check in
            val locationAllowed = permissions.any { permission ->
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
            }
            // Without permission, the request result callback continues to
            // checkLocationAndCheckIn. With permission, it is called directly below, so exactly
            // one of these two paths runs.
            if (!locationAllowed) {
                locationPermissionLauncher.launch(permissions.toTypedArray())
            }
            if (locationAllowed) {
                checkLocationAndCheckIn()
            }
        }
    }
    
    /**
     * Seeks whichever item the controller holds, converting seconds to milliseconds (90 becomes
     * 90000). The podcast argument is not read, and nothing happens before the controller
     * connects.
     */
    override fun seekPodcast(podcast: PodcastDto, seconds: Long) {
        mediaController?.seekTo(TimeUnit.SECONDS.toMillis(seconds))
    }

    /**
     * The view model records the current podcast on every call. The controller's current media id
     * then decides whether to toggle the loaded item or replace it.
     */
    override fun playPodcast(podcast: PodcastDto) {
        viewModel.viewModelScope.launch { viewModel.setCurrentPodcast(podcast) }

        val podcastId = mediaController?.currentMediaItem?.mediaId
        val isSamePodcast = podcastId == podcast.podcastId

        // Same item: pause it if it is playing, otherwise seek to the saved watchedSeconds and
        // play. For example, 125 seconds resumes at 125000 ms.
        if (isSamePodcast) {
            if (mediaController?.isPlaying == true) {
                mediaController?.pause()
            } else {
                // Seek to saved position when resuming
                mediaController?.seekTo(TimeUnit.SECONDS.toMillis(podcast.watchedSeconds.toLong()))
                mediaController?.play()
            }
        } else {
            // A different item is stopped and replaced. The new item starts at its saved position,
            // has its MIME type fixed to audio/mpeg, and gets artwork only when bannerImage is
            // non-null.
            mediaController?.stop()
            val watchedPosition = TimeUnit.SECONDS.toMillis(podcast.watchedSeconds.toLong())
            val metadata = MediaMetadata.Builder().setTitle(podcast.title)
            podcast.bannerImage?.let { metadata.setArtworkUri(Uri.parse(it)) }
            mediaController!!.setMediaItem(
                MediaItem.Builder()
                    .setMediaId(podcast.podcastId)
                    .setUri(Uri.parse(podcast.podcastUrl))
                    .setMimeType("audio/mpeg")
                    .setMediaMetadata(metadata.build())
                    .build(), watchedPosition
            )

            // Remove old player listener if it exists
            playerListener?.let { mediaController?.removeListener(it) }

            // Create a new player listener
            playerListener = object : Player.Listener {
                // When playback ends, the controller is stopped and this podcast's row is marked
                // as not playing.
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) {
                        mediaController?.stop()
                        activitiesAdapter?.setPodcastPlaying(podcast, false)
                    }
                }

                // Row state changes only while the view model's filterCache is the PODCASTS tab
                // value. A stop caused by buffering is ignored, so a short buffer leaves the row
                // marked as playing.
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    if (isPlaying) {
                        if (viewModel.filterCache == ActivityType.PODCASTS.value) {
                            activitiesAdapter?.setPodcastPlaying(podcast, true)
                        }
                    } else {
                        if (mediaController?.playbackState != Player.STATE_BUFFERING) {
                            if (viewModel.filterCache == ActivityType.PODCASTS.value) {
                                activitiesAdapter?.setPodcastPlaying(podcast, false)
                            }
                        }
                    }
                }
            }
            // The listener is added before prepare(), so it sees the first state changes.
            // playWhenReady starts playback once the item is ready.
            mediaController?.addListener(playerListener!!)
            mediaController?.prepare()
            mediaController?.playWhenReady = true
        }
    }

    override fun pausePodcast() {
        mediaController?.play()
    }

    /**
     * When both texts are null, the info button is hidden. Otherwise one string goes to the sheet
     * under the "description" key: the title if it is non-null, else the description.
     */
    override fun showDescription(binding: ActivityItemLayoutBinding, title: String?, description: String?) {
        if (title == null && description == null) {
            binding.btnInfo.hide()
        } else {
            (title ?: description)?.let {
                val dialog = DescriptionBottomSheet()
                dialog.arguments = Bundle().apply {
                    putString("description", it)
                }
                dialog.show(childFragmentManager, "description")
            }
        }
    }

    /**
     * Clearing the flag makes the next onResume skip its reload, unless onStop sets the flag back
     * to true first.
     */
    override fun shareEvent(event: EventDto) {
        viewModel.shouldRefresh = false
        AnalyticsLogger.logEvent(AnalyticsEvent.ShareEvent.description)

        val context = requireContext()
        val title = event.title
        // A missing description becomes an empty string, so the share text never contains null.
        val description = event.description ?: ""
        val imageUrl = event.imagePath
        val sms = getStringResource(
            R.string.share_event_text, title,
            description, DateUtils2.formatDateLocalized(event.startDate, "dd MMM, yy")
        )

        // The short link is built asynchronously. Only on success does ShareIntentSender receive
        // it along with the title and text. On failure the stack trace is printed and no share
        // happens.
        Firebase.dynamicLinks.shortLinkAsync(ShortLinkBuilder(event, title, imageUrl, sms))
            .addOnSuccessListener(ShareIntentSender(context, title, sms))
            .addOnFailureListener { exception ->
                exception.printStackTrace()
            }
    }

    /**
     * Does nothing when no event is pending. It clears the id on both paths so a later permission
     * result cannot reopen the scanner for an old event.
     */
    fun showQrScanner() {
        selectedEventId?.let { eventId ->
            val dialog = QrScannerFragment()
            dialog.arguments = Bundle().apply {
                putString("eventId", eventId)
                putBoolean("isAdmin", isAdmin)
            }
            dialog.show(childFragmentManager, "qr_code_scanner")
        }
        selectedEventId = null
    }
    
    /**
     * Every caller reaches this only after a location permission check or grant.
     */
    @SuppressLint("MissingPermission")
    fun checkLocationAndCheckIn() {
        // No pending event means nothing to check in to, for example after a previous fix has
        // already cleared it.
        val eventId = selectedEventId ?: return
        val locationManager =
            requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        
        // Only the network provider is checked and used. If it is off, the dialog is shown and
        // selectedEventId stays set until the next action overwrites it.
        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // Prompt user to enable location services
            DialogHelper.showConfirmDialog(
                requireContext(),
                getString(R.string.location_access_disabled),
                getString(R.string.location_access_needed_check_in),
                getString(R.string.enable),
                onDismiss = { },
                cancelText = getString(R.string.cancel)
            ).show()
            return
        }
        
        // The row is marked selected before the fix arrives and unmarked below if the user is
        // outside the area.
        activitiesAdapter?.setEventSelected(eventId, true)
        
        // A zero interval and zero distance ask for the next fix without delay. The listener
        // removes itself after its first callback, so this yields at most one reading.
        locationManager.requestLocationUpdates(
            LocationManager.NETWORK_PROVIDER,
            0L,
            0f,
            object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    eventLocation?.let { eventLoc ->
                        val eventLocObj = Location("event location")
                        eventLocObj.latitude = eventLoc.latitude
                        eventLocObj.longitude = eventLoc.longitude
                        // distanceTo returns metres, so radius is compared as metres. With radius
                        // 100, a distance of 80 admits the user, while 150 unselects the row and
                        // shows the outside-area banner.
                        if (location.distanceTo(eventLocObj) <= eventLoc.radius) {
                            viewModel.admitUser(eventId)
                        } else {
                            activitiesAdapter?.setEventSelected(eventId, false)
                            val message = getString(R.string.outside_event_area)
                            SnackbarPresenter(viewLifecycleOwner).show(
                                bannerContainer(),
                                ErrorBannerState(message)
                            )
                        }
                    
                    }
                    // Both fields are cleared whatever the outcome, so the next check-in starts
                    // fresh.
                    selectedEventId = null
                    eventLocation = null
                    locationManager.removeUpdates(this)
                }
            }.also { locationListener = it }
        
        )
    }

    /**
     * The current filterCache value is used as the key into pageCounts. It stores the first fully
     * visible row, or the first partly visible row when none fits completely, such as a row taller
     * than the list. An empty list stores RecyclerView.NO_POSITION.
     */
    fun saveScrollPosition() {
       viewModel.filterCache?.let { position ->
            val linearLayoutManager = binding.rvActivities.layoutManager as LinearLayoutManager
            val firstVisible = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            val firstVisibleItemIndex = if (firstVisible != RecyclerView.NO_POSITION) {
                firstVisible
            } else {
                linearLayoutManager.findFirstVisibleItemPosition() //fallback
            }
            viewModel.pageCounts[position] = firstVisibleItemIndex
       }
    }

    /**
     * Marks the row, posts loading on mutableItems (watched by RegistrationErrorObserver) and then
     * runs the join in the view-model scope.
     */
    override fun joinEvent(eventId: String) {
        activitiesAdapter?.setEventSelected(eventId, true)
        
        viewModel.mutableItems.postLoading()
        viewModel.viewModelScope.launch { viewModel.joinEvent(eventId) }
    }
    
    /**
     * Shared by onCheckIn, scanQrCode and showQrCode when the event is not admissible.
     */
    fun showNotEligibleDialog() {
        DialogHelper.showButtonDialog(
            requireContext(),
            title = getString(R.string.you_are_not_eligible),
            body = getString(R.string.you_are_not_eligible_message)
        ).show()
    }
    
    /**
     * The title is always not_yet_champ. Callers pass the message for the action whose start date
     * has not passed.
     */
    fun showErrorDialog(message: String) {
        DialogHelper.showButtonDialog(
            requireContext(),
            title = getString(R.string.not_yet_champ),
            body = message
        ).show()
    }
    
    /**
     * Uses the same two gates as onCheckIn, then opens the scanner as a non-admin.
     */
    override fun scanQrCode(event: EventDto) {
        
        val currentDate = Date()
        val eventStartDateIsOverOrSoon = event.startDate.before(currentDate)
        
        if (!event.admissible) {
            showNotEligibleDialog()
        } else if (!eventStartDateIsOverOrSoon) {
            showErrorDialog(getString(R.string.scan_qr_error))
        } else {
            selectedEventId = event.id
            isAdmin = false
            val cameraAllowed =
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            // Exactly one branch runs: ask for the camera permission and continue in its callback,
            // or open the scanner now.
            if (!cameraAllowed) {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
            if (cameraAllowed) {
                showQrScanner()
            }
        }
    }
    
    /**
     * Detaching the adapters drops the RecyclerViews' references to adapters that hold this
     * fragment as their listener. Location updates are stopped in case no fix arrived.
     * shouldRefresh is set to false so the recreated view's first onResume does not reload.
     */
    override fun onDestroyView() {
        viewModel.shouldRefresh = false
        binding.rvActivities.adapter = null
        binding.rvFilters.adapter = null
        locationListener?.let { listener ->
            (requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                .removeUpdates(listener)
        }
        locationListener = null
        super.onDestroyView()
    }
    
    /**
     * Reloads from page 0 when the flag is set, then sets it to true, so a false value skips
     * exactly one resume.
     */
    override fun onResume() {
        super.onResume()
        
        if (viewModel.shouldRefresh) {
            viewModel.getActivitiesFresh(0, true)
        }

        viewModel.shouldRefresh = true
    }
    
    /**
     * Returns early when a future already exists, so repeated start/stop cycles keep one
     * controller until onDestroy.
     */
    override fun onStart() {
        super.onStart()
        // One controller for the fragment's life; onDestroy releases it.
        if (mediaControllerFuture != null) return

        val sessionToken =
            SessionToken(requireContext(), ComponentName(requireContext(), PlaybackService::class.java))
        // Until the future completes, mediaController stays null and every safe call on it does
        // nothing. The listener runs on the completing thread, and get() returns without blocking
        // because the future is already done.
        val controllerFuture = MediaController.Builder(requireContext(), sessionToken).buildAsync()
        mediaControllerFuture = controllerFuture
        controllerFuture.addListener(
            {
                mediaController = controllerFuture.get()
            }, MoreExecutors.directExecutor()
        )
    }
    
    /**
     * Saves where the current tab is scrolled before the view may be torn down, and re-arms the
     * refresh for the next resume.
     */
    override fun onStop() {
        saveScrollPosition()
        viewModel.shouldRefresh = true
        super.onStop()
    }

    /**
     * releaseFuture releases a connected controller or cancels a pending build. Clearing both
     * fields lets onStart build a new one if the fragment is started again.
     */
    override fun onDestroy() {
        mediaControllerFuture?.let { MediaController.releaseFuture(it) }
        mediaControllerFuture = null
        mediaController = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tab clicks are delivered to onTabClick with the tab's value.
        filterAdapter = FilterAdapter( ::onTabClick)
        binding.rvFilters.adapter = filterAdapter


        activitiesAdapter = ActivityListAdapter(requireContext(), this)
        binding.rvActivities.adapter = activitiesAdapter
        binding.filters.setContent { ActivitiesListComposable(fragment = this)  }
        binding.searchBar.setContent { SearchBarComposable (fragment= this)  }
        launch { InitPlayerCoroutine(this@ActivitiesFragment)() }
        // Each swipe-to-refresh gesture is delivered to PodcastsRefreshObserver.
        binding.refreshLayout.refreshes().subscribe(PodcastsRefreshObserver(this))
        binding.rvActivities.addOnScrollListener(ActivitiesScrollListener(this))
        // All observers are bound to viewLifecycleOwner, so they stop with the view and are not
        // duplicated when the view is recreated.
        viewModel.announcement.observe(viewLifecycleOwner, AnnouncementObserver(this))
        viewModel.activitiesResult.observe(viewLifecycleOwner, ActivityStateObserver(this))
        viewModel.podcasts.observe(viewLifecycleOwner, PodcastActivitiesObserver(this))
        viewModel.emptySearch.observe(viewLifecycleOwner,EmptySearchObserver(this))
        viewModel.listRefresh.observe(viewLifecycleOwner,ListRefreshObserver(this))
        viewModel.loadState.observe(viewLifecycleOwner, ActivityErrorObserver(this))
        viewModel.retryState.observe(viewLifecycleOwner, ActivityFailureObserver(this))
        viewModel.admitResult.observe(viewLifecycleOwner, ActivityResponseErrorObserver(this))
        viewModel.claimAltResult.observe(viewLifecycleOwner, PodcastItemUpdateObserver(this))
        viewModel.mutableItems.observe(viewLifecycleOwner, RegistrationErrorObserver(this))
        viewModel.activities.observe(viewLifecycleOwner, ActivityItemUpdateObserver(this))
    }

    /**
     * Runs FilterSelectionAction for the clicked tab value in the fragment's lifecycle scope.
     */
    private fun onTabClick(
        value: Int,
    ) {
        lifecycleScope.launch { FilterSelectionAction(this@ActivitiesFragment)(value) }
    }

    /**
     * Uses the same gates as onCheckIn. The code stored in preferences is shown only when present;
     * a null code shows nothing.
     */
    override fun showQrCode(event: EventDto) {
        val currentDate = Date()
        val eventStartDateIsOverOrSoon = event.startDate.before(currentDate)
        if (!event.admissible) {
            showNotEligibleDialog()
        } else if (!eventStartDateIsOverOrSoon) {
            showErrorDialog(getString(R.string.show_qr_error))
        } else {
            viewModel.preferences.getQrCode()?.let { qrCode ->
                val dialog = QrCodeBottomSheet()
                dialog.arguments = Bundle().apply {
                    putString("qr_code", qrCode)
                }
                dialog.show(childFragmentManager, "qr_code")
            }
        }
    }

    /**
     * The event id and admin flag are set before any check. Only the start date is checked first;
     * events that are not admissible or already admitted go straight to scanning, and other events
     * offer a choice between admitting by code and scanning.
     */
    override fun admitPeople(event: EventDto) {
        selectedEventId = event.id
        isAdmin = true

        // Shared by the direct path and the bottom sheet's scan option, so both apply the same
        // camera permission handling.
        val scanQrIfAllowed = {
            val cameraAllowed =
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            if (!cameraAllowed) {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
            if (cameraAllowed) {
                showQrScanner()
            }
        }

        val currentDate = Date()
        val eventStartDateIsOverOrSoon = event.startDate.before(currentDate)
        if (!eventStartDateIsOverOrSoon) {
            showErrorDialog(getString(R.string.admit_people_error))
        } else if (!event.admissible || event.hasBeenAdmittedTo) {
            scanQrIfAllowed()
        } else {
            // Admitting by code marks the row and sends the current search query in the request
            // body.
            AdmitBottomSheet(object : BottomSheetOptionSelect {
                override fun admitCode() {
                    activitiesAdapter?.setEventSelected(event.id, true)
                    viewModel.admitUser(
                        event.id,
                        body = SustainabilityActivitiesBody(viewModel.searchQuery)
                    )
                }

                override fun scanQr() {
                    scanQrIfAllowed()
                }
            }).show(childFragmentManager, "admit bottom sheet")
        }
    }

    /**
     * Stores the event id and posts loading on mutableActivities before doLike runs in the
     * view-model scope.
     */
    override fun updateEventStatus(eventId: String, isActive: Boolean) {
        selectedEventId = eventId
        val likeResult = viewModel.mutableActivities
        likeResult.postLoading()
        try {
            viewModel.viewModelScope.launch { viewModel.doLike(isActive, eventId) }
        } catch (exception: Exception) {
            exception.printStackTrace()
            likeResult.postResult(NetworkResponse.ErrorResponse.UnknownError(exception))
        }
    }

    /** Rebuilds the filter tabs from the campaign types and shows the selected tab's rows. */
    fun updateFilters(tabs: List<Int>, selectedValue: Int?) = onFiltersChanged(tabs, selectedValue)

    /** Where banners of this screen are shown: above the bottom navigation. */
    fun bannerContainer(): View = bottomNavigationView

    /**
     * Only pauses. Resuming goes through playPodcast.
     */
    override fun togglePlayback() {
        mediaController?.pause()
    }

    /**
     * Declared as an extension inside the companion, so filters, binding and the adapters inside
     * it refer to the receiving fragment.
     */
    companion object{
        @JvmStatic
        fun ActivitiesFragment.onFiltersChanged(
            tabs: List<@JvmSuppressWildcards Int>,
            selectedValue: Int?,
        ) {
            // Each int is mapped to the matching ActivityType, and an unknown value falls back to
            // the first entry. Any item whose type is NONE is then dropped, including one produced
            // by that fallback when the first entry is NONE. The tab equal to selectedValue is
            // marked selected.
            filters = tabs.map { generatedType ->
                val type = ActivityType.entries.find { type ->
                    type.value == generatedType
                } ?: ActivityType.entries.first()
                ActivityTabFilterItem(
                    type.icon,
                    type.displayName,
                    selectedValue == type.value,
                    type.value,
                )
            }.filterNot { itemBinding ->
                itemBinding.type == ActivityType.NONE.value
            }
            // A new list is submitted only when hasChanges reports a difference from the adapter's
            // current list. It holds copies, so the adapter's items are distinct objects from
            // those kept in filters.
            filterAdapter?.let { adapter ->
                val items = adapter.currentList
                if (FilterAdapter.hasChanges(items, filters)) {
                    adapter.submitList(
                        filters.map { item ->
                            item.copy()
                        }
                    )
                }
            }

            // JOIN and RECYCLE show events whose category equals the tab value. Every other value
            // shows the podcast rows.
            when (selectedValue) {
                ActivityType.JOIN.value,
                ActivityType.RECYCLE.value -> {
                    val filteredItems = activities.filter { item ->
                        item.event.category == selectedValue
                    }

                    // An empty RECYCLE tab hides the search and filters and shows the coming-soon
                    // panel. An empty JOIN tab shows either the no-events or the no-matches text.
                    if (filteredItems.isEmpty()) {
                        binding.rvActivities.hide()

                        if (selectedValue == ActivityType.RECYCLE.value) {
                            binding.filters.hide()
                            binding.searchBar.hide()
                            binding.tvNoEvents.hide()
                            binding.clRecycleComingSoon.show()
                        } else {
                            binding.clRecycleComingSoon.hide()
                            // True only when there is no search query, the selected filter is null
                            // or all events, the start date is today, and the end date falls on
                            // the same day as the default end. For example, an active search query
                            // makes this false, so tvNoMatches is shown.
                            val noActiveFilterSet = viewModel.searchQueryState.value == null
                                    && viewModel.selectedFilter.value?.isAllEvents != false
                                    && DateUtils2.isSameDay(
                                DateUtils2.now().time,
                                viewModel.startDate.value!!.time
                            )
                                    && DateUtils2.isSameDay(
                                viewModel.endDate.value!!.time,
                                viewModel.defaultEndDate.value!!.time
                            )

                            if (noActiveFilterSet) {
                                val type =
                                    ActivityType.entries.find { type -> type.value == selectedValue }
                                        ?: ActivityType.entries.first()
                                binding.tvNoEvents.text = getString(
                                    R.string.no_events,
                                    type.displayName
                                )
                                binding.tvNoEvents.show()
                            } else {
                                binding.tvNoMatches.show()
                            }
                        }
                    } else {
                        binding.tvNoMatches.hide()
                        binding.tvNoEvents.hide()
                        binding.clRecycleComingSoon.hide()
                        binding.filters.show()
                        binding.searchBar.show()
                        activitiesAdapter?.submitItems(filteredItems)
                        binding.rvActivities.show()
                    }
                    // Recorded after the rows are submitted, so it reflects the adapter's count
                    // for this tab.
                    lastPosition = activitiesAdapter?.countPodcastAndEvents() ?: 0
                }

                else -> {
                    // Filters and search are hidden on podcast tabs, whether or not any podcasts
                    // exist.
                    binding.filters.hide()
                    binding.searchBar.hide()
                    binding.clRecycleComingSoon.hide()

                    // When there are no podcasts, the message names the tab's type, found the same
                    // way as above with the first entry as fallback.
                    if (filteredActivities.isEmpty()) {
                        binding.rvActivities.hide()
                        val type = ActivityType.entries.find { type ->
                            type.value == selectedValue
                        } ?: ActivityType.entries.first()

                        binding.tvNoEvents.text =
                            getString(R.string.no_podcasts, type.displayName)
                        binding.tvNoEvents.show()
                    } else {
                        binding.tvNoMatches.hide()
                        binding.tvNoEvents.hide()
                        activitiesAdapter?.submitItems(filteredActivities)
                        binding.rvActivities.show()
                    }
                    lastPosition = activitiesAdapter?.countPodcastAndEvents() ?: 0
                }
            }
        }
    }
}
