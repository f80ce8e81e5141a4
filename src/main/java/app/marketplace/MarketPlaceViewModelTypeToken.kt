/*
 * Type token that captures MarketPlaceViewModel as a full generic type for TypeReference-based
 * lookups.
 */
package app.marketplace

import app.marketplace2.MarketPlaceViewModel
import app.di.TypeReference

class MarketPlaceViewModelTypeToken : TypeReference<MarketPlaceViewModel>()
