/*
 * Multipart audio upload: the show id and show name go as headers, the user id fills the path
 * segment, and the recording is the only part.
 */
package app.network

import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import okhttp3.MultipartBody
import retrofit2.Response

interface AudioUploadApi {
    @Multipart
    @POST("v2/sentalk/{userid}")
    suspend fun postAudioData(
        @Header("x-base-show-id") baseShowId: String,
        @Header("x-show-name") showName: String,
        @Path("userid") userId: String,
        @Part file: MultipartBody.Part,
    ): Response<Unit>
}
