package app.navigation2

import androidx.annotation.AnimRes
import androidx.annotation.AnyRes
import navigation2.Destination.RouteIdResolver

/**
 * NavOptions stores special options for navigate actions
 */
class NavOptions internal constructor(
    @get:JvmName("shouldLaunchSingleTop") val singleTop: Boolean,
    @get:JvmName("shouldRestoreState") val restoreState: Boolean,
    val popUpToId: Int,
    @get:JvmName("isPopUpToInclusive") val popUpToInclusive: Boolean,
    @get:JvmName("shouldPopUpToSaveState") val popUpToSaveState: Boolean,
    @get:AnimRes @get:AnyRes
    val enterAnim: Int,
    @get:AnimRes @get:AnyRes
    val exitAnim: Int,
    @get:AnimRes @get:AnyRes
    val popEnterAnim: Int,
    @get:AnimRes @get:AnyRes
    val popExitAnim: Int
) {
    /**
     * Set only by the secondary constructor and stays null otherwise, so it tells apart options
     * built from a route from options built from an id.
     */
    private var popUpToRoute: String? = null

    /**
     * Builds options from a route. popUpToId becomes the hash code of
     * RouteIdResolver.resolve(popUpToRoute), and the route itself is kept for equals and hashCode.
     */
    internal constructor(
        singleTop: Boolean,
        restoreState: Boolean,
        popUpToRoute: String?,
        popUpToInclusive: Boolean,
        popUpToSaveState: Boolean,
        @AnimRes @AnyRes enterAnim: Int,
        @AnimRes @AnyRes exitAnim: Int,
        @AnimRes @AnyRes popEnterAnim: Int,
        @AnimRes @AnyRes popExitAnim: Int
    ) : this(
        singleTop, restoreState,
        RouteIdResolver.resolve(popUpToRoute).hashCode(),
        popUpToInclusive, popUpToSaveState,
        enterAnim, exitAnim, popEnterAnim, popExitAnim
    ) {
        // Assigned here because Kotlin runs the delegated primary constructor first.
        this.popUpToRoute = popUpToRoute
    }

    /**
     * popUpToRoute is compared as well, so a route-based instance never equals an id-based one
     * with the same popUpToId.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as NavOptions

        if (singleTop != other.singleTop) return false
        if (restoreState != other.restoreState) return false
        if (popUpToId != other.popUpToId) return false
        if (popUpToRoute != other.popUpToRoute) return false
        if (popUpToInclusive != other.popUpToInclusive) return false
        if (popUpToSaveState != other.popUpToSaveState) return false
        if (enterAnim != other.enterAnim) return false
        if (exitAnim != other.exitAnim) return false
        if (popEnterAnim != other.popEnterAnim) return false
        if (popExitAnim != other.popExitAnim) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = if (singleTop) 1 else 0
        result = 31 * result + (if (restoreState) 1 else 0)
        result = 31 * result + popUpToId
        result = 31 * result + (popUpToRoute?.hashCode() ?: 0)
        result = 31 * result + (if (popUpToInclusive) 1 else 0)
        result = 31 * result + (if (popUpToSaveState) 1 else 0)
        result = 31 * result + enterAnim
        result = 31 * result + exitAnim
        result = 31 * result + popEnterAnim
        result = 31 * result + popExitAnim
        return result
    }

    /**
     * NavOptions.Builder should be used to construct an instance of [NavOptions].
     * These options can be used to configure special behaviors of navigation,
     * such as single top handling or pop up behavior.
     */
    class Builder {
        private var singleTop = false
        private var restoreState = false
        /**
         * -1 is the unset value for the pop-up id and for each animation below.
         */
        private var popUpToId = -1
        private var popUpToRoute: String? = null
        private var popUpToInclusive = false
        private var popUpToSaveState = false

        @AnimRes
        @AnyRes
        private var enterAnim = -1

        @AnimRes
        @AnyRes
        private var exitAnim = -1

        @AnimRes
        @AnyRes
        private var popEnterAnim = -1

        @AnimRes
        @AnyRes
        private var popExitAnim = -1

        /**
         * Set a resource to run as an incoming Activity's enter animation.
         *
         * @param enterAnim Resource ID of the animation resource to use for the incoming Activity
         */
        fun setEnterAnim(@AnimRes @AnyRes enterAnim: Int): Builder {
            this.enterAnim = enterAnim
            return this
        }

        /**
         * Set a resource to run as an exiting Activity's exit animation.
         *
         * @param exitAnim Resource ID of the animation resource to use for the exiting Activity
         */
        fun setExitAnim(@AnimRes @AnyRes exitAnim: Int): Builder {
            this.exitAnim = exitAnim
            return this
        }

        /**
         * Set to true to launch a single instance of this destination.
         */
        fun setSingleTop(singleTop: Boolean): Builder {
            this.singleTop = singleTop
            return this
        }

        /**
         * Set a resource to run as a popped incoming Activity's enter animation.
         *
         * @param popEnterAnim Resource ID of the animation resource to use for the incoming Activity
         */
        fun setPopEnterAnim(@AnimRes @AnyRes popEnterAnim: Int): Builder {
            this.popEnterAnim = popEnterAnim
            return this
        }

        /**
         * Set a resource to run as a popped exiting Activity's exit animation.
         *
         * @param popExitAnim Resource ID of the animation resource to use for the exiting Activity
         */
        fun setPopExitAnim(@AnimRes @AnyRes popExitAnim: Int): Builder {
            this.popExitAnim = popExitAnim
            return this
        }

        /**
         * Sets the destination to pop up to; any route set before is cleared.
         *
         * @param destinationId navigation destination ID to pop to
         * @param inclusive whether the given destination should also be popped
         * @param saveState whether the state of the popped destinations should be saved
         */
        fun setPopUpTo(
            destinationId: Int,
            inclusive: Boolean,
            saveState: Boolean = false
        ): Builder {
            // Clearing the route makes build() take the id branch.
            popUpToId = destinationId
            popUpToRoute = null
            popUpToInclusive = inclusive
            popUpToSaveState = saveState
            return this
        }

        /**
         * Sets the route to pop up to; any destination ID set before is cleared.
         *
         * @param route navigation route in the backstack to pop up to before navigating
         * @param inclusive whether the given destination should also be popped
         * @param saveState whether the state of the popped destinations should be saved
         */
        fun setPopUpToRoute(
            route: String,
            inclusive: Boolean,
            saveState: Boolean
        ): Builder {
            // Resetting the id to -1 keeps the id and route from both being set; build() checks
            // the route first.
            popUpToRoute = route
            popUpToId = -1
            popUpToInclusive = inclusive
            popUpToSaveState = saveState
            return this
        }

        /**
         * Sets whether saved back stack state should be restored.
         */
        fun setRestoreState(restoreState: Boolean): Builder {
            this.restoreState = restoreState
            return this
        }

        /**
         * Returns a new [NavOptions] instance with options previously specified on
         * this builder.
         */
        fun build(): NavOptions {
            // A local copy lets the compiler smart-cast the mutable property to non-null.
            val popUpToRoute = popUpToRoute
            // When a route is set, it wins, and the secondary constructor derives popUpToId from
            // it.
            return if (popUpToRoute != null) {
                NavOptions(
                    singleTop, restoreState, popUpToRoute, popUpToInclusive, popUpToSaveState,
                    enterAnim, exitAnim, popEnterAnim, popExitAnim
                )
            } else {
                NavOptions(
                    singleTop, restoreState, popUpToId, popUpToInclusive, popUpToSaveState,
                    enterAnim, exitAnim, popEnterAnim, popExitAnim
                )
            }
        }
    }
}
