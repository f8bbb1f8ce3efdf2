/*
 * Runs as a queued background service that finishes downloads. Given a temporary file name, it
 * looks up the matching database rows and moves the downloaded file from the temporary folder into
 * the save folder. For downloads split into separate video and audio files, it records which half
 * has arrived, and once both have, muxes them into one MP4 with MediaExtractor and MediaMuxer.
 * Within that path, muxingSimple picks the output path and calls muxing, whose local finishMuxing
 * runs in a finally block to check the result with hasPlayVideo and rename files. Callers queue
 * work with startActionFoo, which onHandleIntent routes to handleActionFoo.
 */
package le.haitamfivehaiko.getyoudownloader

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.provider.MediaStore
import android.util.Log
import android.util.Size
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Calendar
import le.haitamfivehaiko.getyoudownloader.Tools.Companion.CANNOTMUXMuxing
import le.haitamfivehaiko.getyoudownloader.Tools.Companion.CANNOTPLAYMuxing
import le.haitamfivehaiko.getyoudownloader.Tools.Companion.noCompletedMuxing
import le.haitamfivehaiko.getyoudownloader.Tools.Companion.noSoundPrefix
import le.haitamfivehaiko.getyoudownloader.Tools.Companion.pathSaveBeforeQ
import le.haitamfivehaiko.getyoudownloader.Tools.Companion.pathTemBeforeQ
import le.haitamfivehaiko.getyoudownloader.Tools.Companion.preFixForCompile
import le.haitamfivehaiko.getyoudownloader.Tools.Companion.preFixForCompileExistName
import le.haitamfivehaiko.getyoudownloader.Tools.Companion.refixVideoAudioCompletedChangeName
import le.haitamfivehaiko.getyoudownloader.Tools.Companion.status_Download_Completed
import le.haitamfivehaiko.getyoudownloader.Tools.Companion.type_completed
import le.haitamfivehaiko.getyoudownloader.db.Post
import le.haitamfivehaiko.getyoudownloader.db.PostsDatabase

/**
 * IntentService handles queued intents one at a time on a single worker thread, so the file moves
 * and database calls here run off the main thread and do not overlap with each other.
 */
class MyIntentService : IntentService("MyIntentService") {

    /**
     * Routes by action string. Both actions read two string extras, and the !! checks throw if
     * either is missing. An intent with no action or an unknown action does nothing.
     */
    override fun onHandleIntent(intent: Intent?) {
        when (intent?.action) {
            ACTION_FOO -> {
                val param1 = intent.getStringExtra(EXTRA_PARAM1)
                val param2 = intent.getStringExtra(EXTRA_PARAM2)
                handleActionFoo(param1!!, param2!!)
            }
            ACTION_BAZ -> {
                val param1 = intent.getStringExtra(EXTRA_PARAM1)
                val param2 = intent.getStringExtra(EXTRA_PARAM2)
                handleActionBaz(param1!!, param2!!)
            }
        }
    }

