/*
 * Downloads a file from a URL given in the work input into app-private storage or a public
 * Downloads subfolder, and reports progress through local broadcasts. doWork reads the input keys
 * and calls downloadFile, which opens the output stream, copies the body in 1024-byte reads and
 * calls updateProgress after each write. progress and remainingBytes are instance state shared by
 * those calls and the intent builder. A failure on the first attempt deletes the partial file and
 * asks for a retry, while later failures broadcast a cancel. After a finished copy,
 * prepareDownload runs on an IO coroutine and a complete broadcast follows one second later.
 */
package com.lormeria.bardeen.feature.media.download.workmanager

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL

open class DownloadMediaWorker(appContext: Context, parameters: WorkerParameters) : Worker(appContext, parameters) {

    private val REQUEST_KEY = "work_id"
    private val MEDIA_URL_KEY = "media_url"

    private val FOLDER_KEY = "folder_path"
    private val FILE_TITLE_KEY = "file_title"

    private val FILE_EXTENSION_KEY = "file_extension"
    private val broadcastKey = "broadcast_progress"
    private val shouldSaveExternalKey = "save_external"

    /**
     * Read lazily from input and used both as the broadcast action prefix and as the TAG extra.
     */
    private val workId: String? by lazy { inputData.getString(REQUEST_KEY) }


    /**
     * Shared read buffer; updateProgress subtracts its full size per read even when fewer bytes
     * arrived, so progress follows the number of reads.
     */
    private val buffer = ByteArray(1024)
    private var retryCount = 0 //retry on fail to avoid corrupt file
    private var progress = 0
    /**
     * Bytes left before the next progress step: set to one eighth of the content length and
     * refilled by that amount whenever it reaches zero or below.
     */
    private var remainingBytes = 0
    private val folderPath: String? by lazy { inputData.getString(FOLDER_KEY) } //folder path


    /**
     * Name used to locate the file for deletion, built by joining the title and extension input
     * strings.
     */
    private val fileName: String by lazy { "${inputData.getString(FILE_TITLE_KEY)}${inputData.getString(FILE_EXTENSION_KEY)}" } //file name

    private val localBroadcastManager = LocalBroadcastManager.getInstance(applicationContext)
    override fun doWork(): Result {
        try {
            val mediaUrl = inputData.getString(MEDIA_URL_KEY)
            val path = folderPath
            val fileTitle = inputData.getString(FILE_TITLE_KEY)
            val fileExtension = inputData.getString(FILE_EXTENSION_KEY)
            val isBroadCastNeeded = inputData.getBoolean(broadcastKey, false)
            val isSaveExternal = inputData.getBoolean(shouldSaveExternalKey, false)
            // Blocks this worker thread until the body is fully written or the work is stopped;
            // any exception, including one from a null or malformed URL, lands in the catch below.
            downloadFile(applicationContext, mediaUrl, path, fileTitle, fileExtension ?: "",isBroadCastNeeded,isSaveExternal)
        } catch (ex: Exception) {
            Timber.e(ex, "While downloading media item")
            // runAttemptCount is kept by WorkManager across runs; the first failure deletes the partial
            // file before asking WorkManager to run the work again.
            when (runAttemptCount) { //retry count
                0 -> {
                    retryCount += 1
                    progress = 0
                    deleteFile(applicationContext, folderPath, fileName)
                    return Result.retry()
                }//retry once on failure
                else -> {
                    // Tells observers the download ended without a file; returning success stops
                    // WorkManager from scheduling further runs.
                    broadcastProgress(cancel = true)
                    deleteFile(applicationContext, folderPath, fileName)
                    return Result.success() //finish work and give up on further retry.
                }
            }
        }

        // The coroutine is not awaited, so success is returned at once and prepareDownload plus
        // the complete broadcast run after the work is reported finished.
        if (!isStopped) {
            CoroutineScope(Dispatchers.IO).launch {
                prepareDownload()
                delay(1000)
                broadcastProgress(complete = true)
            }

        } else {
            return Result.success()
        }

        return Result.success()
    }

     /**
      * Hook for subclasses, run on an IO coroutine after a finished copy and before the complete
      * broadcast.
      */
     open suspend fun prepareDownload() {}

    private fun deleteFile(applicationContext: Context, folderPath: String?, fileName: String) {
        // Resolves the same path the writers choose: a null folder means filesDir itself, as
        // openFileOutput uses, whatever the external flag says.
        val file = if (folderPath == null) {
            File(applicationContext.filesDir, fileName)
        } else if (inputData.getBoolean(shouldSaveExternalKey, false)) {
            // Matches the writer's folder/file layout in external storage.
            File(externalFolder(folderPath), fileName)
        } else {
            // Matches the writer's folder/file layout in internal storage.
            File(File(applicationContext.filesDir, folderPath), fileName)
        }
        if (file.exists()) file.delete()
    }

