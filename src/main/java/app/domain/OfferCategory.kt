/*
 * Offer categories, each with a numeric code and a drawable icon. AllCategories takes code 0, and
 * the specific categories run from 1 to 5.
 */
package app.domain

import com.quavelio.R

enum class OfferCategory(val value: Int, val icon: Int) {
    AllCategories(value = 0, icon = R.drawable.ic_all_categories),
    FoodDrink(value = 1, icon = R.drawable.ic_food_drink),
    BeautyFitness(value = 2, icon = R.drawable.ic_beauty_fitness),
    Leisure(value = 3, icon = R.drawable.ic_leisure),
    Fashion(value = 4, icon = R.drawable.ic_fashion_retail),
    Services(value = 5, icon = R.drawable.ic_everyday_services);
}
