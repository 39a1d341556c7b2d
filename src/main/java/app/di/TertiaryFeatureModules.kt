package app.di

import android.content.Context
import app.work.WorkSupervisor
import tracking.WorkerTracker
import tracking.WorkerTrackerImpl

class TertiaryFeatureModules {

    val module : q00.a_2 = w00.b_2.b(false, { module: q00.a_2 ->
        val registry = t00.c_2.e
        // Both definitions share this kind, so the tracker and the supervisor are each created
        // once.
        val kind = n00.d_2.Singleton
        val trackerDefinition = n00.a_2<WorkerTracker>(
            registry.a(),
            WorkerTracker::class,
            null,
            { scope: u00.a_2, _: r00.a_2 ->
                WorkerTrackerImpl(scope.g(Context::class, null, null))
            },
            kind,
            emptyList()
        )
        val trackerFactory = o00.e_2(trackerDefinition)
        module.f(trackerFactory)
        if (module.e()) {
            module.g(trackerFactory)
        }
        Pair(module, trackerFactory)
        val supervisorDefinition = n00.a_2<WorkSupervisor>(
            registry.a(),
            WorkSupervisor::class,
            null,
            { scope: u00.a_2, _: r00.a_2 ->
                WorkSupervisor(
                    scope.g(Context::class, null, null),
                    scope.g(WorkerTracker::class, null, null)
                )
            },
            kind,
            emptyList()
        )
        // This follows the tracker's steps: register with f, then pass to g when e holds.
        val supervisorFactory = o00.e_2(supervisorDefinition)
        module.f(supervisorFactory)
        if (module.e()) {
            module.g(supervisorFactory)
        }
        Pair(module, supervisorFactory)
    }, 1, null)


    val allModules : List<q00.a_2>
        get() = listOf(module)

}
