/*
 * Implements the profile repository contract by passing each call directly to ProfileApi. Only the
 * picture deletion wraps its argument in a body object, and the account deletion is served by the
 * service's leaveProgram call.
 */
package app.data.remote

import network.ProfileRepository as ProfilesRepository
import app.gamification.api.ProfileApi
import com.quavelio.data.models.BlueProgramSubscriptionResponse
import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.api.DeleteProfilePicBody
import com.quavelio.data.models.api.JoinProgramBody
import com.quavelio.data.network.adapters.NetworkResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ProfileRepository(
    private val profileService: ProfileApi
) : ProfilesRepository {

    override suspend fun getProfile() =
            profileService.getProfile()

    override suspend fun deleteAccount() =
        profileService.leaveProgram()

    /**
     * The declared type makes the success body nullable, so callers must handle a successful
     * response that carries no subscription.
     */
    override suspend fun getBlueSubscription(): NetworkResponse<BlueProgramSubscriptionResponse?, ErrorModel> =
        profileService.getActiveSubscription()


    override suspend fun joinProgram(body: JoinProgramBody) =
        profileService.joinProgram(body)

    override suspend fun updateProfile(
        height: Double?,
        weight: Double?,
        gender: String?,
        json: RequestBody?,
        image: MultipartBody.Part?
    ) = profileService.updateProfile(height, weight, gender, json, image)

    override suspend fun uploadProfilePic(file: MultipartBody.Part?) =
        profileService.uploadProfilePicture(file, true)

    override suspend fun deleteProfilePic(picture: String) =
        profileService.removeProfilePicture(DeleteProfilePicBody(picture))
}
