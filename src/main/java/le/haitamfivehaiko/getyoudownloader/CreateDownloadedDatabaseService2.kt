/*
 * A background service that scans one of two directories, deletes old thumbnail files and records
 * every other file as a row in the posts database, with a short media description for each. A
 * caller uses startActionFoo, which queues an intent; onHandleIntent then runs on the worker
 * thread and calls handleActionFoo, which lists the files with getListFileModified and passes them
 * to insertDeleted, which calls infoFileDescription for each file. The page type from
 * AppPreferences is read in both getListFileModified and insertDeleted, so it picks the directory,
 * the sort order and the value stored in TEMP5.
 */
package le.haitamfivehaiko.getyoudownloader

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri

import java.io.File
import java.util.Arrays
import java.util.Calendar
import java.util.Comparator
import java.util.concurrent.TimeUnit

import le.haitamfivehaiko.getyoudownloader.db.Post
import le.haitamfivehaiko.getyoudownloader.db.PostsDatabase
import le.haitamfivehaiko.getyoudownloader.refs.AppPreferences

/**
 * onHandleIntent matches these action strings, and the companion functions set them on the intents
 * they send.
 */
private const val ACTION_FOO = "le.haitamfivehaiko.getyoudownloader.action.FOO"
private const val ACTION_BAZ = "le.haitamfivehaiko.getyoudownloader.action.BAZ"

/**
 * These keys carry the two string extras; handleActionFoo receives them but does not read them.
 */