    private fun externalFolder(folderPath: String?): File {
        // Android 11 and later use the public Downloads directory; earlier versions build the path
        // from the external storage root plus Download.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {  //Android 11 or up
            File("${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)}/$folderPath/")
        } else {
            File("${Environment.getExternalStorageDirectory()}/Download/$folderPath/")
        }
    }

    //download counting progress status, advancing once per eighth of the file
    private fun downloadFile(
        context: Context,
        mediaUrl: String?,
        folderPath: String?,
        fileTitle: String?,
        fileExtension: String,
        broadcast: Boolean,
        shouldSaveExternal:Boolean
    ) {

        Timber.d("media download item started : $mediaUrl ")

        val url = URL(mediaUrl)
        val connection = url.openConnection()
        connection.connect()
        // Step size. Example: 81920 bytes gives 10240, so every 10 reads of 1024 bytes advance
        // progress once.
        remainingBytes = connection.contentLength / 8
        val lengthOfFile = remainingBytes //steps count
        // The body is read through a second stream opened from the URL, separate from the
        // connection used for the length.
        val input: InputStream = BufferedInputStream(url.openStream(), 8192)
        val output: FileOutputStream = if (shouldSaveExternal) {
            openExternalOutputStream(context, folderPath, "$fileTitle$fileExtension")
        }else{
            openInternalOutputStream(context, folderPath, "$fileTitle$fileExtension")
        }


        while (true) {
            val bytes: Int = input.read(buffer)
            if (bytes == -1)//end of stream
                break

            // Checked after each read and before writing; the partial file is deleted by
            // onStopped, and the streams are still flushed and closed below.
            if (isStopped) {
                onStopped()
                break
            }
            output.write(buffer, 0, bytes)
            updateProgress(lengthOfFile, broadcast)
        }
        Timber.d("media status worker complete")
        output.flush()
        output.close()
        input.close()
    }


    /**
     * For subclasses: workId with null replaced by an empty string.
     */
    protected val safeWorkId: String get() {
        return workId ?: ""
    }

    /**
     * A null folder writes directly into filesDir through openFileOutput; otherwise the subfolder
     * is created first. Either way an existing file is overwritten.
     */
    private fun openInternalOutputStream(context: Context, folderPath: String?, fileName: String): FileOutputStream {
        return if (folderPath == null) {
            context.openFileOutput(fileName, Context.MODE_PRIVATE)
        } else {
            val folder = File(context.filesDir, folderPath)
            if (!folder.exists()) folder.mkdirs()
            val file = File(folder, fileName)
            FileOutputStream(file)
        }
    }

    private fun openExternalOutputStream(context: Context, folderPath: String?, fileName: String): FileOutputStream {
        val folderE = externalFolder(folderPath)

        // A null folder falls back to private internal storage even though external saving was
        // requested.
        return if (folderPath == null) {
            context.openFileOutput(fileName, Context.MODE_PRIVATE)
        } else {
            val folder = folderE
            if (!folder.exists()) folder.mkdirs()
            val file = File(folder, fileName)
            FileOutputStream(file)
        }
    }

    private fun updateProgress(lengthOfFile: Int, broadcast: Boolean) {
        remainingBytes = (remainingBytes - buffer.size)
        if (remainingBytes <= 0) {
            // Adding the step back instead of resetting keeps the overshoot, so steps stay evenly
            // spaced.
            remainingBytes += lengthOfFile //will add steps count
            // Only the first step sees an even value: 0 becomes 13, and every later step adds 12,
            // giving 13, 25, 37, 49, 61, 73, 85, 97 after eight steps.
            when (progress % 2) {
                0 -> {
                    progress += 13
                    if (broadcast) broadcastProgress(cancel = false, complete = false)
                }
                1 -> {
                    progress += 12
                    if (broadcast) broadcastProgress(cancel = false, complete = false)
                }
            }
        }
    }


    //progress broadcaster sender function
    private fun broadcastProgress(cancel: Boolean = false, complete: Boolean = false) {
        Timber.d("media download status broadcast called")
        val intent = createStatusIntent(cancel, complete)
        localBroadcastManager.sendBroadcast(intent)
    }

    //create broadcast intent with work status for observer. differentiate by worktag.
    private fun createStatusIntent(cancel: Boolean, complete: Boolean): Intent {
        Timber.d("media status worktag worker method  : ${workId} ")

        return Intent().apply {
            // The action embeds workId, so each observer can register for its own work's
            // broadcasts.
            action = "${workId}.DOWNLOAD_MEDIA_ACTION_PODCAST" //action to worktag
            putExtra("TAG", workId)
            putExtra("CANCEL", cancel)
            putExtra("COMPLETE", complete)
            putExtra("PROGRESS", progress) //needed progress
        }
    }

    /**
     * Called by WorkManager when the work is stopped and also directly by the copy loop; the
     * cancel broadcast and deletion run on a separate IO coroutine.
     */
    override fun onStopped() {
        super.onStopped()
        CoroutineScope(Dispatchers.IO).launch {
            broadcastProgress(cancel = true)
            deleteFile(applicationContext, folderPath, fileName)
        }
    }

}
