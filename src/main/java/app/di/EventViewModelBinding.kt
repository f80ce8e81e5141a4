/*
 * Binding factory for EventViewModel. It resolves ActivityService from the scope's container,
 * keyed by ActivityServiceTypeToken's superType plus ActivityService's class, and passes it to the
 * constructor.
 */
package app.di

import binding.BindingScope
import eventdetails.EventViewModel
import network.ActivityService
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

object EventViewModelBinding : (BindingScope) -> EventViewModel {
    override fun invoke(scope: BindingScope): EventViewModel =
        EventViewModel(
            scope.container.instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(ActivityServiceTypeToken().superType) as JVMTypeToken<ActivityService>,
                    ActivityService::class.java,
                ),
            ),
        )
}
