/*
 * Loads the given user's picture into both the rising and the falling avatar views, so either rank
 * animation shows the same image.
 */
package app.leaderboard.animation

import app.bottle2.ImageLoader
import app.dto.UserDto

class AvatarLoadLambda(private val fragment: RankUpdateFragment) : (UserDto) -> Unit {

    override fun invoke(userDto: UserDto) {
        ImageLoader.loadProfileImage(fragment.requireContext(), userDto.picture, fragment.binding.userRise, false)
        ImageLoader.loadProfileImage(fragment.requireContext(), userDto.picture, fragment.binding.userFall, false)
    }
}
