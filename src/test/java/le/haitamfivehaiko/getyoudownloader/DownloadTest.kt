/*
 * Runs whole downloads through MainActivity. linksPage puts a row of the given kind on the links
 * page, Download is pressed, and Host.finishDownload completes a DownloadManager request with the
 * given bytes. Each test then checks the save folder's files, that the downloading row is gone,
 * and that exactly one notification was posted. The two-file tests register fake media tracks and
 * output metadata up front, and these decide whether muxing succeeds, fails, or yields an
 * unreadable file.
 */
package le.haitamfivehaiko.getyoudownloader

import android.app.NotificationManager
import android.content.Intent
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import le.haitamfivehaiko.getyoudownloader.db.Post
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File

class DownloadTest : AppTest() {
    private fun links() = Host.db { it.getAllItemWithID("loadVideo01", "loadVideo01-22") }
    /**
     * The Temp entry is left out, so only finished files count.
     */
    private fun saved() = File(Tools.pathSaveBeforeQ).list()!!.filter { it != "Temp" }
    private fun notifications() = shadowOf(Host.app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun oneFileVideoIsMovedToTheSaveFolder() {
        linksPage(Tools.TYPE_VIDEO_ONLY_ONE_FILE)
        Host.press(list, 0, Tools.button_Download)
        Host.waitFor("the downloading row") { downloading().size == 1 }
        val row = downloading().single()
        // The links row stays, with both statuses switched to mark an existing download.
        assertEquals(listOf(Tools.status_Download_Exist_For_New_LINK, Tools.status_Download_Exist_For_New_LINK),
            links().single().let { listOf(it.DOWNLOAD_STATUS_VIDEO, it.DOWNLOAD_STATUS_AUDIO) })
        // A one-file video has no audio link, so no audio request is queued.
        assertEquals("", row.DOWNLOAD_ANDROID_ID_AUDIO)
        val request = shadowOf(shadowOf(Host.downloads).getRequest(row.DOWNLOAD_ANDROID_ID_VIDEO.toLong()))
        // The request is titled with its temp file name and writes into the temp folder under that
        // same name.
        assertEquals(row.FILE_NAME_TEMP + ".mp4", request.title)
        assertEquals(Tools.pathTemBeforeQ + "/" + row.FILE_NAME_TEMP + ".mp4", request.destination.path)

        // Finishing the single part is enough: its bytes end up in the save folder as
        // FILE_NAME_OUT plus .mp4, and a view intent is started.
        Host.finishDownload(row.DOWNLOAD_ANDROID_ID_VIDEO.toLong(), "video".toByteArray())
        assertEquals(listOf("Title loadVideo01-22.mp4"), saved())
        assertEquals("video", File(Tools.pathSaveBeforeQ, "Title loadVideo01-22.mp4").readText())
        assertEquals(0, downloading().size)
        assertEquals(1, notifications().size)
        assertEquals(Intent.ACTION_VIEW, shadowOf(Host.app).nextStartedActivity.action)
    }

    private fun addTrack(file: File, mime: String) {
        // The track data is 64 bytes counting 0 to 63; the MIME type decides which kind of track
        // it is.
        val format = MediaFormat().apply { setString(MediaFormat.KEY_MIME, mime) }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.path), format, ByteArray(64) { it.toByte() })
    }

    /** Starts a two-file download and finishes both parts; with tracks the parts can be muxed, into a readable output or not. */
    private fun twoFileDownload(withTracks: Boolean, readableOutput: Boolean = true): Post {
        linksPage(Tools.TYPE_VIDEO_AND_AUDIO_TWO_FILE)
        Host.press(list, 0, Tools.button_Download)
        Host.waitFor("the downloading row") { downloading().size == 1 }
        val row = downloading().single()
        // Finished parts are looked up under the completed prefix, so the fake tracks are keyed to
        // those paths.
        val completed = Tools.pathTemBeforeQ + "/" + Tools.refixVideoAudioCompletedChangeName + row.FILE_NAME_TEMP
        if (withTracks) {
            addTrack(File("$completed.mp4"), "video/avc")
            addTrack(File("$completed.m4a"), "audio/mp4a-latm")
            // The muxed output is expected at FILE_NAME_TEMP plus preFixForCompile in the save
            // folder; its metadata or its exception decides whether it reads as playable.
            val out = DataSource.toDataSource(Host.app, Uri.fromFile(File(Tools.pathSaveBeforeQ, row.FILE_NAME_TEMP + Tools.preFixForCompile)))
            if (readableOutput) ShadowMediaMetadataRetriever.addMetadata(out, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes")
            else ShadowMediaMetadataRetriever.addException(out, IllegalArgumentException("unfinished file"))
        }
        Host.finishDownload(row.DOWNLOAD_ANDROID_ID_VIDEO.toLong(), "video".toByteArray())
        // With only the video in, the row records that part as completed and nothing reaches the
        // save folder yet.
        assertEquals(Tools.status_Download_Completed, downloading().single().DOWNLOAD_STATUS_VIDEO)
        assertEquals(listOf<String>(), saved())
        Host.finishDownload(row.DOWNLOAD_ANDROID_ID_AUDIO.toLong(), "audio".toByteArray())
        return row
    }

    @Test
    fun twoFilesAreMuxedOnceBothPartsAreIn() {
        val row = twoFileDownload(withTracks = true)
        // Success leaves only the muxed, non-empty file in the save folder and an empty temp
        // folder.
        assertEquals(listOf(row.FILE_NAME_TEMP + Tools.preFixForCompile), saved())
        assertTrue(File(Tools.pathSaveBeforeQ, saved().single()).length() > 0)
        assertEquals(listOf<String>(), File(Tools.pathTemBeforeQ).list()!!.toList())
        assertEquals(0, downloading().size)
        assertEquals(1, notifications().size)
    }

    @Test
    fun aFailedMuxKeepsTheVideoUnderTheCannotMuxMarker() {
        val row = twoFileDownload(withTracks = false)
        // Without tracks the mux fails, and the video part keeps its bytes under
        // FILE_NAME_TEMP-MuxCompleted followed by both markers.
        val marked = row.FILE_NAME_TEMP + "-MuxCompleted" + Tools.CANNOTMUXMuxing + Tools.noCompletedMuxing + ".mp4"
        assertTrue(saved().toString(), saved().contains(marked))
        assertEquals("video", File(Tools.pathSaveBeforeQ, marked).readText())
        assertEquals(0, downloading().size)
        assertEquals(1, notifications().size)
    }

    @Test
    fun aMuxedFileThatCannotBeReadKeepsBothUnderTheirMarkers() {
        val row = twoFileDownload(withTracks = true, readableOutput = false)
        val name = row.FILE_NAME_TEMP + "-MuxCompleted"
        // An unreadable output is kept under the cannot-play marker, beside the video under the
        // not-completed marker.
        assertEquals(setOf(name + Tools.noCompletedMuxing + ".mp4", name + Tools.CANNOTPLAYMuxing + ".mp4"), saved().toSet())
        assertEquals(0, downloading().size)
        assertEquals(1, notifications().size)
    }

    @Test
    fun longPressDownloadsTheVideoWithoutSound() {
        linksPage(Tools.TYPE_VIDEO_AND_AUDIO_TWO_FILE)
        // The long press sets the no-sound marker in TEMP2 and queues no audio request; the saved
        // file carries noSoundPrefix.
        list.getChildAt(0).performLongClick()
        Host.waitFor("the downloading row") { downloading().size == 1 }
        val row = downloading().single()
        assertEquals(activity.getString(R.string.download_video_no_sound), row.TEMP2)
        assertEquals("", row.DOWNLOAD_ANDROID_ID_AUDIO)
        Host.finishDownload(row.DOWNLOAD_ANDROID_ID_VIDEO.toLong(), "video".toByteArray())
        assertEquals(listOf(Tools.noSoundPrefix + row.FILE_NAME_TEMP + ".mp4"), saved())
        assertEquals(0, downloading().size)
        assertEquals(1, notifications().size)
    }
}