    /**
     * Handle action Foo in the provided background thread with the provided
     * parameters.
     */
    private fun handleActionFoo(tempName: String, param2: String) {
        val db = PostsDatabase.getInstance(this)
        val daotemp = db!!.postDao()
        // The last four characters of tempName are cut before the lookup, so a name like abc.mp4
        // searches for abc. A name shorter than four characters makes substring throw.
        val posts = daotemp.getItemDownloadByTempName(tempName.substring(0, tempName.length - 4))
        // The downloaded file sits in the temporary folder under its full name, extension
        // included.
        val file = File("${pathTemBeforeQ}/$tempName")
         Log.d("ajsdjahdkkadkj", "fiel exist myintentservice")
        Log.d("ajsdjahdkkadkj", "myintentservice")
        Log.d("ajsdjahdkkadkj",  tempName.substring(0, tempName.length - 4))
        // With no matching rows nothing happens and the temporary file stays where it is.
        if (posts.isNotEmpty()) {
            Log.d("ajsdjahdkkadkj", "post not null")
            Log.d("ajsdjahdkkadkj", posts.size.toString())
            for (post in posts){
                // Single-file audio download: the file is moved unchanged into the save folder
                // under the row's output name.
                if (post.IS_FILE_ONLY_VIDEO_OR_AUDIO == Tools.TYPE_AUDIO_ONLY_ONE_FILE) {
                    if (file.exists()) {
                        // The audio extension is appended only when the output name lacks it, so a
                        // name that already ends with it is not doubled.
                        if (!post.FILE_NAME_OUT.endsWith(post.AUDIOEXTENSION)) post.FILE_NAME_OUT =
                            post.FILE_NAME_OUT + post.AUDIOEXTENSION
                        val fileNew =
                            File("${Tools.pathSaveBeforeQ}/${post.FILE_NAME_OUT}")
                        // renameTo reports failure by returning false rather than throwing; in
                        // that case the row stays in the database and no notification is posted.
                        val success = file.renameTo(fileNew)
                        if (success) {
                            Tools.setNotification(
                                this,
                                null,
                                R.drawable.searchnew,
                                pathSaveBeforeQ,
                                post.FILE_NAME_OUT,
                                "${Tools.pathSaveBeforeQ}/${post.FILE_NAME_OUT}",
                                type_completed,
                                Calendar.getInstance().timeInMillis
                            )
                            // The row is deleted only after a successful move, so a failed move
                            // leaves the row for a later intent with the same temporary name.
                            daotemp.delete(post)
                            open_file(
                                "${Tools.pathSaveBeforeQ}/${post.FILE_NAME_OUT}",
                                this
                            )
                        }
                    }
                } else if (post.IS_FILE_ONLY_VIDEO_OR_AUDIO == Tools.TYPE_VIDEO_ONLY_ONE_FILE) {
                    if (file.exists()) {
                        if (!post.FILE_NAME_OUT.endsWith(post.VIDEOEXTENSION)) post.FILE_NAME_OUT =
                            post.FILE_NAME_OUT + post.VIDEOEXTENSION
                        val fileNew =
                            File("${Tools.pathSaveBeforeQ}/${post.FILE_NAME_OUT}")
                        val success = file.renameTo(fileNew)
                        if (success) {
                            Tools.setNotification(
                                this,
                                null,
                                R.drawable.searchnew,
                                pathSaveBeforeQ,
                                post.FILE_NAME_OUT,
                                "${Tools.pathSaveBeforeQ}/${post.FILE_NAME_OUT}",
                                type_completed,
                                Calendar.getInstance().timeInMillis
                            )
                            daotemp.delete(post)
                            open_file(
                                "${Tools.pathSaveBeforeQ}/${post.FILE_NAME_OUT}",
                                this
                            )
                        }
                    }
                } else if (post.IS_FILE_ONLY_VIDEO_OR_AUDIO == Tools.TYPE_VIDEO_AND_AUDIO_TWO_FILE) {
                    // Two-file download: each half arrives in its own intent. Its temp file is
                    // first renamed with the completed-name prefix in the same folder, e.g. a.mp4
                    // becomes the prefix followed by a.mp4, which marks that half as finished on
                    // disk.
                    val tmpNamechangeVideoAudio = Tools.refixVideoAudioCompletedChangeName + tempName
                    val completedFile = File("${pathTemBeforeQ}/$tmpNamechangeVideoAudio")
                    Log.d("sdafasfasfasf", "1")
                    if (file.exists()) {
                        Log.d("sdafasfasfasf", "2")
                        // The rename happens only once. If a completed copy already exists, the
                        // fresh file is left in place and the existing copy is used.
                        if (!completedFile.exists()) file.renameTo(completedFile)
                        if (completedFile.exists()) {
                            if (!post.FILE_NAME_OUT.endsWith(post.VIDEOEXTENSION)) post.FILE_NAME_OUT =
                                post.FILE_NAME_OUT + post.VIDEOEXTENSION

                            // The completed file's extension decides which half's status is set.
                            // The video and audio intents therefore each set one flag on the same
                            // row and write it back with update.
                            if (tmpNamechangeVideoAudio.endsWith(post.VIDEOEXTENSION)) post.DOWNLOAD_STATUS_VIDEO =
                                status_Download_Completed
                            if (tmpNamechangeVideoAudio.endsWith(post.AUDIOEXTENSION)) post.DOWNLOAD_STATUS_AUDIO =
                                status_Download_Completed
                            daotemp.update(post)
                        }
                    }
                    // This block also runs when the incoming file is already gone, as long as its
                    // completed copy exists, so a repeated intent can still carry the work
                    // forward.
                    if (completedFile.exists()) {
                        Log.d("sdafasfasfasf", "3")
                        // When TEMP2 equals the no-sound video label, only the video half is
                        // wanted. It is moved straight to the save folder with the no-sound prefix
                        // and without the completed prefix, and the method returns without muxing
                        // or visiting any remaining rows.
                        if (tmpNamechangeVideoAudio.endsWith(post.VIDEOEXTENSION) && post.TEMP2 == getString(
                                R.string.download_video_no_sound)) {
                            Log.d("sdafasfasfasf", "4")
                            val fileNew =
                                File(
                                    "${pathSaveBeforeQ}/${Tools.noSoundPrefix}${
                                        tmpNamechangeVideoAudio.replace(
                                            Tools.refixVideoAudioCompletedChangeName,
                                            ""
                                        )
                                    }"
                                )
                            completedFile.renameTo(fileNew)
                            PostsDatabase.getInstance(this)!!.postDao().delete(
                                post
                            )
                            open_file(fileNew.absolutePath, applicationContext)
                            Tools.setNotification(
                                this,
                                null,
                                R.drawable.searchnew,
                                pathSaveBeforeQ,
                                fileNew.name,
                                fileNew.absolutePath,
                                type_completed,
                                Calendar.getInstance().timeInMillis
                            )
                            return
                        } else if (tmpNamechangeVideoAudio.endsWith(post.AUDIOEXTENSION) && post.TEMP2 == getString(
                                R.string.download_video_no_sound)) {
                            // For a no-sound download the audio half is not needed, so its
                            // completed copy is deleted when it arrives.
                            completedFile.delete()
                        }
                        // Muxing starts only on the intent that finds both flags set, which is the
                        // one for whichever half arrives second. The title passed on has both
                        // extensions removed, leaving the prefixed stem shared by both completed
                        // halves.
                        if (post.DOWNLOAD_STATUS_AUDIO == Tools.status_Download_Completed && post.DOWNLOAD_STATUS_VIDEO == Tools.status_Download_Completed) {
                            Log.d("sdafasfasfasf", "5")
                            muxingSimple(
                                post, tmpNamechangeVideoAudio.replace(
                                    post.VIDEOEXTENSION,
                                    ""
                                ).replace(post.AUDIOEXTENSION, ""), this
                            )
                        }
                    }
                }
            }
        }
    }
    @Throws(IOException::class)
    fun getThumbVideo(file: File, size: Size) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // May throw an IOException
            val thumbnailMatchSize = ThumbnailUtils.createVideoThumbnail(
                file, size, CancellationSignal())
        } else {
            @Suppress("DEPRECATION")
            val thumbnailOldStyle = ThumbnailUtils.createVideoThumbnail(
                file.absolutePath, MediaStore.Images.Thumbnails.MINI_KIND
            )
        }
    }
    /**
     * Builds the two input paths from the stem with fixed .mp4 and .m4a extensions, and does
     * nothing unless both files exist in the temporary folder. The output goes to the save folder
     * with the completed prefix stripped. If a file with that bare name already exists there,
     * preFixForCompileExistName is appended; otherwise preFixForCompile is appended.
     */
    fun muxingSimple(post: Post,title:String,context: Context) {
        val file1 = File(pathTemBeforeQ + "/" + title + ".mp4")
        val file2 = File(pathTemBeforeQ + "/" + title + ".m4a")
        val video = file1.path
        val audio = file2.path
        if (file1.exists() && file2.exists()) {
            var outPath = File(pathSaveBeforeQ + "/" + title.replace(Tools.refixVideoAudioCompletedChangeName, "")).path
            val file3 = File(outPath)
            if (file3.exists()) {
                outPath = outPath + preFixForCompileExistName
            } else outPath=outPath+preFixForCompile
            muxing(post, video, audio, outPath, context)
        }
    }

    /**
     * Copies track 0 of the video file and track 0 of the audio file into a new MPEG-4 file at
     * muxedPath, writing all video samples before any audio sample. Errors are logged, not thrown.
     * finishMuxing runs in the finally block whether or not the copy completed.
     */
    private fun muxing(
        post:Post,
        videoPath: String,
        audioPath: String,
        outPath: String,
        context: Context
    ) {
        // muxedPath is a var because finishMuxing replaces it with the extension-free stem when
        // the result is rejected.
        var muxedPath = outPath.replace(noSoundPrefix, "")
        // Keeps the muxed file if it plays, otherwise renames the parts and reports the failure.
        fun finishMuxing(){
            val fileAudio = File(audioPath)
            val fileVideo = File(videoPath)
            val fileMuxed = File(muxedPath)
            // There are three outcomes. A non-empty file that reports a video track is kept, and
            // both inputs are deleted. A non-empty file without a video track is renamed with
            // CANNOTPLAYMuxing, and the video input is renamed with noCompletedMuxing beside it. A
            // missing or empty file leaves only the video input, renamed with both failure
            // suffixes. In all three cases a notification is posted and the row is deleted.
            if (fileMuxed.exists()&&fileMuxed.length()>0) {
             if (hasPlayVideo(context,fileMuxed)){
                 fileAudio.delete()
                    fileVideo.delete()
                 open_file(muxedPath,context)
                 Tools.setNotification(
                         this,
                         null,
                         R.drawable.searchnew,
                         pathSaveBeforeQ,
                         fileMuxed.name.replace(refixVideoAudioCompletedChangeName,""),
                         muxedPath,
                         type_completed,
                         Calendar.getInstance().timeInMillis
                 )
                }else{
                 // Both of the row's extensions are removed from outPath, and then each failure
                 // suffix is followed by the video extension.
                 muxedPath=outPath.replace(post.VIDEOEXTENSION,"").replace(post.AUDIOEXTENSION,"")
                 fileVideo.renameTo(File("${muxedPath}${noCompletedMuxing}${post.VIDEOEXTENSION}"))
                 Log.d("canotcopliexxx", "Can't service complile video.")
                 fileMuxed.renameTo(File("${muxedPath}${CANNOTPLAYMuxing}${post.VIDEOEXTENSION}"))
                 // On this path the notification points at the renamed video input rather than at
                 // the unplayable muxed file.
                 Tools.setNotification(
                         this,
                         null,
                         R.drawable.searchnew,
                         pathSaveBeforeQ,
                         fileMuxed.name.replace(refixVideoAudioCompletedChangeName,""),
                         "${muxedPath}${noCompletedMuxing}${post.VIDEOEXTENSION}",
                         type_completed,
                         Calendar.getInstance().timeInMillis
                 )
             }
                val db = PostsDatabase.getInstance(this)
                val daotemp = db!!.postDao()
                daotemp.delete(
                    post
                )
            } else {
                muxedPath=outPath.replace(post.VIDEOEXTENSION,"").replace(post.AUDIOEXTENSION,"")
                fileVideo.renameTo(File("${muxedPath}${CANNOTMUXMuxing}${noCompletedMuxing}${post.VIDEOEXTENSION}"))
                Log.d("canotcopliexxx", "Can't service complile video.")
                Tools.setNotification(
                    context,
                    null,
                    R.drawable.searchnew,
                    pathSaveBeforeQ,
                    fileMuxed.name.replace(refixVideoAudioCompletedChangeName,""),
                    "${muxedPath}${CANNOTMUXMuxing}${noCompletedMuxing}${post.VIDEOEXTENSION}",
                    type_completed,
                    Calendar.getInstance().timeInMillis
                )
                val db = PostsDatabase.getInstance(this)
                val daotemp = db!!.postDao()
                daotemp.delete(
                    post
                )
            }
        }
       // The extractors are created before the try, so the finally block can release both even
       // when setDataSource or the muxer setup throws.
       val videoExtractor = MediaExtractor()
       val audioExtractor = MediaExtractor()
       try {
           val fileMuxed = File(muxedPath)
           fileMuxed.createNewFile()
           videoExtractor.setDataSource(videoPath)
           audioExtractor.setDataSource(audioPath)
           val mediaMuxer = MediaMuxer(
               fileMuxed.absolutePath,
               MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4
           )
           // Only track 0 of each input is selected and added; any further tracks in either file
           // are not copied.
           videoExtractor.selectTrack(0)
           val inputFormat = videoExtractor.getTrackFormat(0)
           val writeVideoTrackIndex = mediaMuxer.addTrack(inputFormat)

           audioExtractor.selectTrack(0)
           val inputFormatAudio = audioExtractor.getTrackFormat(0)
           // Both tracks are added before start(), as MediaMuxer requires. The returned indices
           // route each written sample to its track.
           val writeAudioTrackIndex = mediaMuxer.addTrack(inputFormatAudio)

           // Each sample is read after a 100-byte offset, so the video buffer grows to the track's
           // largest sample where its format gives that size.
           val maxVideoSample = if (inputFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) inputFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) else 0
           // Worked size: if the largest sample is 400000 bytes, the buffer is 400100 bytes. With
           // no size key, or a smaller value, it stays at 262144 bytes. The audio buffer is fixed
           // at 262144 bytes.
           var byteBuffer = ByteBuffer.allocate(maxOf(1024 * 256, maxVideoSample + 100))
           var audioByteBuffer = ByteBuffer.allocate(1024 * 256)

           val videoBufferInfo = MediaCodec.BufferInfo()
           val audioBufferInfo = MediaCodec.BufferInfo()

           // Seeking to 0 places both extractors at their first sync sample before any reads.
           videoExtractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
           audioExtractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC)

           // start() must come after every addTrack call and before the first writeSampleData.
           mediaMuxer.start()
           var videoSampleCount = 0
           var videoInputEnded = false
           // The loop repeats only the video phase, via continue. Once video has ended it falls
           // through to the audio phase, then stops the muxer and breaks, so the audio phase runs
           // at most once.
           while (true) {
               // Copy every video sample first, then all audio samples
               if (!videoInputEnded) {
                   videoBufferInfo.offset = 100
                   // readSampleData returns a negative size at the end of the stream, and that
                   // ends the video phase.
                   videoBufferInfo.size = videoExtractor.readSampleData(byteBuffer, 100)
                   if (videoBufferInfo.size < 0 || audioBufferInfo.size < 0) {
                       Log.d("FragmentActivity.TAG", "saw input EOS.")
                       videoInputEnded = true
                       videoBufferInfo.size = 0
                   } else {
                       // Timestamps and flags are taken from the extractor unchanged, so sample
                       // timing and sync markers in the output follow the input.
                       videoBufferInfo.presentationTimeUs = videoExtractor.sampleTime
                       videoBufferInfo.flags = videoExtractor.sampleFlags
                       mediaMuxer.writeSampleData(writeVideoTrackIndex, byteBuffer, videoBufferInfo)
                       // advance moves to the next sample; without it the same sample would be
                       // read again on every pass.
                       videoExtractor.advance()
                       videoSampleCount++
                   }
                   continue
               }
               var audioInputEnded = false
               // The audio loop ends at the first negative read, when the flag is set and break
               // leaves the loop.
               while (!audioInputEnded) {
                   audioBufferInfo.offset = 100
                   audioBufferInfo.size =
                       audioExtractor.readSampleData(audioByteBuffer, 100)
                   if (videoBufferInfo.size < 0 || audioBufferInfo.size < 0) {
                       Log.d("FragmentActivity.TAG", "saw input EOS.")
                       audioInputEnded = true
                       audioBufferInfo.size = 0
                       break
                   } else {
                       audioBufferInfo.presentationTimeUs = audioExtractor.sampleTime
                       audioBufferInfo.flags = audioExtractor.sampleFlags
                       mediaMuxer.writeSampleData(
                           writeAudioTrackIndex,
                           audioByteBuffer,
                           audioBufferInfo
                       )
                       audioExtractor.advance()
                       Log.d(
                           "FragmentActivity.TAG", "Frame (" + videoSampleCount + ") Video PresentationTimeUs:" + videoBufferInfo.presentationTimeUs +
                                " Flags:" + videoBufferInfo.flags +
                                " Size(KB) " + videoBufferInfo.size / 1024
                       )
                       Log.d(
                           "FragmentActivity.TAG", "Frame (" + videoSampleCount + ") Audio PresentationTimeUs:" + audioBufferInfo.presentationTimeUs +
                                " Flags:" + audioBufferInfo.flags +
                                " Size(KB) " + audioBufferInfo.size / 1024
                       )
                   }
               }
               // stop writes the final MP4 structure, so the output is a complete file only after
               // this call; release then frees the muxer.
               mediaMuxer.stop()
               mediaMuxer.release()
               break
           }
       }catch (E: IOException) {
           // An IOException, for example from setDataSource or the MediaMuxer constructor, is only
           // logged. finishMuxing then judges whatever file is on disk.
           Log.d("FragmentActivity.TAG","Mixer Error 1 " + E.message)
       }catch (E2 :Exception){
           // Any other exception, such as an IllegalStateException from the muxer, is logged the
           // same way and does not stop finishMuxing.
           Log.d("FragmentActivity.TAG","Mixer Error 2 " + E2.message)
       } finally {
           videoExtractor.release()
           audioExtractor.release()
           finishMuxing()
       }
    }
    /**
     * Opens a chooser titled Open folder for apps that handle ACTION_GET_CONTENT. The parsed path
     * is passed as data with a wildcard MIME type.
     */
    fun openFileManage(path: String, context: Context) {
        val selectedUri = Uri.parse(path)
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setDataAndType(selectedUri, "*/*")
        context.startActivity(Intent.createChooser(intent, "Open folder"))
    }

    /**
     * Returns true only when METADATA_KEY_HAS_VIDEO is "yes". A file that setDataSource cannot
     * read counts as not playable.
     */
    fun hasPlayVideo(context:Context,fileToTest:File):Boolean{
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, Uri.fromFile(fileToTest))
        } catch (e: Exception) {
            retriever.release()
            return false
        }
        val hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)
        retriever.release()
        if("yes" == hasVideo)
        {
           return true
        }
        return false
        }
    /**
     * Handle action Baz in the provided background thread with the provided
     * parameters.
     */
    private fun handleActionBaz(param1: String, param2: String) {
        // TODO: Handle action Baz
    }

    companion object {
        /**
         * Opens the file in an app that handles its type. The file is exposed through a content
         * URI from the app's FileProvider, with read permission granted. NEW_TASK is set because
         * it can be started from a non-activity context such as this service. Any exception,
         * including a path outside the provider's roots or no matching app, is caught and ignored.
         */
        fun open_file(pathfilename: String, context: Context) {
            try {
                val uri = FileProvider.getUriForFile(context, "le.haitamfivehaiko.getyoudownloader.fileprovider", File(pathfilename))
                // FileProvider derives the MIME type from the file's extension.
                val type = context.contentResolver.getType(uri)
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.setDataAndType(uri, type)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
            }
        }

        // TODO: Rename actions, choose action names that describe tasks that this
        // IntentService can perform, e.g. ACTION_FETCH_NEW_ITEMS
        private const val ACTION_FOO = "le.haitamfivehaiko.getyoudownloader.action.FOO"
        private const val ACTION_BAZ = "le.haitamfivehaiko.getyoudownloader.action.BAZ"

        // TODO: Rename parameters
        private const val EXTRA_PARAM1 = "le.haitamfivehaiko.getyoudownloader.extra.PARAM1"
        private const val EXTRA_PARAM2 = "le.haitamfivehaiko.getyoudownloader.extra.PARAM2"

        /**
         * Starts this service to perform action Foo with the given parameters. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        // TODO: Customize helper method
        @JvmStatic
        fun startActionFoo(context: Context, param1: String, param2: String) {
            // param1 must be the temporary file name including a four-character extension, because
            // handleActionFoo cuts the last four characters. Exceptions from startService, such as
            // background-start restrictions, are caught and ignored, so the caller gets no signal
            // that nothing was queued.
            try {
            val intent = Intent(context, MyIntentService::class.java).apply {
                action =
                    ACTION_FOO
                putExtra(EXTRA_PARAM1, param1)
                putExtra(EXTRA_PARAM2, param2)
            }
            context.startService(intent)
            }catch (e: Exception) {
            }
        }

        /**
         * Starts this service to perform action Baz with the given parameters. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        // TODO: Customize helper method
        @JvmStatic
        fun startActionBaz(context: Context, param1: String, param2: String) {
            try {
            val intent = Intent(context, MyIntentService::class.java).apply {
                action =
                    ACTION_BAZ
                putExtra(EXTRA_PARAM1, param1)
                putExtra(EXTRA_PARAM2, param2)
            }
            context.startService(intent)
            }catch (e: Exception) {
            }
        }
    }
}
