package app.di

import network.FileDownloadRepository
import org.kodein.type.r_2

/**
 * This class declares only its type argument, FileDownloadRepository.
 */
internal class FileDownloadRepositoryTypeRef : r_2<FileDownloadRepository>()
