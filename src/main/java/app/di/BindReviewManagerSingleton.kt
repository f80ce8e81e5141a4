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
        // Prefer the application context so the manager does not hold on to a shorter-lived context
        return com.google.android.play.core.review.ReviewManagerFactory.create(
            context.applicationContext ?: context
        )
    }
}
