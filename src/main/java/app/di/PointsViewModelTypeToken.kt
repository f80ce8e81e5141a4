/*
 * Token class whose TypeReference argument is PointsViewModel, used for container lookups.
 */
package app.di

import points.PointsViewModel

class PointsViewModelTypeToken : TypeReference<PointsViewModel>()
