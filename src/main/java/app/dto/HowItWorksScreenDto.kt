package app.dto

import android.text.SpannableString

/**
 * Every field has a default, so a no-argument instance is a blank screen with -1 ids.
 */
data class HowItWorksScreenDto(
        val id:Int = -1,
        val title:String = "",
        val description:SpannableString = SpannableString(""),
        val icon:Int = -1,
        val image:Int = -1
) {
    /** The order the how-it-works screen passes them in: texts, icon, image, then the id. */
    constructor(title: String, description: SpannableString, icon: Int, image: Int, id: Int) :
            this(id, title, description, icon, image)
}
