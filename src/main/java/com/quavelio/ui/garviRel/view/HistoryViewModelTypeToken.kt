package com.quavelio.ui.garviRel.view

import garviRel.CalendarViewModel
import app.di.TypeReference as r_2

/**
 * The type argument must stay CalendarViewModel, matching the class the factory passes beside this
 * token.
 */
class HistoryViewModelTypeToken : r_2<CalendarViewModel>()
