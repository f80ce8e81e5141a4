/*
 * Fixes TypeReference to HealthViewModel for the dashboard factory's type token.
 */
package com.quavelio.ui.dashboard.view

import app.chat.HealthViewModel
import app.di.TypeReference

class DashboardViewModelTypeToken : TypeReference<HealthViewModel>()
