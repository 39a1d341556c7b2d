/*
 * Replaces the stored active match ids inside a fixture database transaction, keeping each id's
 * position. Failures are logged and not rethrown.
 */
package settings.persistence

import androidx.room.withTransaction

import app.fixture.ActiveMatch
import app.fixture.NextMatchDao

import com.lormeria.bardeen.feature.fixture.domain.data.db.FixtureDatabase

import timber.log.Timber

class SettingsNextMatchPersistenceGrunt(private val fixtureDatabase: FixtureDatabase, private val nextMatchOddsDao: NextMatchDao) {
    companion object

    suspend fun persistData(activeMatchIDs: List<String?>?) {
        try {
            fixtureDatabase.runInTransaction {
                // Indexes are assigned after nulls are removed, so they have no gaps. For example,
                // ["m1", null, "m2"] gives ("m1", 0) and ("m2", 1).
                val activeMatches = activeMatchIDs
                    ?.filterNotNull()
                    ?.mapIndexed { index, s -> ActiveMatch(s, index) } ?: listOf()
                // The new list replaces the stored one, so matches no longer active are dropped.
                if (nextMatchOddsDao.getActiveMatchCount() > 0) nextMatchOddsDao.clearActiveMatches()
                nextMatchOddsDao.insertActiveMatches(activeMatches)
            }
        } catch (e: Throwable) {
            Timber.e(e, "While persisting next match data ")
        }
    }
}
