/*
 * Shows a list of Post records in a RecyclerView, choosing each row's text, buttons, progress bar
 * and thumbnail from the page type that AppPreferences.getTypeCurrentPage() returns at bind time.
 * onBindViewHolder picks one of three row builders (downloaded, downloading or search), then fills
 * the image in one of three ways: from the media file through getThumbVideo, from a cached
 * thumbnail through setPic, or with a fallback icon. Button captions double as commands: a click
 * hands the Post and the caption to the listener, so whatever caption a builder writes is the
 * action the host receives. The adapter keeps at most one expanded row in detailTaskPosition, and
 * each click ends in notifyDataSetChanged, which rebinds all rows and re-reads their file and
 * download state. setData refills the list in place and dispatches a DiffUtil result keyed on
 * Post.id.
 */
package le.haitamfivehaiko.getyoudownloader

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.provider.MediaStore
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import java.io.File
import java.io.FileOutputStream

import le.haitamfivehaiko.getyoudownloader.db.Post
import le.haitamfivehaiko.getyoudownloader.refs.AppPreferences

/**
 * Both listeners may be null; each click handler checks them before calling, so a null listener
 * only drops the callback while expansion and rebinding still happen.
 */
class MainLabelTaskAdapter(context: Context, listener: OnItemButtonClickListener?, longListener: OnItemButtonLongClickListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context
    /**
     * setData casts this to MutableList and refills it in place, so it relies on this being the
     * ArrayList created here rather than a list passed in from outside.
     */
    private var data: List<Post> = ArrayList()
    /**
     * Adapter position of the single expanded row, or -1 when none is open; onBindViewHolder
     * compares each position with it to show the button group and the highlighted background.
     */
    var detailTaskPosition = -1
    private val layoutInflater: LayoutInflater
    private var onButtonClickListener: OnItemButtonClickListener? = null
    private var onButtonLongClickListener: OnItemButtonLongClickListener? = null


    interface OnItemButtonClickListener {
        /**
         * Receives the tapped Post with "0" for a tap on the row body, or with the caption of the
         * tapped button; an empty caption is still delivered if that button is tapped.
         */
        fun onButtonClicked(post: Post, infoTextView: String?)
    }

    interface OnItemButtonLongClickListener {
        /**
         * The long-click handler always passes 0 as the second argument.
         */
        fun onButtonLongClicked(post: Post, contentTextView: Int)
    }

    init {
        this.context = context
        onButtonClickListener = listener
        onButtonLongClickListener = longListener
        // Taken from the context once and reused for every row built in onCreateViewHolder.
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // A single layout serves every page type; attachToRoot is false because RecyclerView
        // attaches the view itself.
        val view: View = layoutInflater.inflate(R.layout.item2, parent, false)
        return PostTaskViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * size is in dp; shows a downsampled copy of the image at myPathName, and falls back to a type
     * icon when the file is missing, cannot be decoded or decoding throws.
     */
    private fun setPic(
        size: Int,
        iv: ImageView,
        myPathName: String,
        IS_VIDEO_WITH_SOUND: Boolean,
        IS_VIDEO: Boolean // neu ko phai VIDEO -> AUDIO
    ) {

        try {
            val myFile = File(myPathName)

            if (myFile.exists()) {

                val scale = context.resources.displayMetrics.density
                // Converts dp to pixels with rounding: size 54 at density 2.0 gives 54 * 2.0 + 0.5
                // = 108.5, which truncates to 108.
                val heightd = (size * scale + 0.5f).toInt()
                val widthd = (size * scale + 0.5f).toInt()

                // Get the dimensions of the View
                val targetW: Int = widthd
                val targetH: Int = heightd

                // Get the dimensions of the bitmap
                val bmOptions = BitmapFactory.Options()
                bmOptions.inJustDecodeBounds = true
                // With inJustDecodeBounds set, this reads only the image header, filling outWidth
                // and outHeight without allocating pixels.
                BitmapFactory.decodeFile(myPathName, bmOptions)
                val photoW = bmOptions.outWidth
                val photoH = bmOptions.outHeight

                // Determine how much to scale down the image
                val scaleFactor = Math.min(photoW / targetW, photoH / targetH)

                // Decode the image file into a Bitmap sized to fill the View
                bmOptions.inJustDecodeBounds = false
                // Uses integer division, and the smaller axis wins: a 480x360 image with a 108 px
                // target gives min(4, 3) = 3, which the decoder rounds down to the power of two 2,
                // producing 240x180. Images smaller than the target give 0, which the decoder
                // treats as 1.
                bmOptions.inSampleSize = scaleFactor
                val bitmapget = BitmapFactory.decodeFile(myPathName, bmOptions)
                // A null result for an existing file means it could not be decoded. Deleting it
                // lets getThumbVideo write a new thumbnail on a later bind, since it only writes
                // one when the file is absent.
                if (bitmapget == null) {//ket qua trong, co the loi godu qua nho chua co du lieu, hoac loi file
                    myFile.delete()
                    setThumbWithoutThumb(iv, IS_VIDEO_WITH_SOUND, IS_VIDEO)
                } else {
                    iv.setImageBitmap(bitmapget)
                }
            } else {
                setThumbWithoutThumb(iv, IS_VIDEO_WITH_SOUND, IS_VIDEO)
            }
        } catch (ee: Exception) {

            setThumbWithoutThumb(iv, IS_VIDEO_WITH_SOUND, IS_VIDEO)

        }
    }

    /**
     * The flags are checked in order, so a true IS_VIDEO_WITH_SOUND wins over IS_VIDEO; with both
     * false the audio icon is shown.
     */
    fun setThumbWithoutThumb(
        iv: ImageView,
        IS_VIDEO_WITH_SOUND: Boolean,
        IS_VIDEO: Boolean
    ) {
        if (IS_VIDEO_WITH_SOUND) {
            iv.setImageResource(R.drawable.ic_baseline_music_video_24)

        } else if (IS_VIDEO) {
            iv.setImageResource(R.drawable.ic_baseline_personal_video_24)


        } else {
            iv.setImageResource(R.drawable.ic_baseline_audiotrack_24)

        }

    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Every holder comes from onCreateViewHolder, which only builds PostTaskViewHolder, so
        // this cast holds.
        val postTaskViewHolder = holder as PostTaskViewHolder
        val postTask = data[position]
        // Expansion is reapplied on each bind because a recycled view keeps whatever visibility
        // and background the previous row gave it.
        if (detailTaskPosition == position) {
            postTaskViewHolder.groupButton.visibility = View.VISIBLE
            postTaskViewHolder.itemView.setBackgroundResource(R.drawable.bg7new2)
        } else {
            postTaskViewHolder.groupButton.visibility = View.GONE
            postTaskViewHolder.itemView.setBackgroundResource(R.drawable.bg7new)
        }
        // A page type outside these four leaves text and buttons as the recycled view had them;
        // the thumbnail step below still runs.
        when (AppPreferences.getTypeCurrentPage()) {
            Tools.downloadedPageType -> makeItemForDownloadedPage(postTaskViewHolder, position, postTask)
            Tools.downloadedTempPageType -> makeItemForDownloadedPage(postTaskViewHolder, position, postTask)
            Tools.downloadingPageType -> makeItemForDownloadingPage(postTaskViewHolder, position, postTask)
            Tools.searchPageType -> makeItemForSearchPage(postTaskViewHolder, position, postTask)
        }


        // Downloaded pages read the media file itself from the save or temp folder; the other
        // pages only have a cached thumbnail named after the video id in the temp folder.
        if (AppPreferences.getTypeCurrentPage() == Tools.downloadedPageType) {
            getThumbVideo(
                Tools.pathSaveBeforeQ + "/" + postTask.FILE_NAME_OUT,
                54,
                postTaskViewHolder.iv
            )
        } else if (AppPreferences.getTypeCurrentPage() == Tools.downloadedTempPageType) {
            getThumbVideo(
                Tools.pathTemBeforeQ + "/" + postTask.FILE_NAME_OUT,
                54,
                postTaskViewHolder.iv
            )

        } else {
            // In the branch below, the last argument is always true, since audio-only rows are
            // handled here. setPic's fallback is therefore the music-video icon for one-file video
            // and the plain video icon otherwise.
            if (postTask.IS_FILE_ONLY_VIDEO_OR_AUDIO == Tools.TYPE_AUDIO_ONLY_ONE_FILE) {
                postTaskViewHolder.iv.setImageResource(R.drawable.ic_baseline_audiotrack_24)
            } else {

                setPic(
                    54, postTaskViewHolder.iv,
                    Tools.pathTemBeforeQ + "/" + postTask.VIDEO_ID_ON_YOUTUBE + Tools.thumbExtension,
                    postTask.IS_FILE_ONLY_VIDEO_OR_AUDIO == Tools.TYPE_VIDEO_ONLY_ONE_FILE,
                    postTask.IS_FILE_ONLY_VIDEO_OR_AUDIO != Tools.TYPE_AUDIO_ONLY_ONE_FILE

                )
            }
        }
        // Runs after the page builder has written labelView (a date on downloaded pages, a
        // file-type note elsewhere), so the video id becomes its last line.
        postTaskViewHolder.labelView.text =
            postTaskViewHolder.labelView.text.toString() + "\n" + postTask.VIDEO_ID_ON_YOUTUBE


    }

    /**
     * Sets the flags from the file's own metadata, caches a PNG thumbnail in the temp folder, then
     * shows it through setPic, or an icon when no thumbnail exists.
     */
    fun getThumbVideo(myPathName: String, size: Int, iv: ImageView) {
        val mediaFile = File(myPathName)
        var IS_VIDEO_WITH_SOUND = false
        var IS_VIDEO = false
        var IS_AUDIO = false
        val m = MediaMetadataRetriever()
        try {
            m.setDataSource(context, Uri.fromFile(mediaFile))

            // Compared with "yes"; any other result, including null for an absent key, leaves the
            // flag false.
            IS_AUDIO = m.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) == "yes"
            IS_VIDEO = m.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO) == "yes"

            // IS_VIDEO_WITH_SOUND is true only for a file with both a video and an audio track,
            // which selects the music-video icon.
            if (IS_VIDEO && IS_AUDIO) {
                IS_VIDEO_WITH_SOUND = true
            }
            // release runs on both paths, so the retriever is freed even when setDataSource throws
            // on an unreadable file; in that case all three flags stay false.
            m.release()
        } catch (e: Exception) {
            m.release()
        }
        // The name depends only on the media file's name, so files of the same name in the save
        // and temp folders share one cached thumbnail.
        val thumbName = Tools.pathTemBeforeQ + "/" + mediaFile.name + Tools.thumbExtension
        val myFile = File(thumbName)
        // A thumbnail is built only when none is cached. A path that itself ends in thumbExtension
        // is never used as a source, so cached thumbnails listed on the temp page get no thumbnail
        // of their own.
        if (!myFile.exists() && !myPathName.endsWith(Tools.thumbExtension)) {
            try {
                if (IS_VIDEO) {
                    var bmThumbnail: Bitmap? = null
                    // From Q the File and Size overload is used; older versions use the path
                    // overload with MINI_KIND, which picks its own size.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        bmThumbnail = ThumbnailUtils.createVideoThumbnail(
                            mediaFile,
                            Size(size, size),
                            CancellationSignal()
                        )
                    } else {
                        bmThumbnail = ThumbnailUtils.createVideoThumbnail(
                            myPathName,
                            MediaStore.Video.Thumbnails.MINI_KIND
                        )
                    }
                    // The stream is opened before the null check on the bitmap, so a null
                    // thumbnail leaves an empty file; setPic then fails to decode it, deletes it
                    // and shows an icon.
                    FileOutputStream(thumbName).use { out ->
                        bmThumbnail?.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            out
                        )
                    }

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Audio thumbnails come from embedded artwork and are made only from Q; below
                    // Q nothing is written and the icon chain below is used. A file without usable
                    // artwork makes this call throw, and the empty catch leaves no thumbnail.
                    val bmThumbnail = ThumbnailUtils.createAudioThumbnail(
                        mediaFile,
                        Size(size, size),
                        CancellationSignal()
                    )
                    FileOutputStream(thumbName).use { out ->
                        bmThumbnail?.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            out
                        )
                    }
                }
            } catch (e: Exception) {
            }
        }
        // For example, an audio file with no artwork has no thumbnail and gets the audio icon
        // below, and a file the retriever could not read has all flags false and gets the generic
        // file icon.
        if (myFile.exists()) {
            setPic(54, iv, thumbName, IS_VIDEO_WITH_SOUND, IS_VIDEO)

        } else {

            if (IS_VIDEO_WITH_SOUND) {
                iv.setImageResource(R.drawable.ic_baseline_music_video_24)
            } else if (IS_VIDEO) {
                iv.setImageResource(R.drawable.ic_baseline_personal_video_24)


            } else if (IS_AUDIO) {
                iv.setImageResource(R.drawable.ic_baseline_audiotrack_24)


            } else {
                iv.setImageResource(R.drawable.ic_baseline_insert_drive_file_24)


            }
        }


    }

    /**
     * The row whose FILE_NAME_OUT is "Temp" stands for the temp folder itself rather than for a
     * file.
     */
    private fun makeItemForDownloadedPage(
        holder: PostTaskViewHolder,
        position: Int,
        postTask: Post
    ) {
        try {
            // TEMP5 must hold a number string; anything toLong cannot parse throws, and the catch
            // blanks the label.
            holder.labelView.text =
                Tools.getStringDate(postTask.TEMP5.toLong(), "HH:mm:ss, dd MMM yyyy")
        } catch (e: Exception) {
            holder.labelView.text = ""
        }
        holder.progressBar.visibility = View.GONE
        if (postTask.FILE_NAME_OUT == "Temp") {
            val tempFolder = File(Tools.pathTemBeforeQ)
            if (tempFolder.exists()) {
                // Counts every entry in the folder, cached thumbnails included.
                holder.contentView.text = tempFolder.list().size.toString() + " files"

            } else {
                holder.contentView.text = "0 files"
            }
            holder.titleView.text = "Folder Temp"
            // The blank captions leave only the open-folder command for this row.
            holder.b1.text = ""
            holder.b2.text = ""
            holder.b3.text = ""
            holder.b4.text = Tools.button_OpenTemp


        } else {
            holder.titleView.text = postTask.TEMP1 + " " + postTask.FILE_NAME_OUT
            // One builder serves both downloaded pages; the page type decides which folder the
            // size is read from and which delete and open commands appear.
            if (AppPreferences.getTypeCurrentPage() == Tools.downloadedTempPageType) {
                val myFile = File(Tools.pathTemBeforeQ + "/" + postTask.FILE_NAME_OUT)
                holder.contentView.text = "Downloaded " + getFileSize(myFile.length())
                holder.b1.text = Tools.button_SearchDownload
                holder.b2.text = Tools.button_DeleteDownloadedTemp
                // Cached thumbnails in the temp folder get no copy command, only search, delete
                // and open.
                holder.b3.text = if (postTask.FILE_NAME_OUT
                        .endsWith(Tools.thumbExtension)
                ) "" else Tools.button_CopyToSave
                holder.b4.text = Tools.button_OpenFileTemp

            } else {
                val myFile = File(Tools.pathSaveBeforeQ + "/" + postTask.FILE_NAME_OUT)
                holder.contentView.text = "Downloaded " + getFileSize(myFile.length())
                holder.b1.text = Tools.button_SearchDownload
                holder.b2.text = Tools.button_DeleteDownloaded
                holder.b3.text = ""
                holder.b4.text = Tools.button_OpenFile
            }

        }


    }

    /**
     * Chooses the row state by checking, in order, whether the file is already in the save folder,
     * then whether either stream is marked status_Download_Exist_For_New_LINK; otherwise it offers
     * a download.
     */
    private fun makeItemForSearchPage(
        holder: PostTaskViewHolder,
        position: Int,
        postTask: Post
    ) {
        // All four captions are cleared first, so no command left on a recycled row survives a
        // branch that sets fewer of them.
        holder.b1.text = ""
        holder.b2.text = ""
        holder.b3.text = ""
        holder.b4.text = ""
        holder.titleView.text = postTask.TEMP1 + " " + postTask.FILE_NAME_OUT
        val myFile = File(Tools.pathSaveBeforeQ + "/" + postTask.FILE_NAME_OUT)
        var content = ""

        // Reset before the branches because only the in-download branch switches the bar to
        // indeterminate.
        holder.progressBar.isIndeterminate = false
        if (myFile.exists()) {
            content = "File DOWNLOADED " + getFileSize(myFile.length()) + "."
            holder.b1.text = Tools.button_ViewOnline
            holder.b2.text = Tools.button_DownloadAgain
            holder.b3.text = Tools.button_GotoDownloaded
            holder.b4.text = Tools.button_OpenFile
            holder.progressBar.visibility = View.GONE
        } else if ((postTask.DOWNLOAD_STATUS_VIDEO == Tools.status_Download_Exist_For_New_LINK) ||
            (postTask.DOWNLOAD_STATUS_AUDIO == Tools.status_Download_Exist_For_New_LINK)
        ) {
            holder.b1.text = ""
            holder.b2.text = Tools.button_DownloadAgain
            holder.b3.text = Tools.button_ViewOnline
            holder.b4.text = Tools.button_GotoDownload
            holder.progressBar.isIndeterminate = true
            holder.progressBar.visibility = View.VISIBLE
            content = "File in Download Mode."
        } else {
            holder.progressBar.visibility = View.GONE

            holder.b1.text = ""
            holder.b2.text = Tools.button_Download
            holder.b3.text = ""
            holder.b4.text = Tools.button_ViewOnline
            content = "Click to Download."
        }
        holder.contentView.text = content
        holder.labelView.text =
            if (postTask.IS_FILE_ONLY_VIDEO_OR_AUDIO == Tools.TYPE_AUDIO_ONLY_ONE_FILE) {
                "\nThis is audio file."
            } else if (postTask.IS_FILE_ONLY_VIDEO_OR_AUDIO == Tools.TYPE_VIDEO_ONLY_ONE_FILE) {
                "\nThis is video file."
            } else {
                "\nThis video has no sound, the app will try to create a video with sound after downloading."
            }


    }

    /**
     * A file already in the save folder gets removal and open commands; otherwise
     * getDownloadStatus reads DownloadManager and sets the status text, b4 and the progress style.
     */
    private fun makeItemForDownloadingPage(
        holder: PostTaskViewHolder,
        position: Int,
        postTask: Post
    ) {
        holder.b1.text = ""
        holder.b2.text = ""
        holder.b3.text = ""
        holder.b4.text = ""
        holder.titleView.text = postTask.TEMP1 + " " + postTask.FILE_NAME_OUT
        val myFile = File(Tools.pathSaveBeforeQ + "/" + postTask.FILE_NAME_OUT)
        var content = ""
        // Shown by default and hidden only when the finished file exists, so an unfinished row
        // always shows a bar.
        holder.progressBar.visibility = View.VISIBLE
        holder.progressBar.isIndeterminate = false
        if (myFile.exists()) {
            content = "File DOWNLOADED " + getFileSize(myFile.length()) + "."
            holder.b1.text = Tools.button_RemoveDownload
            holder.b2.text = Tools.button_GetLinkAgain
            holder.b3.text = Tools.button_DeleteDownloaded
            holder.b4.text = Tools.button_OpenFile
            holder.progressBar.visibility = View.GONE
            holder.contentView.text = content
        } else {
            holder.b1.text = Tools.button_CancelDownload
            holder.b2.text = Tools.button_ViewOnline
            holder.b3.text = Tools.button_GetLinkAgain

            getDownloadStatus(holder, postTask)
        }

        holder.labelView.text =
            if (postTask.IS_FILE_ONLY_VIDEO_OR_AUDIO == Tools.TYPE_AUDIO_ONLY_ONE_FILE) {
                "\nThis is audio file."
            } else if (postTask.IS_FILE_ONLY_VIDEO_OR_AUDIO == Tools.TYPE_VIDEO_ONLY_ONE_FILE) {
                "\nThis is video file."
            } else {
                "\nThis video has no sound, the app will try to create a video with sound after downloading."
            }


    }

    /**
     * Picks the largest unit the length strictly exceeds and truncates: 1024 bytes gives "1024 B",
     * 1536 gives "1 KB", 5,242,880 gives "5 MB", and 1,610,612,736 gives "1 GB".
     */
    private fun getFileSize(myFileLength: Long): String {
        return if (myFileLength > 1024L * 1024L * 1024) {
            "" + myFileLength / 1024 / 1024 / 1024 + " GB"
        } else if (myFileLength > 1024L * 1024) {
            "" + myFileLength / 1024 / 1024 + " MB"
        } else if (myFileLength > 1024L) {
            "" + myFileLength / 1024 + " KB"
        } else {
            "$myFileLength B"
        }
    }

    /**
     * Queries DownloadManager twice, for the video id and then the audio id, and appends one
     * section per stream to a single status string. For example, a video running at 5,242,880 of
     * 10,485,760 bytes with a finished audio of 3,145,728 bytes gives "VIDEO  RUNNING 50%:
     * 5MB/10MB. AUDIO  SUCCESSFUL 100%: 3MB/3MB.", an indeterminate bar and an empty b4.
     */
    fun getDownloadStatus(holder: PostTaskViewHolder, postTasks: Post) {
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        var status = ""
        var isDownloadVideoFailed = false
        var isDownloadAudioFailed = false

        var isDownloadPaused = false
        var iconRunPending = false
        var IS_VIDEO = false
        var IS_AUDIO = false
        try {
            // The id string is parsed with toLong; one that does not parse throws into the catch
            // below, which marks both streams failed.
            val query =
                DownloadManager.Query().setFilterById(postTasks.DOWNLOAD_ANDROID_ID_VIDEO.toLong())
            val cursor: Cursor? = manager.query(query)
            // No row for the id, for example after the download was removed from DownloadManager,
            // marks both streams failed here; the audio query below clears its own flag again if
            // it finds a row.
            if (cursor != null && cursor.moveToNext()) {
                // "status", "bytes_so_far" and "total_size" are the DownloadManager column names
                // behind COLUMN_STATUS, COLUMN_BYTES_DOWNLOADED_SO_FAR and
                // COLUMN_TOTAL_SIZE_BYTES.
                val statusInt: Int = cursor.getInt(cursor.getColumnIndex("status"))
                cursor.moveToFirst()
                val downloaded = cursor.getInt(cursor.getColumnIndex("bytes_so_far"))
                val total = cursor.getInt(cursor.getColumnIndex("total_size"))
                cursor.close()
/////////////////video

                var progress = downloaded * 100.toLong() / total

                status = "VIDEO "
                when (statusInt) {
                    DownloadManager.STATUS_FAILED -> {
                        isDownloadVideoFailed = true
                        status += " FAILED $progress%: "
                    }
                    DownloadManager.STATUS_PENDING -> {
                        iconRunPending = true
                        status += " PENDING $progress%: "

                    }
                    DownloadManager.STATUS_PAUSED -> {
                        status += " PAUSED $progress%: "
                        isDownloadPaused = true
                    }
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        // Only a successful video download sets IS_VIDEO, which later decides the
                        // refresh caption on b4.
                        IS_VIDEO = true
                        status += " SUCCESSFUL $progress%: "
                    }
                    DownloadManager.STATUS_RUNNING -> {
                        iconRunPending = true

                        status += " RUNNING $progress%: "


                    }
                }
                // Appends the sizes in getPercentSize form, such as 5MB/10MB.
                status += getPercentSize(downloaded.toLong(), total.toLong()) + "."

            } else {
                cursor?.close()
                isDownloadVideoFailed = true
                isDownloadAudioFailed = true
                status = "$status FAILED."
            }
        } catch (ex: Exception) {
            isDownloadVideoFailed = true
            isDownloadAudioFailed = true
        }

