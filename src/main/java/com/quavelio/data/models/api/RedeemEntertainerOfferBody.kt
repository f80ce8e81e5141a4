/*
 * Pairs merchant and outlet ids, which Gson writes under the keys merchantId and outletId.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class RedeemEntertainerOfferBody(
    @SerializedName("merchantId") val merchantId: Int,
    @SerializedName("outletId") val outletId: Int
)
