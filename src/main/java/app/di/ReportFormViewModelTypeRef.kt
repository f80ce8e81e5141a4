package app.di

import app.di.TypeReference as r_2
import reportform.ReportFormViewModel

/**
 * This class declares only its type argument, ReportFormViewModel.
 */
internal class ReportFormViewModelTypeRef : r_2<ReportFormViewModel>()
