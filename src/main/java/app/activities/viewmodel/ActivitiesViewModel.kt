/*
 * Loads and holds the state behind an activities screen: paged sustainability activities,
 * podcasts, a sub-category filter, a search query and a date range, all fetched through
 * ActivityService. Each fetch first posts Loading to a LiveData, then calls the service in
 * viewModelScope and posts either the success state or the error response. On success, podcast
 * progress from the synced downloads is copied onto the fresh list, and the type's total is stored
 * in pageCounts. Filter, search and date values sit in StateFlows that buildRequest reads, so they
 * must be set before the fetch that should use them. One-shot outcomes such as admit, claim and
 * announcement go through SingleLiveEvent, and the members at the end forward other names and
 * suspend wrappers to extension continuations.
 */
package app.activities.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavelio.data.models.api.Announcement
import com.quavelio.data.models.api.SustainabilityActivitiesBody
import com.quavelio.data.network.adapters.NetworkResponse
import app.domain.AnalyticsEvent
import app.dto.CampaignSubCategoryDto
import app.dto.EventDto
import app.dto.PodcastDto
import app.dto.SustainabilityActivitiesDto
import app.util.postLoading
import app.util.postResult
import app.util.postSuccess
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.activities.ActivitiesListItems
import network.ActivityService
import network.HealthRepository
import app.resource.Resource
import app.resource.SingleLiveEvent
import sustainability.ActivitiesQueryParams
import sustainability.ActivityType
import app.bottle2.AnalyticsLogger
import app.bottle2.DateUtils2 as DateUtils
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * activitiesRepository serves every service call made in this class and in claimPodcastJob.
 */