////////////voice

        try {
            val query =
                DownloadManager.Query().setFilterById(postTasks.DOWNLOAD_ANDROID_ID_AUDIO.toLong())
            val cursor: Cursor? = manager.query(query)
            if (cursor != null && cursor.moveToNext()) {
                val statusInt: Int = cursor.getInt(cursor.getColumnIndex("status"))
                cursor.moveToFirst()
                val downloaded = cursor.getInt(cursor.getColumnIndex("bytes_so_far"))
                val total = cursor.getInt(cursor.getColumnIndex("total_size"))
                cursor.close()
                var progress = downloaded * 100.toLong() / total

                // A row found for the audio id overrides any failure flag the video branch set for
                // a missing video row.
                isDownloadAudioFailed = false
                status += " AUDIO "
                when (statusInt) {
                    DownloadManager.STATUS_FAILED -> {
                        isDownloadAudioFailed = true
                        status += " FAILED $progress%: "

                    }
                    DownloadManager.STATUS_PAUSED -> {
                        status += " PAUSED $progress%: "
                        isDownloadPaused = true
                    }
                    DownloadManager.STATUS_PENDING -> {
                        iconRunPending = true

                        status += " PENDING $progress%: "

                    }
                    DownloadManager.STATUS_RUNNING -> {
                        iconRunPending = true
                        status += " RUNNING $progress%: "


                    }
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        IS_AUDIO = true
                        status += " SUCCESSFUL $progress%: "
                    }
                }
                status += getPercentSize(downloaded.toLong(), total.toLong()) + "."
            } else {
                cursor?.close()
                isDownloadAudioFailed = true
                status += " FAILED."
            }
        } catch (ex: Exception) {
            // an error while reading the audio download does not by itself offer a retry
        }

        // A paused download is offered the retry command, the same as a failed one.
        val isDownloadSomeFileFailed =
            (isDownloadVideoFailed || isDownloadAudioFailed || isDownloadPaused)

        holder.b4.text = if (isDownloadSomeFileFailed) Tools.button_RetryDownload else ""
        // The bar spins while either stream is pending or running; otherwise it is determinate.
        holder.progressBar.isIndeterminate = iconRunPending
        holder.contentView.text = status

        // These checks run after the retry caption and replace it when they match, so a one-file
        // video whose video download succeeded shows the refresh command even if the audio query
        // failed.
        if ((postTasks.IS_FILE_ONLY_VIDEO_OR_AUDIO == Tools.TYPE_VIDEO_ONLY_ONE_FILE) && IS_VIDEO) { //chi download video neu  dang la video

            holder.b4.text = Tools.button_RefreshDownloadVi
        } else if ((postTasks.IS_FILE_ONLY_VIDEO_OR_AUDIO == Tools.TYPE_AUDIO_ONLY_ONE_FILE) && IS_AUDIO) { //chi download vaudio neu  dang la audio

            holder.b4.text = Tools.button_RefreshDownloadAu

        } else if ((IS_AUDIO) && (IS_VIDEO)) {

            // Both streams successful selects the combining refresh command, whatever the file
            // type.
            holder.b4.text = Tools.button_RefreshDownloadMux

        }

        if ((postTasks.DOWNLOAD_STATUS_AUDIO == Tools.status_Download_Completed) &&
            (postTasks.DOWNLOAD_STATUS_VIDEO == Tools.status_Download_Completed)
        ) {
        }
    }

    /**
     * Same units as getFileSize, written as downloaded/total; 5,242,880 of 10,485,760 bytes gives
     * "5MB/10MB".
     */
    fun getPercentSize(downloaded: Long, total: Long): String {
        var per = if (downloaded > 1024L * 1024L * 1024) {
            "" + downloaded / 1024 / 1024 / 1024 + "GB/"
        } else if (downloaded > 1024L * 1024) {
            "" + downloaded / 1024 / 1024 + "MB/"
        } else if (downloaded > 1024L) {
            "" + downloaded / 1024 + "KB/"
        } else {
            "${downloaded}B/"
        }
        // total uses the same strict thresholds on its own, so the two halves can differ in unit:
        // 900 of 2048 bytes gives "900B/2KB".
        per += if (total > 1024L * 1024L * 1024) {
            "" + total / 1024 / 1024 / 1024 + "GB"
        } else if (total > 1024L * 1024) {
            "" + total / 1024 / 1024 + "MB"
        } else if (total > 1024L) {
            "" + total / 1024 + "KB"
        } else {
            "${total}B"
        }
        return per
    }

    /**
     * An inner class, so its click handlers can reach data, the listeners, detailTaskPosition and
     * notifyDataSetChanged of the enclosing adapter.
     */
    inner class PostTaskViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val iv: ImageView
        val titleView: TextView
        val contentView: TextView
        val groupButton: View
        val labelView: TextView
        val progressBar: ProgressBar
        val b1: Button
        val b2: Button
        val b3: Button
        val b4: Button

        init {
            // Views are looked up once per holder and reused on every bind.
            titleView = itemView.findViewById(R.id.textView)
            contentView = itemView.findViewById(R.id.textView2)
            groupButton = itemView.findViewById(R.id.groupButton)
            labelView = itemView.findViewById(R.id.textView18)
            progressBar = itemView.findViewById(R.id.progressBar)
            b1 = itemView.findViewById(R.id.button1)
            b2 = itemView.findViewById(R.id.button2)
            b3 = itemView.findViewById(R.id.button3)
            b4 = itemView.findViewById(R.id.button4)
            iv = itemView.findViewById(R.id.imageView2)
            // adapterPosition is read at click time, so the Post handed over is the one now at
            // this row even after the list has changed.
            itemView.setOnClickListener {
                if (onButtonClickListener != null) {
                    onButtonClickListener!!.onButtonClicked(
                        data[adapterPosition],
                        "0"
                    )
                }
                // Tapping the expanded row collapses it; tapping another row moves the expansion
                // there, so at most one row is open.
                detailTaskPosition =
                    if (detailTaskPosition != adapterPosition) adapterPosition else -1
                // Rebinds every row rather than only the two that changed, which also re-runs file
                // checks and DownloadManager queries for each visible row.
                notifyDataSetChanged()
            }
            // b1 to b4 follow one pattern: pass the button's current caption to the listener, then
            // collapse the expanded row and rebind.
            b2.setOnClickListener {
                if (onButtonClickListener != null) {
                    onButtonClickListener!!.onButtonClicked(
                        data[adapterPosition],
                        b2.text.toString()
                    )
                }
                detailTaskPosition = -1
                notifyDataSetChanged()
            }
            b4.setOnClickListener {
                if (onButtonClickListener != null) {
                    onButtonClickListener!!.onButtonClicked(
                        data[adapterPosition],
                        b4.text.toString()
                    )
                }
                detailTaskPosition = -1
                notifyDataSetChanged()
            }
            b1.setOnClickListener {
                if (onButtonClickListener != null) {
                    onButtonClickListener!!.onButtonClicked(
                        data[adapterPosition],
                        b1.text.toString()
                    )
                }
                detailTaskPosition = -1
                notifyDataSetChanged()
            }
            b3.setOnClickListener {
                if (onButtonClickListener != null) {
                    onButtonClickListener!!.onButtonClicked(
                        data[adapterPosition],
                        b3.text.toString()
                    )
                }
                detailTaskPosition = -1
                notifyDataSetChanged()
            }
            itemView.setOnLongClickListener {
                if (onButtonLongClickListener != null) {
                    onButtonLongClickListener!!.onButtonLongClicked(
                        data[adapterPosition],
                        0
                    )
                }
                // Returns false, so the long press is reported as not consumed.
                false
            }
        }
    }

    fun setData(newData: List<Post>) {
        if (data != null) {
            // Must run before clear: the callback holds the same list object as data, and clearing
            // it first would make the diff see an empty old list.
            val diffResult: DiffUtil.DiffResult =
                DiffUtil.calculateDiff(PostDiffCallback(data, newData))
            (data as MutableList<Post>).clear()
            (data as MutableList<Post>).addAll(newData)
            // Dispatched after the list holds the new items, so rebinds triggered by the updates
            // read the new content.
            diffResult.dispatchUpdatesTo(this)
        } else {
            // first initialization
            data = newData
        }

    }

    /**
     * Rows match by Post.id; a matched pair whose equals returns false is reported as changed and
     * rebound.
     */
    inner class PostDiffCallback(
        private val oldPosts: List<Post>,
        private val newPosts: List<Post>
    ) :
        DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldPosts.size
        }

        override fun getNewListSize(): Int {
            return newPosts.size
        }

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            return oldPosts[oldItemPosition].id == newPosts[newItemPosition].id
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            return (oldPosts[oldItemPosition]
                .equals(newPosts[newItemPosition]))
        }
    }
}
