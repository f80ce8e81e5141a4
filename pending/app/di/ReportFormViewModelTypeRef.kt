package app.di

import org.kodein.type.r_2
import reportform.ReportFormViewModel

/**
 * This class declares only its type argument, ReportFormViewModel.
 */
internal class ReportFormViewModelTypeRef : r_2<ReportFormViewModel>()
