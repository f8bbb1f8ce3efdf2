/*
 * Runs the app's one screen. A link typed in and sent with Get goes to YouTubeExtractor, and each
 * usable format becomes a row on the links page. A row's Download button queues its parts in the
 * system DownloadManager and stores a downloading row that holds their ids. Other row buttons
 * cancel, retry, open, delete or move files, and billing and the options menu sit beside this
 * flow. Pages are switched through showPage, which stores the page in AppPreferences and then
 * reassigns the model's filter text.
 */
package le.haitamfivehaiko.getyoudownloader

import android.Manifest
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

import java.io.File
import java.util.Collections

import kotlin.jvm.internal.Ref

import le.haitamfivehaiko.getyoudownloader.db.Post
import le.haitamfivehaiko.getyoudownloader.refs.AppPreferences
import youtubeextractor.VideoMeta
import youtubeextractor.YouTubeExtractor
import youtubeextractor.YtFile

class MainActivity : AppCompatActivity(), PurchasesUpdatedListener,
    MainLabelTaskAdapter.OnItemButtonClickListener, MainLabelTaskAdapter.OnItemButtonLongClickListener {
    /**
     * Built on the first getPurchase call with this activity as the purchases listener, then
     * reused for every later connection.
     */
    var billingClient: BillingClient? = null
    lateinit var hAdapter: MainLabelTaskAdapter
    var countDown: CountDownTimer? = null
    lateinit var model: MainModel

    /** One format to offer: a video with sound alone, a video without sound with the best audio, or audio alone. */
    class YtFragmentedVideo(val height: Int, val videoFile: YtFile?, val audioFile: YtFile?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppPreferences.init(this)
        setContentView(R.layout.activity_main)
        /**
         * The ViewModel is scoped to this activity, so the same MainModel comes back after a
         * configuration change.
         */
        model = ViewModelProvider(this).get(MainModel::class.java)
        /**
         * The activity is passed as context and as both the click and the long-click listener, so
         * row buttons arrive in onButtonClicked and onButtonLongClicked.
         */
        hAdapter = MainLabelTaskAdapter(this, this, this)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = hAdapter
        model.postAllList.observe(this, MainActivityOnCreate3(this))
        findViewById<Button>(R.id.buttonGet).setOnClickListener {
            youtubeDownloadUrl(findViewById<EditText>(R.id.editTextLink).text.toString())
        }
        findViewById<Button>(R.id.buttonDownloaded).setOnClickListener { showPage(Tools.downloadedPageType) }
        findViewById<Button>(R.id.buttonDownloading).setOnClickListener { showPage(Tools.downloadingPageType) }
        findViewById<Button>(R.id.buttonLinks).setOnClickListener { showPage(Tools.searchPageType) }
        /**
         * Asks for both storage permissions together, and only when write access is not yet
         * granted; request code 1.
         */
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), 1)
        }
        /**
         * The empty purchase type is the same one onPurchasesUpdated passes; askBuy passes the pro
         * string instead.
         */
        getPurchase("")
        /**
         * The page shown at start is the one stored last time, filtered by the stored search text.
         */
        showPage(AppPreferences.getTypeCurrentPage())
    }

    /** Shows page n, or shows the current page again, which refreshes its list. */
    fun showPage(n: Int) {
        AppPreferences.setTypeCurrentPage(n)
        // MutableLiveData notifies observers on every assignment, even of an equal value, so
        // calling this for the current page still reaches them; the page is stored first so it is
        // already set when they run.
        model.filterTextAll.value = AppPreferences.getSearch()
    }

    fun getPurchase(typePurchase: String) {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
        }
        // startConnection runs on every call, each time with a new listener that carries
        // typePurchase and a fresh Ref.IntRef.
        billingClient!!.startConnection(MainActivityGetPurchase1(this, Ref.IntRef(), typePurchase))
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Only an OK result starts a new connection; the purchases list itself is not read here.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) getPurchase("")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Items carry only titles, so onOptionsItemSelected dispatches on these same four strings,
        // and renaming one means changing both places.
        for (title in arrayOf("About", "Buy", "Feedback", "Rate")) menu.add(title)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.title) {
            "About" -> startActivity(Intent(this, AboutActivity::class.java))
            "Buy" -> askBuy()
            "Feedback" -> feedback()
            "Rate" -> rate()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * The positive button starts a billing connection with the pro string from resources.
     */
    fun askBuy() {
        AlertDialog.Builder(this).setTitle("Buy")
            .setMessage("Buy the pro version to open all features.")
            .setPositiveButton("Buy") { _, _ -> getPurchase(getString(R.string.pro)) }
            .setNegativeButton("Cancel", MainActivityAskBuy2).show()
    }

    /**
     * The mailto: URI has no address, so the mail app asks for the recipient; only the subject,
     * the app name, is filled in.
     */
    fun feedback() {
        AlertDialog.Builder(this).setTitle("Feedback")
            .setMessage("Send us your feedback by email.")
            .setPositiveButton("Send") { _, _ ->
                startView(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)))
            }
            .setNegativeButton("Cancel", MainActivityFeeback1).show()
    }

    /**
     * The market: scheme opens the store page for this package, and startView turns a missing
     * store app into a toast.
     */
    fun rate() {
        AlertDialog.Builder(this).setTitle("Rate")
            .setMessage("Rate " + getString(R.string.app_name) + "?")
            .setPositiveButton("Rate") { _, _ ->
                startView(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            }
            .setNegativeButton("Cancel", MainActivityRate1).show()
    }

    private fun startView(intent: Intent) {
        // A started intent that no installed app can handle throws ActivityNotFoundException,
        // which becomes a toast so the screen stays up.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Tools.toast(this, "No app can open this.")
        }
    }

    fun youtubeDownloadUrl(link: String) {
        // The typed link is stored first, so it is kept even when no video is found.
        AppPreferences.setUrlSave(link)
        model.deleteAllNewLinkExtract()
        object : YouTubeExtractor(this@MainActivity) {
            override fun onExtractionComplete(ytFiles: SparseArray<YtFile>?, videoMeta: VideoMeta?) {
                // Either value missing means no usable result: a toast names the link, and no rows
                // or page change follow.
                if (ytFiles == null || videoMeta == null) {
                    Tools.toast(this@MainActivity, "No video found: $link")
                    return
                }
                // SparseArray values are read by index from 0 to size-1, giving every format as a
                // plain list.
                val files = (0 until ytFiles.size()).map { ytFiles.valueAt(it) }
                // Height -1 marks an audio-only format. Of the m4a ones, the highest audioBitrate
                // wins, and bestAudio stays null when there is none.
                val bestAudio = files.filter { it.format.height == -1 && it.format.ext == "m4a" }
                    .maxByOrNull { it.format.audioBitrate }
                val videos = ArrayList<YtFragmentedVideo>()
                // Each mp4 with a height gives one entry. A bitrate of -1 means the video has no
                // sound, so it is paired with bestAudio: a silent 720 mp4 plus an m4a gives
                // YtFragmentedVideo(720, mp4, m4a). Such a video is dropped when bestAudio is
                // null.
                for (file in files.filter { it.format.ext == "mp4" && it.format.height != -1 }) {
                    if (file.format.audioBitrate != -1) {
                        videos.add(YtFragmentedVideo(file.format.height, file, null))
                    } else if (bestAudio != null) {
                        videos.add(YtFragmentedVideo(file.format.height, file, bestAudio))
                    }
                }
                // The audio-only entry has height -1, which later picks the AudioOnlyPrefix label
                // instead of a label like 720p.
                if (bestAudio != null) videos.add(YtFragmentedVideo(-1, null, bestAudio))
                Collections.sort(videos, MainActivityYoutubeDownloadUrlOnExtractionComplete1)
                for (video in videos) {
                    // Every entry holds a video file or an audio file, so the !! cannot fail. The
                    // id is the video id, a dash and that file's itag, for example loadVideo01-22.
                    val fileNameId = videoMeta.videoId + "-" + (video.videoFile ?: video.audioFile)!!.format.itag
                    // The order of branches matters: an entry with both files set falls to the
                    // last branch and becomes the two-file type.
                    val type = when {
                        video.audioFile == null -> Tools.TYPE_VIDEO_ONLY_ONE_FILE
                        video.videoFile == null -> Tools.TYPE_AUDIO_ONLY_ONE_FILE
                        else -> Tools.TYPE_VIDEO_AND_AUDIO_TWO_FILE
                    }
                    // The output name is the title plus the id, with backslash, slash, colon,
                    // asterisk, question mark, double quote, angle brackets and bar each replaced
                    // by _. A title A/B: C thus gives A_B_ C loadVideo01-22.
                    val post = Post("", "", fileNameId, "",
                        "${videoMeta.title} $fileNameId".replace(Regex("[\\\\/:*?\"<>|]"), "_"),
                        video.videoFile?.url ?: "", video.audioFile?.url ?: "", "", "", videoMeta.videoId, type,
                        Tools.TYPE_DATABASE_NEW_LINK_EXTRACT, ".mp4", ".m4a",
                        if (video.height == -1) Tools.AudioOnlyPrefix else "${video.height}p", "", "", "", "")
                    // Each entry is saved as its own row of type TYPE_DATABASE_NEW_LINK_EXTRACT,
                    // the type that the links page query returns.
                    Tools.Edit_Save_Label(this@MainActivity, post, false).execute()
                }
                val thumbName = videoMeta.videoId + Tools.thumbExtension
                // The thumbnail, named by video id, is queued only when no file of that name is in
                // the temp folder yet.
                if (!File(Tools.pathTemBeforeQ + "/" + thumbName).exists()) enqueue(videoMeta.thumbUrl, thumbName, videoMeta.title)
                // The search must be set before showPage, which reads it back into the filter;
                // here it is the bare video id.
                AppPreferences.setSearch(videoMeta.videoId)
                showPage(Tools.searchPageType)
            }
        }.extract(link)
    }

    /** Queues a download into the temp folder, titled with the file name there; returns its id. */
    private fun enqueue(url: String, title: String, description: String): String {
        // The title doubles as the file name inside folderSaveVideoTemp under the public Downloads
        // folder.
        val request = DownloadManager.Request(Uri.parse(url)).setTitle(title).setDescription(description)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Tools.folderSaveVideoTemp + "/" + title)
        // The id is returned as text because the Post fields that keep it are strings; callers
        // turn it back with toLong.
        return (getSystemService(DOWNLOAD_SERVICE) as DownloadManager).enqueue(request).toString()
    }

    /** Queues the row's parts; the audio part is left out for a video downloaded without sound. */
    private fun enqueueParts(post: Post) {
        // TEMP2 holds the no-sound marker only for a download started by a long press.
        val noSound = post.TEMP2 == getString(R.string.download_video_no_sound)
        // An empty link gives an empty id instead of a request, so a one-file video gets no audio
        // id.
        post.DOWNLOAD_ANDROID_ID_VIDEO = if (post.LINK_DOWNLOAD_VIDEO == "") "" else
            enqueue(post.LINK_DOWNLOAD_VIDEO, post.FILE_NAME_TEMP + post.VIDEOEXTENSION, post.FILE_NAME_OUT)
        post.DOWNLOAD_ANDROID_ID_AUDIO = if (post.LINK_DOWNLOAD_AUDIO == "" || noSound) "" else
            enqueue(post.LINK_DOWNLOAD_AUDIO, post.FILE_NAME_TEMP + post.AUDIOEXTENSION, post.FILE_NAME_OUT)
        // Both statuses are set to running, even for a part that was not queued. Nothing is saved
        // here: download inserts the row afterwards, and a retry updates it.
        post.DOWNLOAD_STATUS_VIDEO = Tools.status_Download_Running
        post.DOWNLOAD_STATUS_AUDIO = Tools.status_Download_Running
    }

    /** Starts downloading a links row: a downloading row with the DownloadManager ids, the links row marked. */
    fun download(post: Post, temp2: String) {
        // FILE_NAME_TEMP appends the current time in ms to FILE_NAME_ID, so loadVideo01-22 at 1700
        // ms gives loadVideo01-22-1700, and each press downloads to its own temp names.
        val downloading = Post("", "", post.FILE_NAME_ID, post.FILE_NAME_ID + "-" + System.currentTimeMillis(),
            post.FILE_NAME_OUT, post.LINK_DOWNLOAD_VIDEO, post.LINK_DOWNLOAD_AUDIO, "", "", post.VIDEO_ID_ON_YOUTUBE,
            post.IS_FILE_ONLY_VIDEO_OR_AUDIO, Tools.TYPE_DATABASE_STATUS_DOWNLOADING, post.VIDEOEXTENSION,
            post.AUDIOEXTENSION, post.TEMP1, temp2, "", "", "")
        // Queued before the insert, so the stored row already has its DownloadManager ids.
        enqueueParts(downloading)
        model.insertPost(downloading)
        // The links row is kept, with both statuses marking that a download exists for it.
        post.DOWNLOAD_STATUS_VIDEO = Tools.status_Download_Exist_For_New_LINK
        post.DOWNLOAD_STATUS_AUDIO = Tools.status_Download_Exist_For_New_LINK
        model.updatePost(post)
    }

    private fun videoPage(videoId: String) = "https://www.youtube.com/watch?v=$videoId"

    /** Takes the video id back from a saved or temp file name and gets its links again. */
    private fun searchAgain(name: String) {
        // The completed and no-sound prefixes can sit right before the id, so they are stripped
        // first. The id-itag part is then the last space-separated word, as youtubeDownloadUrl
        // builds the name.
        val token = name.removePrefix(Tools.refixVideoAudioCompletedChangeName).removePrefix(Tools.noSoundPrefix)
            .substringAfterLast(" ")
        // The pattern is eleven letters, digits, _ or -, then a dash and digits: Title
        // loadVideo01-22.mp4 yields loadVideo01. A name without that shape gives a toast.
        val videoId = Regex("^([A-Za-z0-9_-]{11})-\\d+").find(token)?.groupValues?.get(1)
        if (videoId == null) {
            Tools.toast(this, "No video id in $name")
        } else {
            youtubeDownloadUrl(videoPage(videoId))
        }
    }

    override fun onButtonClicked(post: Post, infoTextView: String?) {
        // Rows name their file by FILE_NAME_OUT in both folders; the temp File is used only by the
        // temp-page buttons.
        val saved = File(Tools.pathSaveBeforeQ + "/" + post.FILE_NAME_OUT)
        val temp = File(Tools.pathTemBeforeQ + "/" + post.FILE_NAME_OUT)
        // The clicked button is known only by its label text, matched against the Tools constants;
        // an unknown label does nothing.
        when (infoTextView) {
            // An empty temp2 means all parts of the row are downloaded.
            Tools.button_Download, Tools.button_DownloadAgain -> download(post, "")
            Tools.button_ViewOnline -> startView(Intent(Intent.ACTION_VIEW, Uri.parse(videoPage(post.VIDEO_ID_ON_YOUTUBE))))
            Tools.button_GotoDownloaded -> showPage(Tools.downloadedPageType)
            Tools.button_GotoDownload -> showPage(Tools.downloadingPageType)
            Tools.button_OpenFile -> MyIntentService.open_file(saved.path, this)
            Tools.button_CancelDownload -> {
                // An empty id means that part was never queued, so it is skipped; for each queued
                // part the DownloadManager request is removed.
                for (id in arrayOf(post.DOWNLOAD_ANDROID_ID_VIDEO, post.DOWNLOAD_ANDROID_ID_AUDIO)) {
                    if (id != "") (getSystemService(DOWNLOAD_SERVICE) as DownloadManager).remove(id.toLong())
                }
                // For each extension, both the part as downloaded and its copy under the completed
                // prefix are deleted, since a cancel can come before or after a part finished.
                for (ext in arrayOf(post.VIDEOEXTENSION, post.AUDIOEXTENSION)) {
                    File(Tools.pathTemBeforeQ + "/" + post.FILE_NAME_TEMP + ext).delete()
                    File(Tools.pathTemBeforeQ + "/" + Tools.refixVideoAudioCompletedChangeName + post.FILE_NAME_TEMP + ext).delete()
                }
                model.deletePost(post)
            }
            Tools.button_RetryDownload -> {
                // The row keeps its FILE_NAME_TEMP, so the new requests write to the same names;
                // the update stores their new ids.
                enqueueParts(post)
                model.updatePost(post)
            }
            // The refresh buttons hand the temp file name of a part to MyIntentService; the mux
            // button sends both parts.
            Tools.button_RefreshDownloadVi -> MyIntentService.startActionFoo(this, post.FILE_NAME_TEMP + post.VIDEOEXTENSION, "")
            Tools.button_RefreshDownloadAu -> MyIntentService.startActionFoo(this, post.FILE_NAME_TEMP + post.AUDIOEXTENSION, "")
            Tools.button_RefreshDownloadMux -> {
                MyIntentService.startActionFoo(this, post.FILE_NAME_TEMP + post.VIDEOEXTENSION, "")
                MyIntentService.startActionFoo(this, post.FILE_NAME_TEMP + post.AUDIOEXTENSION, "")
            }
            Tools.button_GetLinkAgain -> youtubeDownloadUrl(videoPage(post.VIDEO_ID_ON_YOUTUBE))
            Tools.button_RemoveDownload -> model.deletePost(post)
            Tools.button_DeleteDownloaded -> {
                saved.delete()
                model.deletePost(post)
                // The list is shown again only if the downloaded page is the current one.
                if (AppPreferences.getTypeCurrentPage() == Tools.downloadedPageType) showPage(Tools.downloadedPageType)
            }
            Tools.button_SearchDownload -> searchAgain(post.FILE_NAME_OUT)
            Tools.button_OpenTemp -> showPage(Tools.downloadedTempPageType)
            Tools.button_DeleteDownloadedTemp -> {
                temp.delete()
                showPage(Tools.downloadedTempPageType)
            }
            Tools.button_CopyToSave -> {
                // renameTo moves the temp file to the save folder under the same name, and the
                // temp page is then shown again.
                temp.renameTo(saved)
                showPage(Tools.downloadedTempPageType)
            }
            Tools.button_OpenFileTemp -> MyIntentService.open_file(temp.path, this)
        }
    }

    override fun onButtonLongClicked(post: Post, contentTextView: Int) {
        // Only a two-file row on the links page reacts; the no-sound marker makes enqueueParts
        // skip the audio part.
        if (AppPreferences.getTypeCurrentPage() == Tools.searchPageType &&
            post.IS_FILE_ONLY_VIDEO_OR_AUDIO == Tools.TYPE_VIDEO_AND_AUDIO_TWO_FILE) {
            download(post, getString(R.string.download_video_no_sound))
        }
    }
}
