package app.network

import auth.session.SessionStore
import retrofit2.Response
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AudioDataUseCase(
    private val audioUploadApiService: AudioUploadApi,
    private val userProfileRepository: SessionStore,
) {
    // Call this function to upload the audio data
    suspend fun sendAudioData(
        audioFilePath: String,
        baseShowId: String,
        showName: String,
    ): Response<Unit> {
        val file = File(audioFilePath)
        // The file is streamed when the request is sent, so it must still exist until the upload
        // completes.
        val fileRequestBody = RequestBody.create(MultipartBody.FORM, file)

        // Prepare the audio file part
        val filePart = MultipartBody.Part.createFormData("file", file.name, fileRequestBody)
        val userId = userProfileRepository.getUserId().orEmpty()
        // Call the API to upload the data
        val response = audioUploadApiService.postAudioData(
            baseShowId = baseShowId,
            showName = showName,
            userId = userId,
            file = filePart,
        )
        // The caller receives the raw response and must check success itself.
        val postSuccess = response.isSuccessful

        return response
    }

    /** The form the talk sheet calls: nothing is sent before a recording path exists. */
    suspend fun uploadAudio(audioFilePath: String?, baseShowId: String, showName: String): Response<Unit>? =
        audioFilePath?.let { sendAudioData(it, baseShowId, showName) }
}
