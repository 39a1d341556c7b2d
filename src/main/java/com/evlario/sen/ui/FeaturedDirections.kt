/*
 * Builds the navigation directions for three actions that leave the featured screen, each carrying
 * one Boolean flag. Callers use the shared factory, whose methods wrap the flag in the matching
 * data class. Navigation then reads actionId and arguments, and arguments builds a new Bundle on
 * every read.
 */
package com.evlario.sen.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evlario.sen.R

object FeaturedDirections {
    @JvmField
    val factory: FeaturedActionFactory = FeaturedActionFactory()



    data class ActionFeaturedFragmentPodcastsV2(val is1stLevel: Boolean = true):
            NavDirections {
        override val actionId: Int = R.id.action_featured_fragment_podcastsV2

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // This key must match the argument name the destination looks up, and all three
                // action classes write under it.
                bundle.putBoolean("is1stLevel", is1stLevel)
                return bundle
            }
    }


    data class ActionFragmentFeaturedToActivityNews(val is1stLevel: Boolean = true):
            NavDirections {
        override val actionId: Int = R.id.action_fragment_featured_to_activity_news

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putBoolean("is1stLevel", is1stLevel)
                return bundle
            }
    }

    data class ActionFragmentFeaturedToActivityVideo(val is1stLevel: Boolean = true):
            NavDirections {
        override val actionId: Int = R.id.action_fragment_featured_to_activity_video

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putBoolean("is1stLevel", is1stLevel)
                return bundle
            }
    }

    class FeaturedActionFactory {
        fun actionFragmentFeaturedToActivityVideo(firstLevel: Boolean): NavDirections {
            return ActionFragmentFeaturedToActivityVideo(firstLevel)
        }


        fun actionFragmentFeaturedToActivityNews(firstLevel: Boolean): NavDirections {
            return ActionFragmentFeaturedToActivityNews(firstLevel)
        }

        fun actionFeaturedFragmentPodcastsV2(firstLevel: Boolean): NavDirections {
            return ActionFeaturedFragmentPodcastsV2(firstLevel)
        }
    }
}
