/*
 * Binding factory for FwUpdateViewModel. It resolves FileDownloadRepository from the scope's
 * container, keyed by FileDownloadRepositoryTypeToken's superType plus the class, and passes it to
 * the constructor.
 */
package app.di

import binding.BindingScope
import firmware.FwUpdateViewModel
import network.FileDownloadRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

object FwUpdateViewModelBinding : (BindingScope) -> FwUpdateViewModel {
    override fun invoke(scope: BindingScope): FwUpdateViewModel =
        FwUpdateViewModel(
            scope.container.instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(FileDownloadRepositoryTypeToken().superType) as JVMTypeToken<FileDownloadRepository>,
                    FileDownloadRepository::class.java,
                ),
            ),
        )
}
