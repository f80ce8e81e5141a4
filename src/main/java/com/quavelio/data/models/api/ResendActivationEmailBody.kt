package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only email is required; phoneNumber defaults to null when omitted.
 */
data class ResendActivationEmailBody(
	@b_2("email")
	var email: String,
	@b_2("phoneNumber")
	var phoneNumber: String? = null,
)
