/*
 * Provides two proto-backed DataStore instances, one for the continue-watching video list and one
 * for the stream player state, each under its own file name. Each store is declared as a private
 * Context extension property using the dataStore delegate. The public properties resolve it
 * against the application context on every access. The nested serializers parse and write the
 * generated protobuf messages, and turn parse failures into CorruptionException so DataStore
 * treats the file as corrupt.
 */
package app.persistence.datastore

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import com.lormeria.fourier.domain.generated.FourierStreamPlayerStateData
import com.lormeria.fourier.domain.generated.VideosContinueWatchingData
import java.io.InputStream
import java.io.OutputStream

open class DataStoreHolder(context: Context) : AppContextHolder(context) {

    /**
     * The delegate creates the store on first access and returns that same instance on later reads
     * through this holder.
     */
    private val Context.videosContinueWatchingData: DataStore<VideosContinueWatchingData> by dataStore(
        "videosContinueWatchingDataStore.pb", VideosContinueWatchingSerializer()
    )

    /**
     * This getter runs on every read but still yields the delegate's cached store.
     */
    val videosContinueWatchingStore: DataStore<VideosContinueWatchingData> get() = resolveVideosContinueWatchingStore(applicationContext)

    private val Context.fourierStreamPlayerStateData: DataStore<FourierStreamPlayerStateData> by dataStore(
        "fourierStreamPlayerStateData.pb", FourierStreamPlayerStateSerializer()
    )

    val fourierStreamPlayerStateStore: DataStore<FourierStreamPlayerStateData> get() = resolveFourierStreamPlayerStateStore(applicationContext)
    @Suppress("ClassName")
    class VideosContinueWatchingSerializer : Serializer<VideosContinueWatchingData> {
        private val defaultInstance: VideosContinueWatchingData get() = VideosContinueWatchingData.getDefaultInstance()

        // This value is captured once at construction; DataStore hands it out when the file does
        // not exist yet.
        override val defaultValue: VideosContinueWatchingData = defaultInstance
            get

        override suspend fun readFrom(input: InputStream): VideosContinueWatchingData {
            try {
                return VideosContinueWatchingData.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                // No corruption handler is passed to the dataStore delegate above, so this
                // exception reaches whoever collects the data flow.
                throw CorruptionException("Cannot read proto.", exception)
            }
        }

        override suspend fun writeTo(t: VideosContinueWatchingData, output: OutputStream) = t.writeTo(output)
    }

    @Suppress("ClassName")
    class FourierStreamPlayerStateSerializer : Serializer<FourierStreamPlayerStateData> {
        private val defaultInstance: FourierStreamPlayerStateData get() = FourierStreamPlayerStateData.getDefaultInstance()

        override val defaultValue: FourierStreamPlayerStateData = defaultInstance
            get

        override suspend fun readFrom(input: InputStream): FourierStreamPlayerStateData {
            try {
                return FourierStreamPlayerStateData.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                throw CorruptionException("Cannot read proto.", exception)
            }
        }

        override suspend fun writeTo(t: FourierStreamPlayerStateData, output: OutputStream) = t.writeTo(output)
    }

    /**
     * Only the first call's context matters, because the delegate builds the store from its
     * application context; later calls return the same store whichever context is passed.
     */
    fun resolveFourierStreamPlayerStateStore(context: Context): DataStore<FourierStreamPlayerStateData> = context.fourierStreamPlayerStateData

    fun resolveVideosContinueWatchingStore(context: Context): DataStore<VideosContinueWatchingData> = context.videosContinueWatchingData
}
