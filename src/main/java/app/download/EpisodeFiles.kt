/*
 * Manages episode files in the app's files directory or a named subfolder: deletes the unlisted
 * ones and checks whether a given one exists.
 */
package app.download

import android.content.Context
import java.io.File
import java.io.FilenameFilter

fun deleteUnlistedEpisodes(context: Context?, folderName: String?, episodeList: List<String>): List<String> {
    // Compares names with ".mp3" stripped: with the list ["e1"], "e1.mp3" stays while "e2.mp3" is
    // deleted and reported as "e2".
    val onlyUnneeded = FilenameFilter { _: File, name: String -> name.isUnlisted(episodeList)}
    val deletedList = mutableListOf<String>()

    if (folderName != null) {
        // listFiles returns null when the folder is missing, so nothing is deleted and an empty
        // list is returned.
        File(context?.filesDir, folderName).listFiles(onlyUnneeded)?.forEach {
            deletedList.add(it.name.replace(".mp3", ""))
            it.delete()
        }
    } else {
        context?.filesDir?.listFiles(onlyUnneeded)?.forEach {
            deletedList.add(it.name.replace(".mp3", ""))
            it.delete()
        }
    }

    return deletedList
}

fun hasFile(context: Context?, folderName: String?, fileName: String): Boolean = if (folderName != null) {
    File(File(context?.filesDir, folderName), fileName).exists()
} else {
    File(context?.filesDir, fileName).exists()
}

private fun String.isUnlisted(episodeList: List<String>): Boolean = !episodeList.contains(this.replace(".mp3", ""))
