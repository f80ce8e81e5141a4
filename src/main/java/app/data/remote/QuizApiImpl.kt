/*
 * Implements QuizRepository by forwarding each call to ScratchAndQuizApi with its arguments
 * unchanged and returning that NetworkResponse as is, adding no mapping, retries or error
 * handling.
 */
package app.data.remote

import app.gamification.api.ScratchAndQuizApi
import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.api.ScratchAndPlayActivateResponse
import com.quavelio.data.models.api.ScratchAndPlayResponse
import com.quavelio.data.models.api.SubmitQuizBody
import com.quavelio.data.models.api.SubmitQuizResponse
import com.quavelio.data.network.adapters.NetworkResponse
import network.QuizRepository

class QuizApiImpl(
    private val service: ScratchAndQuizApi
) : QuizRepository {
    /**
     * Deleting a quiz maps to abortScratch on the service.
     */
    override suspend fun deleteQuiz(quizId: String): NetworkResponse<Void, ErrorModel> =
        service.abortScratch(quizId)

    override suspend fun submitQuiz(quizObject: SubmitQuizBody): NetworkResponse<SubmitQuizResponse, ErrorModel> =
        service.submitQuiz(quizObject)

    override suspend fun getScratchAndPlay(): NetworkResponse<ScratchAndPlayResponse, ErrorModel> =
        service.getScratchAndPlay()

    /**
     * Activation uses the code as the acceptScratch argument.
     */
    override suspend fun activateScratchAndPlay(code: String): NetworkResponse<ScratchAndPlayActivateResponse, ErrorModel> =
        service.acceptScratch(code)
}
