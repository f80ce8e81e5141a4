/*
 * Country code and name from the API, both defaulting to empty strings.
 */
package com.quavelio.data.models.api

import app.spinner.SpinnerItem
import com.google.gson.annotations.SerializedName

data class CountriesResponseItem(
    @SerializedName("code")
    val code: String = "",
    @SerializedName("name")
    val name: String = ""
) {
    /**
     * Copies the code and name into a SpinnerItem.
     */
    fun toDto(): SpinnerItem {
        return SpinnerItem(
            code = code,
            name = name
        )
    }
}
