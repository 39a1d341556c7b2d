package settings

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import app.work.WorkSupervisor
import com.evlario.sen.today.domain.NewsForYouNewsDownloadWorker
import com.evlario.sen.today.domain.NewsForYouTeamsDownloadWorker

/**
 * The teams sheet opening fetches the current leagues and followed teams at once; closing it, after
 * the selection was sent, fetches the personalised news for the new selection (the immediate forms
 * of downloadNewsForYouTeams / downloadNewsForYouNews, under the same work names).
 */
fun WorkSupervisor.setTeamsSheetOpen(open: Boolean) {
    if (open) enqueueNow(NewsForYouTeamsDownloadWorker::class.java)
}

fun WorkSupervisor.setTeamsSheetClosed(closed: Boolean) {
    if (closed) enqueueNow(NewsForYouNewsDownloadWorker::class.java)
}

private fun WorkSupervisor.enqueueNow(klass: Class<out ListenableWorker>) {
    val request = OneTimeWorkRequest.Builder(klass).setConstraints(networkRequiredConstraint).build()
    workManager.enqueueUniqueWork(tracker.uniqueName(klass, Data.EMPTY), ExistingWorkPolicy.KEEP, request)
}
