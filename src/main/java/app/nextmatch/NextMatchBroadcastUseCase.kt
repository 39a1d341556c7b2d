/*
 * Wires the sync policy, next-match DAO, date formatter and broadcast repository into the abstract
 * next-match list view model, adding no behaviour of its own.
 */
package app.nextmatch

import app.fixture.NextMatchDao
import app.fixture.format.FixtureDateFormatterUtil
import app.sync.SyncPolicy
import feature.fixture.nextmatch.AbstractNextMatchBroadcastRepository
import feature.fixture.nextmatch.AbstractNextMatchListViewModel

/**
 * All four arguments go straight to the superclass in the same order.
 */
class NextMatchBroadcastUseCase(
    fixtureConfiguration: SyncPolicy,
    nextMatchDao: NextMatchDao,
    fixtureDateFormatter: FixtureDateFormatterUtil,
    broadcastNextMatchRepository: AbstractNextMatchBroadcastRepository
) : AbstractNextMatchListViewModel(
    fixtureConfiguration,
    nextMatchDao,
    fixtureDateFormatter,
    broadcastNextMatchRepository
)
