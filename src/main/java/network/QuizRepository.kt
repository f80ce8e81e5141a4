package network

import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.api.ScratchAndPlayActivateResponse
import com.quavelio.data.models.api.ScratchAndPlayResponse
import com.quavelio.data.models.api.SubmitQuizBody
import com.quavelio.data.models.api.SubmitQuizResponse
import com.quavelio.data.network.adapters.NetworkResponse

/**
 * Scratch-and-play cards and quizzes.
 */
interface QuizRepository {
    suspend fun deleteQuiz(quizId: String): NetworkResponse<Void, ErrorModel>

    suspend fun submitQuiz(quizObject: SubmitQuizBody): NetworkResponse<SubmitQuizResponse, ErrorModel>

    suspend fun getScratchAndPlay(): NetworkResponse<ScratchAndPlayResponse, ErrorModel>

    suspend fun activateScratchAndPlay(code: String): NetworkResponse<ScratchAndPlayActivateResponse, ErrorModel>

    // Names the main view model uses
    suspend fun activate(code: String) = activateScratchAndPlay(code)

    /** Aborts the scratch card's challenge (the same request as deleteQuiz). */
    suspend fun abort(id: String) = deleteQuiz(id)
}
