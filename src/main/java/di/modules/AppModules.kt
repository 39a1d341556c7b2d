/*
 * Wires two DataStore-backed repositories into Koin. coreModule builds a DataStoreHolder on each
 * request and publishes its two stores as named singletons. factoryModule looks those stores up by
 * the same qualifier strings and wraps each in a new repository on every injection. The repository
 * factories can only resolve when coreModule is loaded with them, which modules() ensures by
 * returning both.
 */
package di.modules

import app.persistence.datastore.DataStoreHolder
import app.persistence.datastore.FourierStreamPlayerStateRepository
import app.persistence.datastore.VideosContinueWatchingRepository
import com.lormeria.fourier.domain.generated.FourierStreamPlayerStateData
import com.lormeria.fourier.domain.generated.VideosContinueWatchingData
import org.koin.core.qualifier.named
import org.koin.dsl.module
import androidx.datastore.core.DataStore

class AppModules {
    val coreModule = module {
        // Being a factory, each of the two singletons below gets its store from a separate
        // DataStoreHolder instance.
        factory {
            DataStoreHolder(get())
        }

        // This qualifier string must match the one used in factoryModule exactly, or resolution
        // there fails.
        single<DataStore<VideosContinueWatchingData>>(named("BEAN_DATA_STORE_VIDEOS_CONTINUE_WATCHING_DATA")) {
            get<DataStoreHolder>().videosContinueWatchingStore
        }
        single<DataStore<FourierStreamPlayerStateData>>(named("BEAN_DATA_STORE_FOURIER_STREAM_PLAYER_STATE_DATA")) {
            get<DataStoreHolder>().fourierStreamPlayerStateStore
        }
    }

    val factoryModule = module {
        factory {
            val videosContinueWatchingStore: DataStore<VideosContinueWatchingData> =
                get(named("BEAN_DATA_STORE_VIDEOS_CONTINUE_WATCHING_DATA"))
            VideosContinueWatchingRepository(videosContinueWatchingStore)
        }
        factory {
            val fourierStreamPlayerStateStore: DataStore<FourierStreamPlayerStateData> =
                get(named("BEAN_DATA_STORE_FOURIER_STREAM_PLAYER_STATE_DATA"))
            FourierStreamPlayerStateRepository(fourierStreamPlayerStateStore)
        }
    }

    /**
     * Pass this whole list to Koin so that the named stores exist for factoryModule.
     */
    fun modules(): List<org.koin.core.module.Module> = listOf(coreModule, factoryModule)

    companion object {
        fun create(): AppModules {
            return AppModules()
        }
    }
}
