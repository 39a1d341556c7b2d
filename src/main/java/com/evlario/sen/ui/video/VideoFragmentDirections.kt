/*
 * Provides two navigation actions from the video screen: one opens search with a voice-search
 * flag, and one opens a see-all list. The see-all action carries optional toolbar title, show
 * type, region and section title, plus four boolean flags. Each action exposes its destination id
 * and builds a new argument Bundle on request. Each also defines equality, hashing and a string
 * form over all of its fields, so actions built from the same values compare equal. The companion
 * factories are the entry points, and the see-all factory defaults all four flags to false.
 */
package com.evlario.sen.ui.video

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evlario.sen.R

class VideoFragmentDirections private constructor() {
    class ActionFragmentVideoSearch(
        val isVoiceSearch: Boolean
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The "isVoiceSearch" key has to match the argument name the search destination
                // reads.
                result.putBoolean("isVoiceSearch", this.isVoiceSearch)
                return result
            }

        override val actionId: Int = R.id.action_fragment_video_search

        override fun equals(other: Any?): Boolean {
            return if (this === other) true
            else if (other !is VideoFragmentDirections.ActionFragmentVideoSearch) false
            else this.isVoiceSearch == other.isVoiceSearch
        }

        override fun hashCode(): Int {
            // Gives 1 for true and 0 for false, which stays consistent with equals over the single
            // field.
            val result = if (this.isVoiceSearch) 1 else 0
            return result
        }

        override fun toString(): String {
            return "ActionFragmentVideoSearch(isVoiceSearch=" + this.isVoiceSearch + ")"
        }
    }

    class ActionFragmentVideoSeeAll(
        val toolbarTitle: String?,
        val exploreShowType: String?,
        val region: String?,
        val sectionTitle: String?,
        val isAllVids: Boolean,
        val isCatchUp: Boolean,
        val isSportdaysHub: Boolean,
        val isTrackHub: Boolean
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // putString accepts null, so a missing title, type, region or section title is
                // stored as a null entry under its key.
                result.putString("toolbarTitle", this.toolbarTitle)
                result.putString("exploreShowType", this.exploreShowType)
                result.putBoolean("isAllVids", this.isAllVids)
                result.putBoolean("isCatchUp", this.isCatchUp)
                result.putBoolean("isSportdaysHub", this.isSportdaysHub)
                result.putBoolean("isTrackHub", this.isTrackHub)
                result.putString("region", this.region)
                result.putString("sectionTitle", this.sectionTitle)
                return result
            }

        override val actionId: Int = R.id.action_fragment_video_see_all

        /**
         * All eight fields are compared; the nullable strings use ==, so two nulls count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VideoFragmentDirections.ActionFragmentVideoSeeAll) return false
            if (this.toolbarTitle != other.toolbarTitle) return false
            if (this.exploreShowType != other.exploreShowType) return false
            if (this.region != other.region) return false
            if (this.sectionTitle != other.sectionTitle) return false
            if (this.isAllVids != other.isAllVids) return false
            if (this.isCatchUp != other.isCatchUp) return false
            if (this.isSportdaysHub != other.isSportdaysHub) return false
            return this.isTrackHub == other.isTrackHub
        }

        override fun hashCode(): Int {
            // Uses the 31-multiplier scheme: a null string adds 0 and each flag adds 1 or 0. With
            // all strings null, only isTrackHub true gives 1, and only isSportdaysHub true gives
            // 31.
            var result = this.toolbarTitle?.hashCode() ?: 0
            result = result * 31 + (this.exploreShowType?.hashCode() ?: 0)
            result = result * 31 + (this.region?.hashCode() ?: 0)
            result = result * 31 + (this.sectionTitle?.hashCode() ?: 0)
            result = result * 31 + if (this.isAllVids) 1 else 0
            result = result * 31 + if (this.isCatchUp) 1 else 0
            result = result * 31 + if (this.isSportdaysHub) 1 else 0
            return result * 31 + if (this.isTrackHub) 1 else 0
        }

        override fun toString(): String {
            // Lists every field in declaration order, and null strings print as "null".
            return "ActionFragmentVideoSeeAll(toolbarTitle=" + this.toolbarTitle + ", exploreShowType=" + this.exploreShowType + ", region=" + this.region + ", sectionTitle=" + this.sectionTitle + ", isAllVids=" + this.isAllVids + ", isCatchUp=" + this.isCatchUp + ", isSportdaysHub=" + this.isSportdaysHub + ", isTrackHub=" + this.isTrackHub + ")"
        }
    }

    companion object {
        fun actionVideoSearch(isVoiceSearch: Boolean): NavDirections =
            ActionFragmentVideoSearch(isVoiceSearch)

        /**
         * The flags default to false, so callers name only the one they set; the four string
         * parameters have no default and must be passed, even as null.
         */
        fun actionVideoSeeAll(
            toolbarTitle: String?, exploreShowType: String?,
            region: String?,
            sectionTitle: String?,
            isAllVids: Boolean = false,
            isCatchUp: Boolean = false,
            isSportdaysHub: Boolean = false,
            isTrackHub: Boolean = false
        ): NavDirections {
            return ActionFragmentVideoSeeAll(
                toolbarTitle,
                exploreShowType,
                region,
                sectionTitle,
                isAllVids,
                isCatchUp,
                isSportdaysHub,
                isTrackHub
            )
        }
    }

}
