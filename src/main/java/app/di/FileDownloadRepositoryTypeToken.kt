/*
 * Token class whose TypeReference argument is network.FileDownloadRepository, used for container
 * lookups.
 */
package app.di

import network.FileDownloadRepository

class FileDownloadRepositoryTypeToken : TypeReference<FileDownloadRepository>()
