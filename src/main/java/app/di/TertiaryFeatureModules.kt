package app.di

import android.content.Context
import app.work.WorkSupervisor
import tracking.WorkerTracker
import tracking.WorkerTrackerImpl
import org.koin.core.module.Module
import org.koin.dsl.module

class TertiaryFeatureModules {

    val module : Module = module {
        // Both definitions are singletons, so the tracker and the supervisor are each created
        // once.
        single<WorkerTracker> {
            WorkerTrackerImpl(get(Context::class, null, null))
        }
        single {
            WorkSupervisor(
                get(Context::class, null, null),
                get(WorkerTracker::class, null, null)
            )
        }
    }


    val allModules : List<Module>
        get() = listOf(module)

}
