/*
 * Exposes TopNewsRepository2 under an open name. All three constructor arguments are passed
 * straight to the superclass.
 */
package news.home

import app.dao2.PodcastListSource
import app.model.SectionModel
import time.TimeAgoFormatter

open class TopNewsRepository(topNewsDao: PodcastListSource, regionRepository: SectionModel, faradayDateFormatter: TimeAgoFormatter) : TopNewsRepository2(topNewsDao, regionRepository, faradayDateFormatter)
