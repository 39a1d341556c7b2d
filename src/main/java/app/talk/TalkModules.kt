package app.talk

import app.network.AudioDataUseCase
import app.network.AudioUploadApi
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/** SEN Talk: the sheet's view model and the upload to the SEN One API. */
val talkModule: Module = module {
    factory { TalkViewModel() }
    factory { get<Retrofit>(named("BEAN_RETROFIT_CAMEL_CASE_GSON")).create(AudioUploadApi::class.java) }
    factory { AudioDataUseCase(get(), get()) }
}
