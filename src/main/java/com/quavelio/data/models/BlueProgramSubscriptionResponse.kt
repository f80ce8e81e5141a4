package com.quavelio.data.models

/**
 * The active subscription endpoint answers with a bare subscription object.
 */
typealias BlueProgramSubscriptionResponse = BlueProgramSubscriptionModel