private const val EXTRA_PARAM1 = "le.haitamfivehaiko.getyoudownloader.extra.PARAM1"
private const val EXTRA_PARAM2 = "le.haitamfivehaiko.getyoudownloader.extra.PARAM2"

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class CreateDownloadedDatabaseService2 : IntentService("CreateDownloadedDatabaseService2") {

    /**
     * IntentService handles queued intents one at a time on its own thread. A null intent, a null
     * action or an unknown action is ignored.
     */
    override fun onHandleIntent(intent: Intent?) {
        val action = intent?.action
        if (intent != null && action != null) {
            when (action) {
                ACTION_FOO -> {
                    val param1 = intent.getStringExtra(EXTRA_PARAM1)
                    val param2 = intent.getStringExtra(EXTRA_PARAM2)
                    handleActionFoo(param1, param2)
                }
                ACTION_BAZ -> {
                    val param1 = intent.getStringExtra(EXTRA_PARAM1)
                    val param2 = intent.getStringExtra(EXTRA_PARAM2)
                    handleActionBaz(param1, param2)
                }
            }
        }
    }

    /**
     * Handle action Foo: stores the files of the current page in the database.
     * The parameters are not used.
     */
    private fun handleActionFoo(param1: String, param2: String) {
        insertDeleted(getListFileModified())
    }

    private fun handleActionBaz(param1: String, param2: String) {

    }

    /**
     * The directory is created if it is missing, so a new folder lists as an empty array. The
     * result is null when listFiles fails, and insertDeleted then returns at once.
     */
    fun getListFileModified(): Array<File>? {
        val newFile: File
        var arrayOfFiles: Array<File>?

        newFile = if (AppPreferences.getTypeCurrentPage() == Tools.downloadedPageType) {
            File(Tools.pathSaveBeforeQ)
        } else {
            File(Tools.pathTemBeforeQ)
        }
        if (newFile.exists()) {
            arrayOfFiles = newFile.listFiles()
        } else {
            newFile.mkdirs()
            arrayOfFiles = newFile.listFiles()
        }


        // Both sorts are ascending: by modification time on the downloaded page, otherwise by
        // size. For example, files modified at 100 and 50 come out as 50, 100.
        if (arrayOfFiles != null) {
            if (AppPreferences.getTypeCurrentPage() == Tools.downloadedPageType) {
                Arrays.sort(arrayOfFiles, Comparator { file, file2 -> file.lastModified().compareTo(file2.lastModified()) })
            } else {
                Arrays.sort(arrayOfFiles, Comparator { file, file2 -> file.length().compareTo(file2.length()) })
            }
        }

        return arrayOfFiles
    }

    class FileSizeComparator : Comparator<File> {

        override fun compare(a: File, b: File): Int {
            // Integer division compares sizes in whole thousands of bytes, so 1999 and 1000 bytes
            // both become 1 and compare equal.
            val length = (a.length() / 1000).toInt()
            val length2 = (b.length() / 1000).toInt()
            return if (length == length2) 0 else length.compareTo(length2)
        }
    }

    fun insertDeleted(list: Array<File>?) {
        if (list == null) {
            return
        }
        for (local in list) {
            val lastMod = local.lastModified()
            val calculatorDayBetween = Tools.calculatorDayBetween(Calendar.getInstance().timeInMillis, lastMod)
            // Thumbnails older than 30 days are removed; every other file gets a database entry
            if (local.name.endsWith(Tools.thumbExtension) && calculatorDayBetween > 30) {
                local.delete()
            } else {
                // Every field starts empty, and only the type, file name, description, TEMP5 and
                // TEMP1 are set afterwards.
                val mPost = Post("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")
                mPost.TYPE_DATABASE = Tools.TYPE_DATABASE_STATUS_DOWNLOADED
                mPost.FILE_NAME_OUT = local.name

                mPost.VIDEO_ID_ON_YOUTUBE = infoFileDescription(this.application, local)
                // TEMP5 stores the same key that getListFileModified sorted on: the modification
                // time on the downloaded page, otherwise the length.
                if (AppPreferences.getTypeCurrentPage() == Tools.downloadedPageType) {
                    if (local.name != "Temp") {
                        mPost.TEMP5 = lastMod.toString()
                    } else if (list.size > 1) {
                        mPost.TEMP5 = (list[1].lastModified() + 1000000000).toString()
                    }
                } else {
                    mPost.TEMP5 = local.length().toString()
                }
                mPost.TEMP1 = ""

                // One insert runs per file. The !! throws if getInstance returns null, which ends
                // the loop for the remaining files.
                PostsDatabase.getInstance(this)!!.postDao().insert(mPost)
            }
        }

    }

    /**
     * The three try blocks each open their own retriever, so a failure in one leaves the others'
     * text intact. If all three fail, the result is "". For example, a duration of 3725000 ms
     * formats as 01:02:05.
     */
    fun infoFileDescription(context: Context, fileToTest: File): String {

        var metaRetriever: MediaMetadataRetriever? = null
        var textDescription = ""

        try {

            metaRetriever = MediaMetadataRetriever()
            metaRetriever.setDataSource(context, Uri.fromFile(fileToTest))
            // If the file has no duration, extractMetadata gives null and parseLong throws. The
            // catch then releases the retriever and no time text is added.
            var millSecond = java.lang.Long.parseLong(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
            textDescription += String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(millSecond),
                    TimeUnit.MILLISECONDS.toMinutes(millSecond) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millSecond)),
                    TimeUnit.MILLISECONDS.toSeconds(millSecond) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millSecond))
            )
            metaRetriever.release()

        } catch (e: Exception) {
            metaRetriever?.release()

        }

        try {

            metaRetriever = MediaMetadataRetriever()
            metaRetriever.setDataSource(context, Uri.fromFile(fileToTest))
            // When a key is missing, string concatenation appends the text "null".
            textDescription += "  Audio: " + metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)
            var hasVideo = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)
            // Width and height are added only when the value is "yes", giving text such as "
            // Video: yes, 1280x720".
            if (hasVideo == "yes") {
                textDescription += "  Video: " + hasVideo + ", " + metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) + "x" + metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            } else {
                textDescription += "  Video: " + hasVideo

            }
            metaRetriever.release()

        } catch (e: Exception) {
            metaRetriever?.release()

        }

        try {
            metaRetriever = MediaMetadataRetriever()
            metaRetriever.setDataSource(context, Uri.fromFile(fileToTest))
            // The title goes on a new line, and it reads "null" when the file has no title.
            textDescription += "\n" + metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
            metaRetriever.release()

        } catch (e: Exception) {
            metaRetriever?.release()
        }

        return textDescription
    }

    companion object {

        @JvmStatic
        fun startActionFoo(context: Context, param1: String, param2: String) {
            val intent = Intent(context, CreateDownloadedDatabaseService2::class.java).apply {
                action = ACTION_FOO
                putExtra(EXTRA_PARAM1, param1)
                putExtra(EXTRA_PARAM2, param2)
            }
            context.startService(intent)
        }

        /**
         * This builds the same kind of intent as startActionFoo but with ACTION_BAZ, so it reaches
         * handleActionBaz.
         */
        @JvmStatic
        fun startActionBaz(context: Context, param1: String, param2: String) {
            val intent = Intent(context, CreateDownloadedDatabaseService2::class.java).apply {
                action = ACTION_BAZ
                putExtra(EXTRA_PARAM1, param1)
                putExtra(EXTRA_PARAM2, param2)
            }
            context.startService(intent)
        }
    }
}
