/*
 * Opens two protobuf-backed DataStores on the application context, one file for UserData and one
 * for UserProfileData. getUserDataRepository wraps the user-data store in a UserRepository, while
 * getUserProfileStore returns the profile store itself. Each serializer parses with the generated
 * proto parser and turns a parse failure into CorruptionException.
 */
package app.user.repository

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import app.analytics2.EventLogger
import com.lormeria.sen.data.generated.UserData
import com.lormeria.sen.data.generated.UserProfileData
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

class UserDataStores(
    context: Context,
    private val analyticsProvider: EventLogger
): AppContextHolder(context) {

    fun getUserDataRepository(): UserRepository {
        return UserRepository(
            getAppContext().userDataStore
        )
    }

    /**
     * The dataStore delegate creates the store on first access, backed by the named file under the
     * app's files directory.
     */
    private val Context.userDataStore: DataStore<UserData> by dataStore(
        fileName = "userDataStore.pb",
        serializer = UserDataSerializer()
    )

    fun getUserProfileStore() = getAppContext().userProfileDataStore
    private val Context.userProfileDataStore: DataStore<UserProfileData> by dataStore(
        fileName = "userProfileDataStore.pb",
        serializer = UserProfileDataSerializer()
    )

    class UserDataSerializer : Serializer<UserData> {
        // DataStore yields this when the file does not exist yet.
        override val defaultValue: UserData = UserData.getDefaultInstance()

        override suspend fun readFrom(input: InputStream): UserData {
            try {
                return UserData.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                // Wrapping marks the file as corrupt; with no corruption handler passed to the
                // delegate, the read fails with this exception.
                throw CorruptionException("Cannot read proto.", exception)
            }
        }

        override suspend fun writeTo(t: UserData, output: OutputStream) {
            t.writeTo(output)
        }
    }

    /**
     * Same pattern as UserDataSerializer, for the profile message.
     */
    class UserProfileDataSerializer : Serializer<UserProfileData> {
        override val defaultValue: UserProfileData = UserProfileData.getDefaultInstance()

        override suspend fun readFrom(input: InputStream): UserProfileData {
            try {
                return UserProfileData.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                throw CorruptionException("Cannot read proto.", exception)
            }
        }

        override suspend fun writeTo(t: UserProfileData, output: OutputStream) {
            t.writeTo(output)
        }
    }

}
