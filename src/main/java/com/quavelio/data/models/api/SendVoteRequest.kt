/*
 * Holds the JSON body of a RateMessage call, carrying VotedMessage entries as its arguments. Gson
 * writes its private fields under the names given by SerializedName.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

/**
 * type follows the defaulted target and has no default, so callers name it or pass target first.
 */
class SendVoteRequest(
    @SerializedName("arguments")
    private val arguments: List<VotedMessage>,
    @SerializedName("target")
    private val target: String = "RateMessage",
    @SerializedName("type")
    private val type: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendVoteRequest) return false

        // List equality compares the entries pairwise, so the result depends on VotedMessage's own
        // equals.
        if (arguments != other.arguments) return false
        if (target != other.target) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = arguments.hashCode()
        result = 31 * result + target.hashCode()
        result = 31 * result + type
        return result
    }

    override fun toString(): String {
        return "SendVoteRequest(arguments=$arguments, target=$target, type=$type)"
    }


}
