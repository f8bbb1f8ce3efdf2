/*
 * Tests the downloading page. A shadow DownloadManager answers status queries with sizes,
 * setStatus changes a request's state, and tick advances the main looper five seconds so the
 * refresh timer redraws the row. The first two tests check the status text, which last button
 * appears, and that the query cursors are closed. The others press each button of a running or
 * finished download and check the started activity or service, the requests, the files and the
 * rows.
 */
package le.haitamfivehaiko.getyoudownloader

import android.app.DownloadManager
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Looper
import android.widget.Button
import le.haitamfivehaiko.getyoudownloader.db.Post
import le.haitamfivehaiko.getyoudownloader.refs.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import java.io.File
import java.time.Duration

@Config(shadows = [DownloadingPageTest.DownloadsWithSizes::class])
class DownloadingPageTest : AppTest() {
    /** The download system's query, with the size columns that Robolectric's own cursor reads as 0; it keeps the cursors it gives. */
    @Implements(DownloadManager::class)
    class DownloadsWithSizes : ShadowDownloadManager() {
        companion object {
            /**
             * Shared by all instances and tests, so a test clears it before counting queries.
             */
            val given = mutableListOf<Cursor>()
        }

        @Implementation
        override fun query(query: DownloadManager.Query): Cursor {
            val cursor = MatrixCursor(arrayOf("status", "bytes_so_far", "total_size")).also { given.add(it) }
            // An id that DownloadManager no longer knows adds no row, so a removed download gives
            // an empty cursor.
            for (id in (Shadow.extract(query) as ShadowDownloadManager.ShadowQuery).ids) {
                val request = shadowOf(getRequest(id) ?: continue)
                cursor.addRow(arrayOf(request.status, request.bytesSoFar, request.totalSize))
            }
            return cursor
        }
    }

    /** A download started from the links page, then the downloading page shown. */
    private fun downloadingPage(kind: String): Post {
        linksPage(kind)
        Host.press(list, 0, Tools.button_Download)
        activity.findViewById<Button>(R.id.buttonDownloading).performClick()
        // Waits until the single row shows Cancel Download, that is, until the downloading page
        // has drawn it.
        Host.waitFor("the downloading row") { Host.rows(list).singleOrNull()?.contains(Tools.button_CancelDownload) == true }
        return downloading().single()
    }

    private fun setStatus(id: String, status: Int, soFar: Long, total: Long) =
        shadowOf(shadowOf(Host.downloads).getRequest(id.toLong())).apply {
            this.status = status
            bytesSoFar = soFar
            totalSize = total
        }

    /** The 5 s timer redraws the rows with the download system's state. */
    private fun tick(): String {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        Host.idle()
        // Rows read as fields joined by " | ", and the first field is dropped.
        return Host.rows(list).single().substringAfter(" | ")
    }

    @Test
    fun statusLineAndLastButtonFollowTheDownloadSystem() {
        val row = downloadingPage(Tools.TYPE_VIDEO_AND_AUDIO_TWO_FILE)
        setStatus(row.DOWNLOAD_ANDROID_ID_VIDEO, DownloadManager.STATUS_RUNNING, 5L shl 20, 10L shl 20)
        setStatus(row.DOWNLOAD_ANDROID_ID_AUDIO, DownloadManager.STATUS_PENDING, 0, 2L shl 20)
        // 5 MiB of 10 MiB shows 50%: 5MB/10MB, and a pending part at 0 of 2 MiB shows 0%: 0B/2MB.
        // While the parts are running or pending, the buttons end with Get Link Again.
        assertEquals("VIDEO  RUNNING 50%: 5MB/10MB. AUDIO  PENDING 0%: 0B/2MB. | Cancel Download, View Online, Get Link Again", tick())
        setStatus(row.DOWNLOAD_ANDROID_ID_AUDIO, DownloadManager.STATUS_PAUSED, 1L shl 20, 2L shl 20)
        // A paused part adds Retry as the last button.
        assertTrue(tick().endsWith("Get Link Again, " + Tools.button_RetryDownload))
        setStatus(row.DOWNLOAD_ANDROID_ID_VIDEO, DownloadManager.STATUS_SUCCESSFUL, 10L shl 20, 10L shl 20)
        setStatus(row.DOWNLOAD_ANDROID_ID_AUDIO, DownloadManager.STATUS_SUCCESSFUL, 2L shl 20, 2L shl 20)
        // With both parts successful, the mux refresh button comes last instead.
        assertTrue(tick().endsWith("Get Link Again, " + Tools.button_RefreshDownloadMux))
        setStatus(row.DOWNLOAD_ANDROID_ID_VIDEO, DownloadManager.STATUS_FAILED, 0, 10L shl 20)
        // A failed part still reports its bytes so far, here 0%.
        assertTrue(tick().startsWith("VIDEO  FAILED 0%: 0B/10MB. AUDIO  SUCCESSFUL 100%: 2MB/2MB."))
    }

