// Stand-in for the Zendesk SDK's callback types (com.zendesk.service), which no registry here serves.
package com.zendesk.service

class ErrorResponse(val reason: String)

abstract class ZendeskCallback<T> {
    abstract fun onSuccess(result: T)

    abstract fun onError(errorResponse: ErrorResponse)
}
