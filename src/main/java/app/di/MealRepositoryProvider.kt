/*
 * Wraps the FileDownloadService binding in a FileDownloadRepositoryImpl, locating the service
 * through the type MealDataTypeToken exposes as superType.
 */
package app.di

import app.data.remote.FileDownloadRepositoryImpl
import app.gamification.api.FileDownloadService
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal class MealRepositoryProvider : (NoArgBindingDI<Any>) -> FileDownloadRepositoryImpl {
    override fun invoke(receiver: NoArgBindingDI<Any>): FileDownloadRepositoryImpl {
        // A new repository is built on each invoke, while whether the service instance is shared
        // depends on its own binding scope.
        return FileDownloadRepositoryImpl(
            receiver.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(MealDataTypeToken().superType) as JVMTypeToken<FileDownloadService>,
                    FileDownloadService::class.java
                )
            )
        )
    }

    companion object {
        public val INSTANCE: app.di.MealRepositoryProvider = MealRepositoryProvider()
    }
}
