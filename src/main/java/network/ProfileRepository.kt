package network

import com.quavelio.data.models.BlueProgramSubscriptionResponse
import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.api.JoinProgramBody
import com.quavelio.data.models.api.UserResponseModel
import com.quavelio.data.network.adapters.NetworkResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The user's gamification profile, program membership and profile picture.
 */
interface ProfileRepository {
    suspend fun getProfile(): NetworkResponse<UserResponseModel, ErrorModel>

    suspend fun deleteAccount(): NetworkResponse<Void, ErrorModel>

    suspend fun getBlueSubscription(): NetworkResponse<BlueProgramSubscriptionResponse?, ErrorModel>

    suspend fun joinProgram(body: JoinProgramBody): NetworkResponse<UserResponseModel, ErrorModel>

    suspend fun updateProfile(
        height: Double?,
        weight: Double?,
        gender: String?,
        json: RequestBody?,
        image: MultipartBody.Part?
    ): NetworkResponse<Void, ErrorModel>

    suspend fun uploadProfilePic(file: MultipartBody.Part?): NetworkResponse<UserResponseModel, ErrorModel>

    suspend fun deleteProfilePic(picture: String): NetworkResponse<UserResponseModel, ErrorModel>

    // Name the main view model uses
    suspend fun getBlueProgramSubscription() = getBlueSubscription()

    /** Name the profile screen uses for [deleteAccount] (the server call that leaves the program). */
    suspend fun leaveProgram() = deleteAccount()

    /** Name the profile screen uses for [uploadProfilePic]. */
    suspend fun uploadProfileImage(file: MultipartBody.Part?) = uploadProfilePic(file)
}
