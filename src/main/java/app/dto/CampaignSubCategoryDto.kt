/*
 * Sub-category data; every field has a default, allowing a no-argument instance.
 */
package app.dto

data class CampaignSubCategoryDto(
    val value: Int = 0,
    val id: String? = null,
    val name: String = "",
    val imagePath: String = "",
    val isAllEvents: Boolean = false
)