class ActivitiesViewModel(
    internal val activitiesRepository: ActivityService,
    val healthRepository: HealthRepository,
) : ViewModel() {

    /**
     * getActivitiesFresh replaces this with the first campaign type only when refresh is true, and
     * filterCache reads it back.
     */
    var selectedId: Int? = null
    /**
     * The public val below refers to this same instance, so the internal and public names share
     * the same observers.
     */
    internal val mutableActivities = SingleLiveEvent<Resource<EventDto>>()
    val activities: SingleLiveEvent<Resource<EventDto>> = mutableActivities

    /**
     * getActivitiesFresh fills this with Loading, then either the parsed state or the error
     * response.
     */
    internal val mutableActivitiesResult =
        MutableLiveData<Resource<SustainabilityActivitiesDto>>()
    val activitiesResult: MutableLiveData<Resource<SustainabilityActivitiesDto>> =
        mutableActivitiesResult

    /**
     * Each successful getActivitiesFresh replaces the whole list with that page's events rather
     * than appending to it.
     */
    internal var items: MutableList<ActivitiesListItems.EventListItem> = mutableListOf()

    /**
     * Only getPodcastsFresh writes here, so podcast loads never touch activitiesResult.
     */
    private val mutablePodcasts =
        MutableLiveData<Resource<SustainabilityActivitiesDto>>()
    val podcasts: MutableLiveData<Resource<SustainabilityActivitiesDto>> = mutablePodcasts

    /**
     * Written by both fresh loads and by claimPodcastJob, and only when the response carries an
     * announcement.
     */
    internal val mutableAnnouncement = SingleLiveEvent<Announcement>()
    val announcement: SingleLiveEvent<Announcement> = mutableAnnouncement

    /**
     * admitUser picks between this and the alt variant by its joinAlt flag, for Loading and for
     * the outcome alike.
     */
    private val mutableAdmitResult = SingleLiveEvent<Resource<String>>()
    val admitResult: SingleLiveEvent<Resource<String>> = mutableAdmitResult

    private val mutableAdmitAltResult = SingleLiveEvent<Resource<String>>()
    val admitAltResult: SingleLiveEvent<Resource<String>> = mutableAdmitAltResult

    /**
     * claimPodcastJob posts only to the alt claim result.
     */
    internal val mutableClaimResult = SingleLiveEvent<Resource<String>>()
    val claimResult: SingleLiveEvent<Resource<String>> = mutableClaimResult

    internal val mutableClaimAltResult = SingleLiveEvent<Resource<String>>()
    val claimAltResult: SingleLiveEvent<Resource<String>> = mutableClaimAltResult

    internal val mutableSuccess = SingleLiveEvent<Unit>()
    val success: SingleLiveEvent<Unit> = mutableSuccess

    internal val mutableRefreshed = SingleLiveEvent<Unit>()
    val refreshed: SingleLiveEvent<Unit> = mutableRefreshed

    private val mutableTrackedEvent = SingleLiveEvent<Unit>()
    val trackedEvent: SingleLiveEvent<Unit> = mutableTrackedEvent

    internal val mutableLoadState = SingleLiveEvent<Resource<SustainabilityActivitiesDto>>()
    val loadState: SingleLiveEvent<Resource<SustainabilityActivitiesDto>> = mutableLoadState

    internal val mutableRetryState = SingleLiveEvent<Resource<SustainabilityActivitiesDto>>()
    val retryState: SingleLiveEvent<Resource<SustainabilityActivitiesDto>> = mutableRetryState

    private var firstLoad = true
    /**
     * Keyed by activity type id, this holds totalEvents from the latest page-one load for that
     * type, and a later load of the same type overwrites it.
     */
    internal val pageCounts = mutableMapOf<Int, Int>()
    /**
     * Stays null until the first successful getActivitiesFresh supplies the sub-category list.
     */
    internal val mutableFilter = MutableStateFlow<List<CampaignSubCategoryDto>?>(null)
    internal val filter = mutableFilter.asStateFlow()
    /**
     * A null value leaves subCatId null in buildRequest, so no sub-category is sent.
     */
    internal val mutableSelectedFilter = MutableStateFlow<CampaignSubCategoryDto?>(null)
    internal val selectedFilter = mutableSelectedFilter.asStateFlow()
    var searchQuery: String? = null
    internal val mutableStartDate = MutableStateFlow(DateUtils.now())
    internal val startDate = mutableStartDate.asStateFlow()
    /**
     * buildRequest sends this selected date, not startDate, as the request's start date, and
     * setStartDate writes here.
     */
    private val mutableSelectedDate = MutableStateFlow(DateUtils.now())
    internal val selectedDate = mutableSelectedDate.asStateFlow()
    /**
     * Takes the initial value of startDate once, at construction, so it starts as the same
     * instant.
     */
    private val mutableEndDate = MutableStateFlow(startDate.value)
    internal val endDate = mutableEndDate.asStateFlow()
    /**
     * Every fresh fetch and trackAndFetch sets this back to 1.
     */
    internal var currentPage = 1
    /**
     * trackAndFetch treats any non-null value as a search, and buildRequest sends it as is, while
     * the plain searchQuery var above is read by neither.
     */
    internal val mutableSearchQuery = MutableStateFlow<String?>(null)
    val searchQueryState = mutableSearchQuery.asStateFlow()
    val filterCache: Int? get() = selectedId

    /**
     * Logs the join event, then requests page 1 with 20 items and a null second argument. refresh
     * only decides whether selectedId is reset.
     */
    fun getActivitiesFresh(activityTypeId: Int, refresh: Boolean) {
        val event = AnalyticsEvent.JoinActivities
        val description = event.description
        event.adjustSdkEventToken
        AnalyticsLogger.logEvent(emptyMap(), description)
        currentPage = 1
        mutableActivitiesResult.postLoading()
        viewModelScope.launch {
            val result = activitiesRepository.getSustainabilityActivities(activityTypeId, null, 1, 20)
            when (result) {
                is NetworkResponse.Success -> result.body!!.toActivitiesState().let { state ->
                    if (state.podcasts.isNotEmpty()) {
                        // syncPodcasts runs only when the page has podcasts. Each item takes
                        // watchedSeconds and duration from the first download with the same
                        // podcastId, for example an item with 0 watched seconds whose download has
                        // 120 then shows 120, while items with no download keep the server values.
                        val downloads =
                            activitiesRepository.syncPodcasts().map { it.podcast }
                        state.podcasts.forEach { item ->
                            downloads.firstOrNull {
                                it.podcastId == item.podcast.podcastId
                            }?.let {
                                item.podcast.watchedSeconds = it.watchedSeconds
                                item.podcast.durationInSeconds = it.durationInSeconds
                            }
                        }
                    }
                    // For example, a totalEvents of 57 for type 3 is stored as pageCounts[3] = 57.
                    pageCounts[activityTypeId] = state.totalEvents
                    state.filters.let {
                        mutableFilter.value = it.campaignSubCategory
                        // Resets the selection to the all-events entry; it is null when the list
                        // is null or has no such entry.
                        mutableSelectedFilter.value =
                            filter.value?.firstOrNull { it.isAllEvents }
                        // Order matters here: the end date is copied from startDate after
                        // lastEventDate is stored. Only the selected date changes next, so
                        // startDate keeps lastEventDate. These are instants, not picked days, so
                        // they skip the zone shift of setEndDate and setStartDate.
                        mutableStartDate.value = it.lastEventDate
                        mutableEndDate.value = startDate.value
                        mutableSelectedDate.value = DateUtils.now()
                        mutableSearchQuery.value = null
                        // With refresh false, the earlier selectedId is kept.
                        if (refresh) selectedId = it.campaignTypes.firstOrNull()
                    }
                    state.announcement?.let { mutableAnnouncement.postValue(it) }
                    // Flows and items are updated before the success post, so observers reacting
                    // to it see the new filter, dates and list.
                    items = state.events.toMutableList()
                    mutableActivitiesResult.postSuccess(state)
                }

                is NetworkResponse.ErrorResponse -> mutableActivitiesResult.postResult(result)
            }
        }
    }

    /**
     * Does the same fetch for the fixed podcasts type, but leaves filters, dates, items and
     * selectedId alone and reports to podcasts instead.
     */
    fun getPodcastsFresh() {
        val event = AnalyticsEvent.JoinActivities
        val description = event.description
        event.adjustSdkEventToken
        AnalyticsLogger.logEvent(emptyMap(), description)
        val typeId = ActivityType.PODCASTS.value
        currentPage = 1
        mutablePodcasts.postLoading()
        viewModelScope.launch {
            val result = activitiesRepository.getSustainabilityActivities(typeId, null, 1, 20)
            when (result) {
                is NetworkResponse.Success -> result.body!!.toActivitiesState().let { state ->
                    if (state.podcasts.isNotEmpty()) {
                        val downloads =
                            activitiesRepository.syncPodcasts().map { it.podcast }
                        state.podcasts.forEach { item ->
                            downloads.firstOrNull {
                                it.podcastId == item.podcast.podcastId
                            }?.let {
                                item.podcast.watchedSeconds = it.watchedSeconds
                                item.podcast.durationInSeconds = it.durationInSeconds
                            }
                        }
                    }
                    pageCounts[typeId] = state.totalEvents
                    state.announcement?.let { mutableAnnouncement.postValue(it) }
                    mutablePodcasts.postSuccess(state)
                }

                is NetworkResponse.ErrorResponse -> mutablePodcasts.postResult(result)
            }
        }
    }

    /**
     * On success the posted value is the eventId passed in, not any response body.
     */
    fun admitUser(
        eventId: String,
        joinAlt: Boolean = false,
        body: SustainabilityActivitiesBody = SustainabilityActivitiesBody()
    ) {
        (if (joinAlt) mutableAdmitAltResult else mutableAdmitResult).postLoading()
        viewModelScope.launch {
            when (val res = activitiesRepository.postSustainabilityActivity(eventId, body)) {
                is NetworkResponse.Success -> (if (joinAlt) mutableAdmitAltResult else mutableAdmitResult)
                    .postSuccess(
                        eventId
                    )

                is NetworkResponse.ErrorResponse -> (if (joinAlt) mutableAdmitAltResult else mutableAdmitResult)
                    .postResult(res)
            }
        }
    }

    /**
     * A null page becomes 1. Both dates are formatted as yyyy-MM-dd with Locale.ENGLISH so the
     * digits and layout do not depend on the device locale.
     */
    internal fun buildRequest(page: Int?): ActivitiesQueryParams = ActivitiesQueryParams(
        subCatId = selectedFilter.value?.id,
        pageNumber = page ?: 1,
        pageSize = 20,
        startDate = DateUtils.formatDateWithPattern(
            selectedDate.value,
            "yyyy-MM-dd",
            Locale.ENGLISH
        ),
        endDate = DateUtils.formatDateWithPattern(
            endDate.value,
            "yyyy-MM-dd",
            Locale.ENGLISH
        ),
        search = searchQueryState.value
    )

    fun trackAndFetch(refresh: Boolean = false, loadMore: Boolean = false) {
        val hasSearch = searchQueryState.value != null
        // The all-events entry, or no selection at all, counts as no filter.
        val hasFilter = selectedFilter.value?.isAllEvents?.not() ?: false

        // For example, a search with a specific sub-category logs "searchedFiltered", while
        // neither logs an empty map.
        val action = when {
            hasSearch && hasFilter -> "searchedFiltered"
            hasSearch -> "searched"
            hasFilter -> "filtered"
            else -> null
        }

        val event = AnalyticsEvent.JoinActivities
        val description = event.description
        event.adjustSdkEventToken
        AnalyticsLogger.logEvent(
            action?.let { mapOf("action" to it) } ?: emptyMap(),
            description
        )

        // trackedEvent fires on every call, and emptySearch is the same object.
        mutableTrackedEvent.postValue(Unit)
        currentPage = 1
        viewModelScope.launch {
            getActivitiesContinuation(refresh, loadMore)
        }
    }

    /**
     * The offset is read from the current moment, not from the given date. In a UTC+2 zone without
     * DST it is 7,200,000 ms, so the stored instant is two hours earlier, and zones west of UTC
     * shift it later.
     */
    fun setEndDate(date: Date) {
        val calendar = Calendar.getInstance()
        // Shifts the date by the zone and DST offset, counted in milliseconds
        val offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)
        mutableEndDate.value = Date(date.time - offset)
    }

    /**
     * Writes selectedDate, which buildRequest sends as the start date, and leaves startDate
     * unchanged.
     */
    internal fun setStartDate(date: Date) {
        val calendar = Calendar.getInstance()
        // Shifts the date by the zone and DST offset, counted in milliseconds
        val offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)
        mutableSelectedDate.value = Date(date.time - offset)
    }
    // Names the fragment, its helper classes and the continuations use for the state above.
    internal val activityService: ActivityService get() = activitiesRepository
    var shouldRefresh = true
    var currentQrCode: String? = null
    internal val qrCodeImage = MutableStateFlow<String?>(null)
    val preferences: ActivitiesViewModel get() = this
    fun getQrCode(): String? = qrCodeImage.value
    /**
     * As a member extension, this can only be called with a HealthRepository receiver inside this
     * view model's scope.
     */
    fun HealthRepository.saveQrCode(qrCode: String) { qrCodeImage.value = qrCode }
    /**
     * With no replay, a podcast emitted while nothing collects is not kept for later collectors.
     */
    val currentPodcast = MutableSharedFlow<PodcastDto>()
    internal val mutableItems = SingleLiveEvent<Resource<EventDto>>()
    val emptySearch: SingleLiveEvent<Unit> get() = trackedEvent
    val listRefresh: SingleLiveEvent<Unit> get() = refreshed
    /**
     * Reads startDate itself, so it follows every lastEventDate a fresh load stores.
     */
    internal val defaultEndDate: StateFlow<Date> get() = startDate
    suspend fun generateQrCode(content: String) = setQrCodeContinuation(content)
    suspend fun claimPodcast(podcastId: String, points: Int) = claimPodcastJob(podcastId, points)
    suspend fun setCurrentPodcast(podcast: PodcastDto) = setCurrentPodcastContinuation(podcast)
    suspend fun joinEvent(eventId: String) = registerUserContinuation(eventId)
    suspend fun doLike(isLiked: Boolean, eventId: String) = updateLikeStatusContinuation(isLiked, eventId)
    /**
     * The launch is tied to viewModelScope and is cancelled when the view model is cleared.
     */
    fun fetchNextActivities() { viewModelScope.launch { getNextActivitiesPageContinuation() } }
    fun loadActivities(forceRefresh: Boolean = false) = trackAndFetch(refresh = forceRefresh)
    fun refreshActivities(forceFresh: Boolean = false) = trackAndFetch(refresh = forceFresh)
    /**
     * Unlike loadActivities and refreshActivities, whose flag defaults to false, this always
     * passes refresh = true.
     */
    fun fetchActivities() = trackAndFetch(refresh = true)
    /**
     * The shifted date goes to selectedDate before the refetch, so the new request already uses
     * it.
     */
    fun saveDateRange(date: Long) { setStartDate(Date(date)); refreshActivities() }
    fun saveEndDate(date: Long) { setEndDate(Date(date)); refreshActivities() }
    /**
     * The flow is set synchronously before refreshActivities, so buildRequest reads the new
     * filter.
     */
    fun updateFilterState(filter: CampaignSubCategoryDto) { mutableSelectedFilter.value = filter; refreshActivities() }
}
