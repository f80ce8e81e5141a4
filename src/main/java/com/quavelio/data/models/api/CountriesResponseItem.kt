package com.quavelio.data.models.api

import app.spinner.SpinnerItem
import com.google.gson.annotations.SerializedName as b_2

data class CountriesResponseItem(
    @b_2("code")
    val code: String = "",
    @b_2("name")
    val name: String = ""
) {
    /**
     * Copies code and name unchanged into a SpinnerItem.
     */
    fun toDto(): SpinnerItem {
        return SpinnerItem(
            code = code,
            name = name
        )
    }
}
