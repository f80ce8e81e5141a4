/*
 * Configures a dynamic link for an event. The deep link carries the event id and the domain prefix
 * is set. Android and iOS parameters come from their configurators, and the title, image and
 * description become social preview tags.
 */
package app.bottle2

import android.net.Uri
import app.dto.EventDto
import com.google.firebase.dynamiclinks.DynamicLink

class ShortLinkBuilder(
    val linkParams: EventDto,
    val title: String,
    val imageUrl: String?,
    val description: String,
) : (DynamicLink.Builder) -> Unit {
    override fun invoke(p1: DynamicLink.Builder) {
        val link = Uri.parse("https://links.example/EVENT?id=${linkParams.id}")

        p1.setLink(link)

        val domainName = "https://links.example/"

        val urlPrefix = domainName
        // The legacy link domain, without the scheme, is set only for prefixes of the app.goo.gl
        // or page.link form.
        if (urlPrefix.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$".toRegex())
            || domainName.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$".toRegex())
        ) {
            p1.setDynamicLinkDomain(domainName.replace("https://", ""))
        }
        p1.setDomainUriPrefix(domainName)

        //set android parameters

        p1.setAndroidParameters(
            DynamicLink.AndroidParameters.Builder()
                .apply(
                    AndroidParamsInit
                )
                .build()
        )
        //set ios parameters

        p1.setIosParameters(DynamicLink.IosParameters.Builder("com.quavelio").apply(IosParamsInit).build())

        p1.setSocialMetaTagParameters(DynamicLink.SocialMetaTagParameters.Builder().apply(SocialMetaTagInit(title, imageUrl, description)).build())

    }
}
