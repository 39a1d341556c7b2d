package settings.persistence

import app.persistence.unstructured.UnstructuredRepository
import app.user.repository.UserRepository
import com.evlario.sen.db.AppDatabase
import com.lormeria.sen.data.model.server.SettingsResponse

/**
 * Where a downloaded settings feed goes: the whole response into the settings cache
 * (BEAN_SETTINGS_REPOSITORY, read by most screens), the tabs and the SEN One configuration into
 * Room, the sub-regions through [SettingsChannelPersistenceGrunt].
 */
class TodayEntitlementsSource(
    private val appDatabase: AppDatabase,
    private val channelPersistenceGrunt: SettingsChannelPersistenceGrunt,
    private val settingsRepository: UnstructuredRepository<SettingsResponse>,
    private val userRepository: UserRepository
) {
    suspend fun persistSettings(settings: SettingsResponse) {
        settingsRepository.put(settings)
        appDatabase.runInTransaction {
            // A feed without tabs keeps the stored ones; the bottom bar is never left empty.
            settings.tabsList?.let { tabs ->
                appDatabase.remoteTabDao().clearTabs()
                appDatabase.remoteTabDao().insertTabs(tabs)
            }
            settings.senOneConfigurationObject?.let { configuration ->
                appDatabase.senOneConfigDao().clearConfiguration()
                appDatabase.senOneConfigDao().insertConfiguration(configuration)
            }
        }
        channelPersistenceGrunt.persistData(settings.subRegionList)
    }
}
