package schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * RxJava 2 schedulers the app subscribes on, in one place so tests can see what runs where.
 */
object AppSchedulers {
    /** For blocking work (I/O, bus subscriptions): Schedulers.io(). */
    @JvmStatic
    val background: Scheduler get() = Schedulers.io()

    /** For CPU-bound work: Schedulers.computation(). */
    @JvmStatic
    val computation: Scheduler get() = Schedulers.computation()
}
