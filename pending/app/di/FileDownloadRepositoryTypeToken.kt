package app.di

import network.FileDownloadRepository
import org.kodein.type.TypeReference

/**
 * Subclassing keeps FileDownloadRepository in superType for generic container lookups.
 */
class FileDownloadRepositoryTypeToken : TypeReference<FileDownloadRepository>()
