/*
 * Ties dependency lookup, a main-thread coroutine scope, Rx disposables, navigation and screen
 * analytics to the fragment lifecycle. onAttach requires the host to be an AnimationBinder, and
 * notifyResource later forwards resources to it. onCreate creates the SupervisorJob that
 * coroutineContext reads, and onDestroy cancels it. onViewCreated builds the NavigationHelper and
 * publishes bottom-nav visibility, and onResume logs a screen_view event.
 */
package app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.callback.AnimationBinder
import app.bottle2.AnalyticsLogger
import androidx.navigation.fragment.findNavController
import app.resource.Resource
import app.sync2.NavigationHelper
import app.ui.ErrorBannerState
import app.util.AnswerTextFormatter
import com.quavelio.internal.managers.MainUiManager
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

abstract class BaseFragment : Fragment, DIAware, CoroutineScope {
    constructor() : super()

    constructor(layoutId: Int) : super(layoutId)

    lateinit var listener: AnimationBinder
    override val di: DI by closestDI()

    private val mainUiManager: MainUiManager by instance()
    lateinit var navigationManager: NavigationHelper

    /** Same helper as [navigationManager]. */
    val navigator: NavigationHelper get() = navigationManager

    /**
     * Reading this before onCreate throws, since job is lateinit. A SupervisorJob keeps one
     * failing child coroutine from cancelling its siblings.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
    lateinit var job: CompletableJob

    /**
     * Cleared on every pause and disposed for good on destroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * BaseBottomNavFragment overrides this to return true.
     */
    protected open fun hasBottomNav() = false

    fun hideKeyboard() {
        activity?.apply {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // With no focused view there is no window token, so nothing is hidden.
            currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
        }
    }

    fun goBack() {
        requireActivity().onBackPressed()
    }

    /**
     * The null argument means no snackbar container is given.
     */
    fun <T : Any?> notifyResource(resource: Resource<T>, state: ErrorBannerState) =
        listener.bindAnimation(this, resource, state, null)

    /** [notifyResource] under the name the result observers use. */
    fun showErrorBanner(resource: Resource<*>, errorBanner: ErrorBannerState) = notifyResource(resource, errorBanner)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is AnimationBinder) {
            listener = context
        } else {
            // Fails at attach rather than at the first resource notification.
            throw RuntimeException("$context must implement ${AnimationBinder::class.simpleName}")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = SupervisorJob()
    }

    override fun onDestroy() {
        // Cancels every coroutine launched in this scope.
        job.cancel()
        disposables.dispose()
        super.onDestroy()
    }

    override fun onPause() {
        // clear disposes the current subscriptions but keeps the composite usable for new ones
        // after resume. dispose in onDestroy makes it reject later additions.
        disposables.clear()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The screen name comes from the class's simple name, first formatted and then
        // length-limited with 100.
        val screenName = AnswerTextFormatter.limitLength(100, AnswerTextFormatter.formatName(javaClass.simpleName))
        Timber.d("Fragment Screen name is $screenName")

        // The same value fills both screen_name and screen_class.
        HashMap<String, String>()
            .apply {
                this["screen_name"] = screenName
                this["screen_class"] = screenName
            }.also { AnalyticsLogger.logEventWithDefaults("screen_view", it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // navigationManager is set only here, so it cannot be used before the first onViewCreated.
        navigationManager = NavigationHelper(findNavController())
        // Publishes through bottomNavVisibility whether this screen shows the bottom navigation.
        mainUiManager.bottomNavVisibility.postValue(hasBottomNav())
    }

}
