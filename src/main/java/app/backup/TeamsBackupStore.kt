/*
 * Records team subscriptions keyed by team name, with the subscription time in epoch seconds,
 * through the inherited saveState and removeState calls.
 */
package app.backup

import android.content.Context

class TeamsBackupStore(context: Context, packageName: String)
    : StateBackupPreferences(context, packageName) {

    override val fileName: String = "sen_backup_teams_preferences"

    fun currentTimeSeconds() = (System.currentTimeMillis() / 1000)

    suspend fun updateTeam(add: Boolean, teamToEdit: String) {
        if (add)
            saveState(StringLongState(teamToEdit, currentTimeSeconds()))
        else
            removeState(teamToEdit)
    }

    suspend fun setTeamSubscription(add: Boolean, teamToEdit: String) = updateTeam(add, teamToEdit)
}
