/*
 * Fixes TypeReference to CalendarViewModel for HistoryViewModelFactory's type token.
 */
package com.quavelio.ui.garviRel.view

import garviRel.CalendarViewModel
import app.di.TypeReference

class HistoryViewModelTypeToken : TypeReference<CalendarViewModel>()
