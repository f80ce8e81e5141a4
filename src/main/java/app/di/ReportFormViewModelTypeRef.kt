/*
 * Fixes TypeReference's type argument to reportform.ReportFormViewModel for type-token lookups.
 */
package app.di

import app.di.TypeReference
import reportform.ReportFormViewModel

internal class ReportFormViewModelTypeRef : TypeReference<ReportFormViewModel>()
