/*
 * Turns the observed location region into a live list of home-screen section items, each holding
 * article cards with relative-time text. Each new region triggers a lookup of that region's
 * section entities, and then every section's news query is combined into one list. flatMapLatest
 * drops the previous region's or previous section list's queries when a newer value arrives.
 * distinctUntilChanged keeps an equal region from restarting the chain.
 */
package news.home

import app.dao2.SectionSource
import app.flow.flowMapNotNull
import app.geolocation.LocationRegion
import app.model.SectionModel
import app.news.cache.SectionEntity
import extension.ifEmptyFlatMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import news.compose.NewsV2HomeComposeAdapter.HomeItem
import time.TimeAgoFormatter

/**
 * Keeps no state of its own; every flow is built fresh from the three constructor collaborators.
 */
open class SectionsByRegionUseCase(
    private val sectionDao: SectionSource,
    private val faradayDateFormatter: TimeAgoFormatter,
    private val regionRepository: SectionModel,
) {
    /**
     * getTitle is read each time a new region arrives, not once at subscription, and
     * maxSectionNewsCount reaches every section's query unchanged.
     */
    open fun getSectionsByRegion(maxSectionNewsCount: Int): Flow<List<HomeItem.SectionItem>> =
        regionRepository
            .observeState()
            .distinctUntilChanged()
            .flatMapLatest { region ->
                getSectionsForRegion(
                    currentRegion = region,
                    fallbackRegionCode = regionRepository.getTitle(),
                )
            }
            .flowMapNotNull()
            .flatMapLatest { section ->
                buildSectionListFromEntityList(section, maxSectionNewsCount)
            }

    /**
     * combine waits until every section flow has emitted once, then emits the whole list again on
     * any section's change; output order follows the input section order. No sections give an
     * empty list (combine of no flows never emits).
     */
    private fun buildSectionListFromEntityList(
        sections: List<SectionEntity>,
        maxSectionNewsCount: Int,
    ): Flow<List<HomeItem.SectionItem>> =
        if (sections.isEmpty()) flowOf(emptyList())
        else combine(sections.map { buildSectionFromEntity(it, maxSectionNewsCount) }) { it.toList() }

    /**
     * Rows without an article are dropped, so a section may show fewer cards than the limit, or
     * none, yet its item is still emitted; time text is computed only when the query emits.
     */
    open fun buildSectionFromEntity(
        section: SectionEntity,
        maxSectionNewsCount: Int,
    ): Flow<HomeItem.SectionItem> =
        sectionDao
            .getSectionWithNews(section.region, section.name, maxSectionNewsCount)
            .map { result ->
                result
                    .mapNotNull { it.article }
                    .map { article ->
                        HomeItem.LatestNewsCard(
                            article,
                            faradayDateFormatter.convertStringToTimeAgo(article.dateTime),
                        )
                    }
            }
            .map { cardItems ->
                HomeItem.SectionItem(
                    sectionTitle = section.name,
                    sectionRegion = section.region,
                    articles = cardItems,
                )
            }

    // Uses the sub-region's sections, falling back to the state's and then to the fallback region's.
    open fun getSectionsForRegion(
        currentRegion: LocationRegion,
        fallbackRegionCode: String,
    ): Flow<List<SectionEntity>> =
        (currentRegion.subRegionId?.let { sectionDao.observeSection(it) } ?: flowOf(emptyList()))
            .ifEmptyFlatMap {
                // A null subRegionId starts from an empty list, so this state lookup then supplies
                // the sections.
                sectionDao.observeSection(currentRegion.state.regionCode)
            }
            .ifEmptyFlatMap {
                // fallbackRegionCode is the title read when this region was emitted.
                sectionDao.observeSection(fallbackRegionCode)
            }
}
