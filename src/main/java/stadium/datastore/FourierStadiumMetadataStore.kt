/*
 * Supplies the DataStore that persists FourierStadiumMetadata as a protobuf file. The nested
 * serializer converts between the message and the file's bytes. A Context extension delegate owns
 * the single store, and getStadiumMetadataStore reaches it through the application context.
 */
package stadium.datastore

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import com.lormeria.fourier.domain.generated.FourierStadiumMetadata
import java.io.InputStream
import java.io.OutputStream

class FourierStadiumMetadataStore(context: Context) : ContextHolder(context) {

    class FourierStadiumMetadataSerializer : Serializer<FourierStadiumMetadata> {
        /**
         * Returned by DataStore when the file does not exist yet.
         */
        override val defaultValue: FourierStadiumMetadata =
            FourierStadiumMetadata.getDefaultInstance()

        override suspend fun readFrom(input: InputStream): FourierStadiumMetadata {
            try {
                return FourierStadiumMetadata.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                // DataStore treats CorruptionException as an unreadable file, not an ordinary I/O
                // failure.
                throw CorruptionException("Cannot read proto.", exception)
            }
        }

        override suspend fun writeTo(
            t: FourierStadiumMetadata,
            output: OutputStream
        ) = t.writeTo(output)
    }

    companion object {
        /**
         * Because the delegate lives in the companion object, all instances of this class share
         * one DataStore for this file; DataStore does not allow two active instances on the same
         * file.
         */
        private val Context.fourierStadiumMetadata: DataStore<FourierStadiumMetadata> by dataStore(
            fileName = "fourierStadiumMetadataDataStore.pb",
            serializer = FourierStadiumMetadataSerializer()
        )
    }

    fun getStadiumMetadataStore(): DataStore<FourierStadiumMetadata> =
        this.applicationContext.fourierStadiumMetadata
}
