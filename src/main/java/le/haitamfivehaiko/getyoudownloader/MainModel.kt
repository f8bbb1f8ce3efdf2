/*
 * Holds the main screen's post list and the file and database work behind it. Setting
 * filterTextAll drives a switchMap that swaps in the downloading, search or downloaded query from
 * the Room dao. The query is picked by the page type stored in AppPreferences at that moment.
 * Writes go to the dao through one background thread, so they run off the main thread in the order
 * submitted. It also scans the save or temp folder and turns each file into a downloaded-status
 * post that carries a text summary of its media metadata.
 */
package le.haitamfivehaiko.getyoudownloader

import android.app.Application
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

import androidx.arch.core.util.Function
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import java.io.File
import java.util.Arrays
import java.util.Calendar
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import le.haitamfivehaiko.getyoudownloader.db.Post
import le.haitamfivehaiko.getyoudownloader.db.PostsDatabase
import le.haitamfivehaiko.getyoudownloader.db.dao
import le.haitamfivehaiko.getyoudownloader.refs.AppPreferences

class MainModel(application: Application) : AndroidViewModel(application) {
    /**
     * Throws at construction if the database instance is null.
     */
    private val postDao: dao = PostsDatabase.getInstance(application)!!.postDao()
    private val executorService: ExecutorService = Executors.newSingleThreadExecutor()
    var filterTextAll= MutableLiveData<String>()
    var postRepareToDownload: Post? = null
    /**
     * Assigned in init; nothing is emitted until filterTextAll receives a value and this LiveData
     * is observed.
     */
    var postAllList: LiveData<List<Post>>
    var itemPinCount = 0
    var currentUpload = ""
    var label = ""
    var fiveTimesWilDeleteImageOnDatabase = 0
    var isBackuping = false
    /**
     * One minute: 1 × 60 × 1000 = 60000 ms.
     */
    var longBackupAgain = 1 * 60 * 1000L
    /**
     * Lists the save folder on the downloaded page or the temp folder on any other page, creating
     * the folder first if absent. Files come back sorted oldest first, and the result is null if
     * listing fails.
     */
    fun getListFileModified(): Array<File>? {
        val file = if (AppPreferences.getTypeCurrentPage() == Tools.downloadedPageType) {
            File(Tools.pathSaveBeforeQ)
        } else {
            File(Tools.pathTemBeforeQ)
        }
        val files =
            if (file.exists()) {
                file.listFiles()
            } else {
                file.mkdirs()
                file.listFiles()
            }
        files?.apply {
            Arrays.sort(this) { o1: File, o2: File ->
                java.lang.Long.compare(o1.lastModified(),
                                       o2.lastModified())
            }
        }
        return files
    }

    /**
     * Builds a summary such as "01:02:05  Audio: yes  Video: yes, 1280x720", followed by the title
     * on a new line. Each part has its own retriever in its own try, so a file with no readable
     * duration still gets the other parts. Every retriever is released on both paths.
     */
    fun infoFileDescription(context: Context,
                            fileToTest: File): String {
        var information = ""
        val metaRetriever = MediaMetadataRetriever()
        try {
            metaRetriever.setDataSource(context, Uri.fromFile(fileToTest))
            val value = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // A missing or non-numeric duration throws here, which drops only the duration part.
            val long = value.toLongOrNull()!!
            // Splits milliseconds into hours, minutes and seconds: 3725000 ms gives 01:02:05.
            val getTimeVideo = String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(long),
                TimeUnit.MILLISECONDS.toMinutes(long) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(long)),
                TimeUnit.MILLISECONDS.toSeconds(long) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(long)))
            information += getTimeVideo
            metaRetriever.release()
        } catch (e: Exception) {
            metaRetriever.release()
        }
        val metaRetriever1 = MediaMetadataRetriever()
        try {
            metaRetriever1.setDataSource(context, Uri.fromFile(fileToTest))
            val audio = metaRetriever1.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)
            information += "  Audio: $audio"
            val video = metaRetriever1.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)
            // Width and height are added only when the file reports video.
            if (video == "yes") {
                information += "  Video: $video, ${metaRetriever1.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)}x${metaRetriever1.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)}"
            } else {
                information += "  Video: $video"
            }
            metaRetriever1.release()
        } catch (e: Exception) {
            metaRetriever1.release()
        }
        val metaRetriever3 = MediaMetadataRetriever()
        try {
            metaRetriever3.setDataSource(context, Uri.fromFile(fileToTest))
            information += "\n${metaRetriever3.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)}"
            metaRetriever3.release()
        } catch (e: Exception) {
            metaRetriever3.release()
        }
        return information
    }

    /**
     * Turns each file into a downloaded-status post, with the name in FILE_NAME_OUT, the metadata
     * summary in VIDEO_ID_ON_YOUTUBE and a timestamp in TEMP5. Metadata is read on the calling
     * thread; only the inserts go to the executor.
     */
    fun insertDeleted(files: Array<File>?) {
        if (files == null) {
            return
        }
        for (it in files) {
            val post = Post("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                            "")
            post.TYPE_DATABASE = Tools.TYPE_DATABASE_STATUS_DOWNLOADED
            post.FILE_NAME_OUT = it.name
            post.VIDEO_ID_ON_YOUTUBE = infoFileDescription(getApplication(), it)
            // A file named Temp gets the current time instead of its modification time.
            post.TEMP5 = if (it.name != "Temp") {
                it.lastModified()
            } else {
                Calendar.getInstance().timeInMillis
            }.toString()
            executorService.execute { postDao.insert(post) }
        }
    }

    private fun getDownloadingAll(): LiveData<List<Post>> {
        return postDao.getDownloadingAll()
    }

    fun insertPost(post: Post) {
        executorService.execute { postDao.insert(post) }
    }

    fun updatePost(post: Post) {
        executorService.execute {
            postDao.update(post)
        }
    }

    fun queryID(id: Int): LiveData<Post> {
        return postDao.queryID(id)
    }

    fun deletePost(post: Post) {
        executorService.execute { postDao.delete(post) }
    }

    fun deleteDownloaded() {
        executorService.execute { postDao.deleteDownloaded() }
    }

    private fun getDownloadedAll(): LiveData<List<Post>> {
        return postDao.getDownloadedAll()
    }

    private fun getSearchPageAll(search: String): LiveData<List<Post>> {
        return postDao.getSearchPageAll(search)
    }

    init {

        // Runs on every new filter value. The page type read at that moment, not at construction,
        // picks the source, and only the search query uses the filter text.
        val function: Function<String, LiveData<List<Post>>> =
            Function<String, LiveData<List<Post>>> {
                when (AppPreferences.getTypeCurrentPage()) {
                    Tools.downloadingPageType -> {
                        getDownloadingAll()
                    }
                    Tools.searchPageType -> {
                        getSearchPageAll(it)
                    }
                    else -> {
                        // On the downloaded page, this queues a delete of the downloaded rows and
                        // starts CreateDownloadedDatabaseService2, then returns the live
                        // downloaded query. Each filter change on this page repeats that work.
                        deleteDownloaded()
                        CreateDownloadedDatabaseService2.startActionFoo(
                            application, "", "")
                        getDownloadedAll()
                    }
                }
            }
        postAllList = Transformations.switchMap(filterTextAll, function)

    }

    /**
     * The try catches only a failure to submit the task; an exception inside the delete happens on
     * the worker thread and is not caught here.
     */
    fun deleteAllNewLinkExtract() {
        try {
            executorService.execute {
                postDao.deleteALLOldLink()
            }
        } catch (e: Exception) {
        }

    }
}
