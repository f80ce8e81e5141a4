package app.di

import android.content.Context
import injection.BindingScope
import org.kodein.type.JVMTypeToken
import org.kodein.type.d_2
import org.kodein.type.v_2

internal object BindReviewManagerSingleton : (BindingScope) -> com.google.android.play.core.review.c_2 {
    /**
     * Context is resolved from the scope's container on every call.
     */
    override fun invoke(scope: BindingScope): com.google.android.play.core.review.c_2 {
        // This cast checks only that the token is a JVMTypeToken, not its Context type argument.
        val context = scope.container().instance<Context>(
            d_2(v_2.d(ContextTypeToken().a) as JVMTypeToken<Context>, Context::class.java)
        )
        // Prefer the application context so the manager does not hold on to a shorter-lived context
        return com.google.android.play.core.review.c_2(
            com.google.android.play.core.review.e_2(context.applicationContext ?: context)
        )
    }
}
