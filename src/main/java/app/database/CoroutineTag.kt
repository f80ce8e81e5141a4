package app.database

import kotlin.coroutines.CoroutineContext

// Stateless marker element for a coroutine context.
class CoroutineTag : CoroutineContext.Element {
    override val key: CoroutineContext.Key<CoroutineTag>
        get() = CoroutineTagKey

    /**
     * The companion doubles as the key, so context[CoroutineTag] finds this element.
     */
    companion object CoroutineTagKey : CoroutineContext.Key<CoroutineTag>
}
