package app.ble

import app.common.Optional
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.ReplaySubject

/**
 * Turns the stream of states into a stream of events (a side effect of the state).
 */
typealias Feedback<State, Event> = (Observable<State>) -> Observable<Event>

/**
 * Runs [effects] for the current query: whenever [query] of the state changes, the effects of the
 * previous query are disposed, and a [Optional.Some] query starts new ones.
 */
@Suppress("UNCHECKED_CAST")
fun <State : Any, Query : Any, Event : Any> react(
    query: (State) -> Optional<Query>,
    effects: (Query) -> Observable<*>
): Feedback<State, Event> = { states ->
    states.map { query(it) }
        .distinctUntilChanged()
        .switchMap { control ->
            if (control is Optional.Some) effects(control.value) as Observable<Event> else Observable.empty()
        }
}

/**
 * A state machine: starts from [initialState], folds every event of the [feedbacks] into the state
 * with [reduce] on [scheduler], and emits each state (the initial one first). Each feedback sees
 * the states as they are emitted.
 */
fun <State : Any, Event : Any> system(
    feedbacks: List<Feedback<State, Event>>,
    scheduler: Scheduler,
    initialState: State,
    reduce: (State, Event) -> State
): Observable<State> = Observable.defer {
    val states = ReplaySubject.createWithSize<State>(1)
    Observable.merge(feedbacks.map { it(states.observeOn(scheduler)) })
        .observeOn(scheduler)
        .scan(initialState) { state, event -> reduce(state, event) }
        .doOnNext { states.onNext(it) }
        .subscribeOn(scheduler)
}
