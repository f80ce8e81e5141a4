/*
 * FileDownloadService token through which MealRepositoryProvider resolves its dependency.
 */
package app.di

import app.gamification.api.FileDownloadService

internal class MealDataTypeToken : TypeReference<FileDownloadService>() {
}
