/*
 * Names the tabs of a bottom bar as singleton objects, each carrying a string name, and maps a
 * stored or received string back to its object. Lookups go through findByName, which searches
 * allInstances, so an object left out of that set cannot be found by name. Equality and hashing
 * use only the name, so two identifiers with the same string compare equal even when they are
 * different object instances.
 */
package com.lormeria.sen.data.model.bottombar

import androidx.annotation.Keep
import java.io.Serializable

@Keep
sealed class BottomBarIdentifier(open val name: String) : Serializable {
    object TodayOnSenIdentifier : BottomBarIdentifier("todayonsen")
    object VideosIdentifier : BottomBarIdentifier("videos")
    object CatchupIdentifier : BottomBarIdentifier("catchup")
    sealed class LabeledIdentifier(@JvmField val label: String) : BottomBarIdentifier(label) {
        override val name: String
            get() = label

        object NewsIdentifier : LabeledIdentifier("news")
        object BigBashIdentifier : LabeledIdentifier("bigbash")
        object TradeNewsIdentifier : LabeledIdentifier("tradenews")

        @Suppress("unused")
        object NfyIdentifier: BottomBarIdentifier.LabeledIdentifier("NFY")

        object StormHubIdentifier: BottomBarIdentifier.LabeledIdentifier("storm-hub")
        object TrackHubIdentifier: BottomBarIdentifier.LabeledIdentifier("track-hub")
        object DordaTecIdentifier: BottomBarIdentifier.LabeledIdentifier("ralberio-hub")
    }
    object FixtureIdentifier : BottomBarIdentifier("fixture")
    object SettingsIdentifier : BottomBarIdentifier("settings")
    // The feedback screen opened from settings; not a bar tab, so not in allInstances
    object FeedbackTab : BottomBarIdentifier("feedback")

    companion object {
        /**
         * Matching is exact and case-sensitive: "news" finds NewsIdentifier, while "News" returns
         * null. NfyIdentifier and FeedbackTab are not in allInstances, so "NFY" and "feedback"
         * also return null.
         */
        fun findByName(name: String): BottomBarIdentifier? {
            return allInstances.find { it.name == name }
        }

        /**
         * The set is built on first access and then reused, so later calls to findByName do not
         * rebuild it.
         */
        val allInstances: Set<BottomBarIdentifier> by lazy {
            setOf(
                TodayOnSenIdentifier,
                VideosIdentifier,
                CatchupIdentifier,
                LabeledIdentifier.NewsIdentifier,
                LabeledIdentifier.BigBashIdentifier,
                LabeledIdentifier.TradeNewsIdentifier,
                LabeledIdentifier.StormHubIdentifier,
                LabeledIdentifier.TrackHubIdentifier,
                LabeledIdentifier.DordaTecIdentifier,
                FixtureIdentifier,
                SettingsIdentifier
            )
        }
    }

    /**
     * Any BottomBarIdentifier with the same name is equal, so a deserialized copy of
     * VideosIdentifier equals the singleton; null or any other type gives false.
     */
    override fun equals(other: Any?): Boolean {
        val otherIdentifier = other as? BottomBarIdentifier
        return otherIdentifier?.let { name == it.name } ?: false
    }

    /**
     * The hash uses the same name as equals, which keeps set and map lookups consistent with
     * equality.
     */
    override fun hashCode(): Int {
        return name.hashCode()
    }
}
