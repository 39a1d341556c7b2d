/*
 * Turns stored tab rows into bottom-bar models. getModels maps each list the DAO emits through
 * createModelFromRemote. That builds a RemoteBottomBarModel for visible "remote" rows, and for
 * "native" rows it looks up an identifier and builds a fixed NativeBottomBarModel through
 * createModel. Hidden rows, unknown types and unknown identifiers are dropped. The highlighted
 * flag is shared state: setHighlighted must be called before models are built, since only the
 * Videos branch reads it.
 */
package app.landing

import app.crashlytics.NavGraphDirections as NavDirections
import app.dao.RemoteTabDao
import com.lormeria.hall.bottombar.BottomBarModel
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListType
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import com.lormeria.sen.data.model.server.RemoteTab
import com.evlario.sen.R
import com.evlario.sen.SenApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BottomBarRepository(
    private val remoteTabDao: RemoteTabDao
) {
    companion object {
        const val MAX_TABS = 8
        const val HIDE_PREFIX = "hide://"
    }

    /**
     * This flag is read only while a model is being built. Changing it leaves already emitted
     * models as they were, so they must be built again to show the change.
     */
    private var highlighted = false

    fun createTodayModel() = createModel(BottomBarIdentifier.TodayOnSenIdentifier)

    /**
     * Maps each known identifier to its fixed title, icon and destination. An identifier with no
     * branch gives null, which getModels drops.
     */
    fun createModel(id: BottomBarIdentifier): BottomBarModel? {
        return when (id) {
            BottomBarIdentifier.TodayOnSenIdentifier -> NativeBottomBarModel(
                titleRes = R.string.title_today,
                imageRes = R.drawable.nav_icon_today,
                navDirections = NavDirections.Factory.ferdinandToday()
            )
            BottomBarIdentifier.LabeledIdentifier.NewsIdentifier -> NativeBottomBarModel(
                titleRes = R.string.title_news,
                imageRes = R.drawable.nav_icon_news,
                navDirections = NavDirections.Factory.home()
            )
            BottomBarIdentifier.LabeledIdentifier.DordaTecIdentifier -> NativeBottomBarModel(
                titleRes = R.string.title_ralberio_hub,
                imageRes = R.drawable.nav_icon_ralberio,
                navDirections = NavDirections.Factory.dordaTec(
                    BottomBarIdentifier.LabeledIdentifier.DordaTecIdentifier,
                    NewsListType.AllNews
                )
            )
            BottomBarIdentifier.LabeledIdentifier.TradeNewsIdentifier -> NativeBottomBarModel(
                titleRes = R.string.title_trade,
                imageRes = R.drawable.nav_icon_trade,
                navDirections = NavDirections.Factory.listSeason(BottomBarIdentifier.LabeledIdentifier.TradeNewsIdentifier, null)
            )
            BottomBarIdentifier.LabeledIdentifier.BigBashIdentifier -> NativeBottomBarModel(
                titleRes = R.string.title_cricket,
                imageRes = R.drawable.nav_icon_cricket,
                navDirections = NavDirections.Factory.listSeason(BottomBarIdentifier.LabeledIdentifier.BigBashIdentifier, null)
            )
            BottomBarIdentifier.LabeledIdentifier.StormHubIdentifier -> NativeBottomBarModel(
                titleRes = R.string.title_nrl,
                imageRes = R.drawable.nav_icon_nrl,
                navDirections = NavDirections.Factory.listSeason(BottomBarIdentifier.LabeledIdentifier.StormHubIdentifier, null),
                scale = 1.05f
            )
            BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier -> NativeBottomBarModel(
                titleRes = R.string.title_track_hub_news,
                imageRes = R.drawable.nav_icon_track_hub,
                selectedColor = R.color.seaGreen,
                navDirections = NavDirections.Factory.listSeason(BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier, null)
            )
            // The tab is tinted red only while highlighted is true; otherwise tintColor is null
            // and tinted is false.
            BottomBarIdentifier.VideosIdentifier -> NativeBottomBarModel(
                titleRes = R.string.title_video,
                imageRes = R.drawable.nav_icon_video,
                tintColor = if (highlighted) R.color.redRyb else null,
                tinted = highlighted,
                navDirections = NavDirections.Factory.videos()
            )
            BottomBarIdentifier.CatchupIdentifier -> NativeBottomBarModel(
                titleRes = R.string.title_podcasts,
                imageRes = R.drawable.nav_icon_podcast,
                navDirections = NavDirections.Factory.podcastsV2()
            )
            // The destination is fixtures in both cases; SenApplication.isMaccas only switches the
            // title and the icon.
            BottomBarIdentifier.FixtureIdentifier ->
                if (SenApplication.isMaccas) NativeBottomBarModel(
                    titleRes = R.string.title_fixtures_maccas,
                    imageRes = R.drawable.nav_icon_macca,
                    navDirections = NavDirections.Factory.fixtures()
                ) else NativeBottomBarModel(
                    titleRes = R.string.title_fixtures,
                    imageRes = R.drawable.ic_fixture_icon,
                    navDirections = NavDirections.Factory.fixtures()
                )
            BottomBarIdentifier.SettingsIdentifier -> NativeBottomBarModel(
                titleRes = R.string.title_settings,
                imageRes = R.drawable.nav_icon_settings,
                navDirections = NavDirections.Factory.settings()
            )
            else -> null
        }
    }

    /**
     * Returns null when findByName does not know the string, or when createModel has no branch for
     * the identifier it finds.
     */
    fun createModelFromId(id: String): BottomBarModel? =
        BottomBarIdentifier.findByName(id)?.let { id ->
            createModel(id)
        }

    /**
     * Matches the row's type string exactly; any other type string gives null.
     */
    fun createModelFromRemote(dbModel: RemoteTab): BottomBarModel? {
        return when (dbModel.type) {
            "remote" -> {
                if (isRemoteTabVisible(dbModel))
                    // The icon prefers the android entry of iconsResponse and falls back to
                    // imageUrl. If both are null, resizeImageUrl turns the url into an empty
                    // string.
                    RemoteBottomBarModel(
                        dbModel.title,
                        resizeImageUrl(dbModel.iconsResponse?.android ?: dbModel.imageUrl),
                        1.02f,
                        null,
                        androidURL = dbModel.androidURL
                    )
                else null
            }
            "native" -> createModelFromId(dbModel.identifier)

            else -> null
        }
    }

    /**
     * Emits again each time the DAO flow emits, keeping the DAO's row order. Rows that map to null
     * are removed, so the list can be shorter than the stored rows, or empty.
     */
    fun getModels(): Flow<List<BottomBarModel>> =
        remoteTabDao.getTabs().map { tabs ->
            tabs.mapNotNull { model ->
                createModelFromRemote(model)
            }
        }

    /**
     * A null androidURL counts as empty, so the tab is visible.
     */
    fun isRemoteTabVisible(dbModel: RemoteTab) =
        dbModel.androidURL.orEmpty().startsWith(HIDE_PREFIX).not()

    fun setHighlighted(value: Boolean) {
        this.highlighted = value
    }

    /**
     * Fills the size placeholder with 144x84 when it is present, e.g. "a/!#SIZE#!/b.png" becomes
     * "a/144x84/b.png"; a null url gives an empty string.
     */
    private fun resizeImageUrl(original: String?) = original.orEmpty().let {
        if (it.contains("!#SIZE#!")) it.replace("!#SIZE#!", "144x84") else it
    }
}