    @Test
    fun downloadsGoneFromTheDownloadSystemShowFailedAndCloseTheirQueries() {
        val row = downloadingPage(Tools.TYPE_VIDEO_AND_AUDIO_TWO_FILE)
        Host.downloads.remove(row.DOWNLOAD_ANDROID_ID_VIDEO.toLong(), row.DOWNLOAD_ANDROID_ID_AUDIO.toLong())
        DownloadsWithSizes.given.clear()
        // With both ids gone, each part reads FAILED without numbers, and both queries, one per
        // part, are closed.
        assertTrue(tick().startsWith(" FAILED. FAILED. | "))
        assertEquals(2, DownloadsWithSizes.given.size)
        assertTrue(DownloadsWithSizes.given.all { it.isClosed })
    }

    @Test
    fun buttonsOfARunningDownload() {
        val row = downloadingPage(Tools.TYPE_VIDEO_ONLY_ONE_FILE)
        Host.press(list, 0, Tools.button_ViewOnline)
        // View Online opens the watch page for the row's video id.
        assertEquals("https://www.youtube.com/watch?v=loadVideo01", shadowOf(activity).nextStartedActivity.dataString)

        setStatus(row.DOWNLOAD_ANDROID_ID_VIDEO, DownloadManager.STATUS_FAILED, 0, 1)
        tick()
        // After a failure, Retry queues a new request with a new id, titled with the same temp
        // name.
        Host.press(list, 0, Tools.button_RetryDownload)
        Host.waitFor("a new download id") { downloading().single().DOWNLOAD_ANDROID_ID_VIDEO != row.DOWNLOAD_ANDROID_ID_VIDEO }
        val retried = downloading().single()
        assertEquals(row.FILE_NAME_TEMP + ".mp4", shadowOf(shadowOf(Host.downloads).getRequest(retried.DOWNLOAD_ANDROID_ID_VIDEO.toLong())).title)

        setStatus(retried.DOWNLOAD_ANDROID_ID_VIDEO, DownloadManager.STATUS_SUCCESSFUL, 1, 1)
        tick()
        // For a finished part, the refresh starts MyIntentService with the temp file name in its
        // PARAM1 extra.
        Host.press(list, 0, Tools.button_RefreshDownloadVi)
        val service = shadowOf(Host.app).nextStartedService
        assertEquals(MyIntentService::class.java.name, service.component!!.className)
        assertEquals(row.FILE_NAME_TEMP + ".mp4", service.getStringExtra("le.haitamfivehaiko.getyoudownloader.extra.PARAM1"))

        Host.press(list, 0, Tools.button_GetLinkAgain)
        // Get Link Again stores the watch URL as the typed link.
        assertEquals("https://www.youtube.com/watch?v=loadVideo01", AppPreferences.getUrlSave())

        File(Tools.pathTemBeforeQ).mkdirs()
        val part = File(Tools.pathTemBeforeQ, row.FILE_NAME_TEMP + ".mp4").apply { writeText("part") }
        // Cancel removes the request, deletes the temp part and removes the row.
        Host.press(list, 0, Tools.button_CancelDownload)
        Host.waitFor("the row to go") { downloading().isEmpty() && list.childCount == 0 }
        assertNull(shadowOf(Host.downloads).getRequest(retried.DOWNLOAD_ANDROID_ID_VIDEO.toLong()))
        assertFalse(part.exists())
    }

    @Test
    fun buttonsOfAFinishedDownload() {
        File(Tools.pathSaveBeforeQ).mkdirs()
        val files = listOf("Kept keptVideo01-22.mp4", "Gone goneVideo01-22.mp4", "Open openVideo01-22.mp4")
            .map { File(Tools.pathSaveBeforeQ, it).apply { writeText("video") } }
        // The video id is the 11 characters after the first space, so Kept keptVideo01-22.mp4
        // gives keptVideo01. Each FILE_NAME_OUT names a file that already exists in the save
        // folder.
        Host.db { dao ->
            files.forEach { dao.insert(Host.row(Tools.TYPE_DATABASE_STATUS_DOWNLOADING, it.name.substring(it.name.indexOf(' ') + 1, it.name.indexOf(' ') + 12), 22).apply { FILE_NAME_OUT = it.name }) }
        }
        AppPreferences.setTypeCurrentPage(Tools.downloadingPageType)
        Host.waitFor("three rows") { list.childCount == 3 }
        // With the file present, every row offers the buttons of a finished download.
        assertTrue(Host.rows(list).all { it.endsWith("Remove Download, Get Link Again, Remove and Delete File, Open") })

        // Newest first: Open, Gone, Kept.
        Host.press(list, 0, Tools.button_OpenFile)
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The space in the file name appears as %20 in the URI.
        assertTrue(open.dataString!!.endsWith("Open%20openVideo01-22.mp4"))
        // Row 1 is Gone, so both its file and its row go.
        Host.press(list, 1, Tools.button_DeleteDownloaded)
        Host.waitFor("the deleted file's row to go") { list.childCount == 2 }
        assertFalse(files[1].exists())
        // Row 1 is now Kept: only the row goes, and the file stays.
        Host.press(list, 1, Tools.button_RemoveDownload)
        Host.waitFor("the removed row to go") { list.childCount == 1 }
        assertTrue(files[0].exists())
        // Opening left the Open file's contents in place.
        assertNotEquals(0, files[2].length())
    }
}
