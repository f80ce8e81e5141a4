/*
 * Gson request body to resend an activation email; phoneNumber defaults to null.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class ResendActivationEmailBody(
	@SerializedName("email")
	var email: String,
	@SerializedName("phoneNumber")
	var phoneNumber: String? = null,
)
