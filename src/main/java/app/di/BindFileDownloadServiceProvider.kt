/*
 * Creates a FileDownloadService implementation via ApiClient.retrofit().create, resolving nothing
 * from the binding scope.
 */
package app.di

import app.network.retrofit.ApiClient
import app.gamification.api.FileDownloadService
import injection.BindingScope

internal object BindFileDownloadServiceProvider : (BindingScope) -> FileDownloadService {
    override fun invoke(scope: BindingScope): FileDownloadService =
        ApiClient.retrofit().create(FileDownloadService::class.java)
}
