/*
 * Fixes TypeReference's type argument to FileDownloadRepository for type-token lookups.
 */
package app.di

import network.FileDownloadRepository
import app.di.TypeReference

internal class FileDownloadRepositoryTypeRef : TypeReference<FileDownloadRepository>()
