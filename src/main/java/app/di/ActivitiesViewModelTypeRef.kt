/*
 * Subclasses TypeReference with ActivitiesViewModel as its only type argument.
 */
package app.di

import app.activities.viewmodel.ActivitiesViewModel

class ActivitiesViewModelTypeRef : TypeReference<ActivitiesViewModel>()
