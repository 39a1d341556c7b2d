package app.auto

import app.playback3.PlaybackMediaBrowser
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Android Auto: the media service browses and plays through the Ferdinand use case, which serves
 * the region's channels, My Episodes and the podcast shows from the database.
 */
val androidAutoModule = module {
    factory { AndroidAutoMediaItems(androidContext(), get(), get(), get(), get()) }
    factory<PlaybackMediaBrowser> {
        FerdinandMediaServiceAudioUseCase(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(named("BEAN_SETTINGS_REPOSITORY")), androidContext()
        )
    }
}
