/*
 * Records MarketPlaceViewModel as a generic supertype available via superType.
 */
package app.di

import app.marketplace2.MarketPlaceViewModel

internal class WorkoutTypeToken : TypeReference<MarketPlaceViewModel>() {
}
