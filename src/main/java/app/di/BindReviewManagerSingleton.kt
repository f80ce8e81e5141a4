package app.di

import android.content.Context
import injection.BindingScope
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object BindReviewManagerSingleton : (BindingScope) -> com.google.android.play.core.review.ReviewManager {
    /**
     * Context is resolved from the scope's container on every call.
     */
    override fun invoke(scope: BindingScope): com.google.android.play.core.review.ReviewManager {
        // This cast checks only that the token is a JVMTypeToken, not its Context type argument.
        val context = scope.container().instance<Context>(
            GenericJVMTypeTokenDelegate(typeToken(ContextTypeToken().superType) as JVMTypeToken<Context>, Context::class.java)
        )
        // Prefer the application context so the manager does not hold on to a shorter-lived context.
        // The Play Store, which shows the review prompt, isn't on this host: the review library's own
        // stand-in answers for it (a review flow that completes without a prompt).
        return com.google.android.play.core.review.testing.FakeReviewManager(
            context.applicationContext ?: context
        )
    }
}
