/*
 * Supplies the preferences file name under which played-episode states are stored and backed up.
 */
package app.backup

import android.content.Context

class EpisodeStateBackupPreferences(
    context: Context,
    packageName: String,
) : PlayedEpisodeBackupSource(context, packageName) {

    override val fileName: String = "sen_backup_episodes_preferences"
}
