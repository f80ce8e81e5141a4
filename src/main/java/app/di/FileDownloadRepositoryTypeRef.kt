package app.di

import network.FileDownloadRepository
import app.di.TypeReference as r_2

/**
 * This class declares only its type argument, FileDownloadRepository.
 */
internal class FileDownloadRepositoryTypeRef : r_2<FileDownloadRepository>()
