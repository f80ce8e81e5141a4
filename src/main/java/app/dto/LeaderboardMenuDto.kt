/*
 * Menu entry whose defaults give an empty title, icon -1, white text and a do-nothing click.
 */
package app.dto

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.resource.getColor
import com.quavelio.R

data class LeaderboardMenuDto(
    val title: String = "",
    @DrawableRes
    val icon: Int = -1,
    @ColorInt
    val textColor: Int = getColor(R.color.color_white),
    val onClickListener: () -> Unit = EmptyClickAction
)
