/*
 * Declares a class holding a show repository, a formatter and a section model, with no members of
 * its own.
 */
package app.ralberio

import app.model.SectionModel
import app.repository2.ShowRepository
import time.TimeAgoFormatter

internal class SectionRepository(
    private val sectionDao: ShowRepository,
    private val faradayDateFormatter: TimeAgoFormatter,
    private val regionRepository: SectionModel
)
