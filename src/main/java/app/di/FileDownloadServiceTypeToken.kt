/*
 * Token class whose TypeReference argument is FileDownloadService, used for container lookups.
 */
package app.di

import app.gamification.api.FileDownloadService

class FileDownloadServiceTypeToken : TypeReference<FileDownloadService>()
