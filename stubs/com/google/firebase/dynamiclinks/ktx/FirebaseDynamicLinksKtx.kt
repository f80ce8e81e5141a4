// stands in for the unserved firebase-dynamic-links-ktx, and for the short-link service it calls (a server that
// can't be had here): the link is built by the served base library and answered in its long form, as the service
// does for a link it can't shorten
package com.google.firebase.dynamiclinks.ktx

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase

/** The default FirebaseDynamicLinks instance. */
val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()

/** Builds a dynamic link with [init] and requests its short form. */
fun FirebaseDynamicLinks.shortLinkAsync(init: DynamicLink.Builder.() -> Unit): Task<ShortDynamicLink> {
    val link = createDynamicLink().apply(init).buildDynamicLink().uri
    return Tasks.forResult(object : ShortDynamicLink {
        override fun getShortLink(): Uri = link
        override fun getPreviewLink(): Uri = link.buildUpon().appendQueryParameter("d", "1").build()
        override fun getWarnings(): List<ShortDynamicLink.Warning> = emptyList()
    })
}
