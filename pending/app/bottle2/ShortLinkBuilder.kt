package app.bottle2

import android.net.Uri
import app.dto.EventDto

class ShortLinkBuilder(
    val linkParams: EventDto,
    val title: String,
    val imageUrl: String?,
    val description: String,
) : (hl.b_2) -> Unit {
    override fun invoke(p1: hl.b_2) {
        // The event id travels as the id query parameter of this link.
        val link = Uri.parse("https://links.example/EVENT?id=${linkParams.id}")

        p1.c.putParcelable("link", link)

        val domainName = "https://links.example/"

        val urlPrefix = domainName
        // "domain" is written only for prefixes matching these hosts. "domainUriPrefix" below is
        // always set.
        if (urlPrefix.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$".toRegex())
            || domainName.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$".toRegex())
        ) {
            p1.b.putString("domain", domainName.replace("https://", ""))
        }
        p1.b.putString("domainUriPrefix", domainName)

        //set android parameters

        p1.c.putAll(
            hl.a_2(0)
                .apply(
                    AndroidParamsInit
                )
                .a
        )
        //set ios parameters

        p1.c.putAll(hl.c_2().apply(IosParamsInit).a)

        // Merged last, so these keys overwrite any earlier keys with the same name.
        p1.c.putAll(hl.d_2().apply(SocialMetaTagInit(title, imageUrl, description)).a)

    }
}
