/*
 * Binding factory for ReportFormViewModel. It resolves ReportRepository from the scope's
 * container, keyed by ReportRepositoryTypeToken's superType plus ReportRepository's class, and
 * passes it to the constructor.
 */
package app.di

import binding.BindingScope
import network.ReportRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import reportform.ReportFormViewModel

object ReportFormViewModelBinding : (BindingScope) -> ReportFormViewModel {
    override fun invoke(scope: BindingScope): ReportFormViewModel =
        ReportFormViewModel(
            scope.container.instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(ReportRepositoryTypeToken().superType) as JVMTypeToken<ReportRepository>,
                    ReportRepository::class.java,
                ),
            ),
        )
}
