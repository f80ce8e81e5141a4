package app.di

import app.gamification.api.FileDownloadService
import org.kodein.type.TypeReference

/**
 * Subclassing keeps FileDownloadService in superType for generic container lookups.
 */
class FileDownloadServiceTypeToken : TypeReference<FileDownloadService>()
