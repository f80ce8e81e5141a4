package app.marketplace

import app.marketplace2.MarketPlaceViewModel
import org.kodein.type.TypeReference

class MarketPlaceViewModelTypeToken : TypeReference<MarketPlaceViewModel>()
