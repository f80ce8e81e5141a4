/*
 * Open Gson base for identity replies, holding an optional error and its description.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

open class IdentityResponse {

    @SerializedName("error")
    var error : String? = null

    @SerializedName("error_description")
    var errorDescription : String? = null

}
