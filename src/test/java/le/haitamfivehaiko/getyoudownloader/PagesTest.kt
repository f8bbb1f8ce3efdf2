/*
 * Covers the buttons of the downloaded, temp and links pages. Each test writes files with known
 * sizes and ages straight into the save or temp folder, or inserts links rows. It picks the first
 * page through AppPreferences before the activity is built. Host.press then taps a row and its
 * labelled button. Pages that a started service fills are polled with shows, and opened files are
 * read back from the next ACTION_VIEW intent.
 */
package le.haitamfivehaiko.getyoudownloader

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import le.haitamfivehaiko.getyoudownloader.refs.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

class PagesTest : AppTest() {
    private fun titles() = Host.rows(list).map { it.substringBefore(" | ") }
    /**
     * Fails with the titles shown when the row is missing, so press never gets index -1.
     */
    private fun row(title: String) = titles().indexOf(title).also { check(it >= 0) { "no row $title in ${titles()}" } }

    /**
     * The page is set before the lazy activity is first touched, so the activity opens on it;
     * touching activity builds it.
     */
    private fun start(page: Int) {
        AppPreferences.setTypeCurrentPage(page)
        activity
    }

    /**
     * One timestamp per test keeps the file ages consistent. In files(), name i gets 10*(i+1)
     * bytes and is (size-i) seconds old. With two names, the first is 10 B and 2 s old, and the
     * second is 20 B and 1 s old.
     */
    private val now = System.currentTimeMillis()

    /** Files in a folder, oldest first. */
    private fun files(folder: String, vararg names: String) = names.mapIndexed { i, name ->
        File(folder, name).apply { parentFile!!.mkdirs(); writeText("x".repeat(10 * (i + 1))); setLastModified(now - (names.size - i) * 1000L) }
    }

    /** Lets the started list service run until the page shows these rows. */
    private fun shows(vararg titles: String) = try {
        Host.waitFor("rows ${titles.toList()}") {
            // Services started by the last button press are run on each poll, since they refill
            // the list.
            Host.runStartedServices()
            titles() == titles.toList()
        }
    } catch (e: IllegalStateException) {
        // A timeout in waitFor throws IllegalStateException, which is turned into a test failure
        // showing the rows present at that moment.
        throw AssertionError("${e.message}, shown: ${titles()}")
    }

    private fun openedFile() = shadowOf(activity).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW, it.action); it.dataString!! }

    @Test
    fun downloadedPageButtons() {
        File(Tools.pathTemBeforeQ).mkdirs()
        // old is 10 B and older; sample is 20 B and newer.
        val (old, sample) = files(Tools.pathSaveBeforeQ, "Old oldVideo001-22.mp4", "Sample_ a walk in the park SampleVid01-18.mp4")
        start(Tools.downloadedPageType)
        // sample, the newer and larger file, is listed before old.
        shows("Folder Temp", " " + sample.name, " " + old.name)
        assertEquals("2 DOWNLOADED", activity.findViewById<TextView>(R.id.tvSync2).text.toString())

        Host.press(list, row(" " + old.name), Tools.button_OpenFile)
        // The space in the file name arrives encoded as %20 in the opened URI.
        assertTrue(openedFile().endsWith("Old%20oldVideo001-22.mp4"))
        Host.press(list, row(" " + old.name), Tools.button_DeleteDownloaded)
        assertFalse(old.exists())
        shows("Folder Temp", " " + sample.name)
        assertEquals("1 DOWNLOADED", activity.findViewById<TextView>(R.id.tvSync2).text.toString())

        Host.press(list, row("Folder Temp"), Tools.button_OpenTemp)
        assertEquals(Tools.downloadedTempPageType, AppPreferences.getTypeCurrentPage())
        // The temp folder is empty here, so its page has no rows.
        shows()

        activity.findViewById<Button>(R.id.buttonDownloaded).performClick()
        shows("Folder Temp", " " + sample.name)
        // Starts the server and sets youtube.host before the search below fetches links.
        Host.site
        // The video id is read from the saved file's name and its links page is loaded.
        Host.press(list, row(" " + sample.name), Tools.button_SearchDownload)
        Host.waitFor("the links of the saved video") { AppPreferences.getTypeCurrentPage() == Tools.searchPageType && list.childCount == 4 }
        // The links row whose file is saved offers it; the others offer a download.
        assertEquals("File DOWNLOADED 20 B. | View Online, Download Again, View Downloaded, Open", Host.rows(list)[1].substringAfter(" | "))
        assertEquals("Click to Download. | Download, View Online", Host.rows(list)[2].substringAfter(" | "))
    }

    @Test
    fun tempPageButtons() {
        // thumb is 10 B, part is 20 B and other is 30 B, in that order of age from oldest.
        val (thumb, part, other) = files(Tools.pathTemBeforeQ, "SampleVid01" + Tools.thumbExtension, "SampleVid01-18-1700.mp4", "tempVideo01-22-1800.mp4")
        start(Tools.downloadedTempPageType)
        // Largest first.
        shows(" " + other.name, " " + part.name, " " + thumb.name)
        // The app's own button labels are matched as it spells them.
        assertEquals(" | Downloaded 10 B | Search Again, Detele file in Temp, Open file in Temp", Host.rows(list)[2].substringAfter(thumb.name))

        Host.press(list, row(" " + part.name), Tools.button_OpenFileTemp)
        assertTrue(openedFile().endsWith(part.name))
        // The copy keeps the 20 bytes of part, and afterwards the temp page no longer lists part.
        Host.press(list, row(" " + part.name), Tools.button_CopyToSave)
        assertEquals("x".repeat(20), File(Tools.pathSaveBeforeQ, part.name).readText())
        shows(" " + other.name, " " + thumb.name)
        Host.press(list, row(" " + other.name), Tools.button_DeleteDownloadedTemp)
        assertFalse(other.exists())
        shows(" " + thumb.name)

        // The thumbnail's name holds no video id, so a toast appears and no URL is saved.
        Host.press(list, row(" " + thumb.name), Tools.button_SearchDownload)
        assertEquals("No video id in " + thumb.name, ShadowToast.getTextOfLatestToast())
        assertEquals("", AppPreferences.getUrlSave())
        // A temp file whose name starts with refixVideoAudioCompletedChangeName, shown with the
        // usual leading space.
        val completed = " " + Tools.refixVideoAudioCompletedChangeName + "otherVideo1-137-1900.m4a"
        files(Tools.pathTemBeforeQ, completed.trim()).single().writeText("x".repeat(30))
        activity.findViewById<Button>(R.id.buttonDownloaded).performClick()
        // part now appears on the downloaded page, since it was copied to the save folder.
        shows("Folder Temp", " " + part.name)
        Host.press(list, row("Folder Temp"), Tools.button_OpenTemp)
        shows(completed, " " + thumb.name)
        // The id is read from after the prefix, and a watch URL for it is saved.
        Host.press(list, row(completed), Tools.button_SearchDownload)
        assertEquals("https://www.youtube.com/watch?v=otherVideo1", AppPreferences.getUrlSave())
    }

    @Test
    fun linksPageButtons() {
        val (saved) = files(Tools.pathSaveBeforeQ, "Title linkVideo01-18.mp4")
        Host.db {
            // With FILE_NAME_OUT set to the saved file, the row is titled with that file name and
            // offers to open it.
            it.insert(Host.row(Tools.TYPE_DATABASE_NEW_LINK_EXTRACT, "linkVideo01", 18).apply { FILE_NAME_OUT = saved.name })
            // Both statuses set to status_Download_Exist_For_New_LINK make the row show download
            // mode and its Goto Download button.
            it.insert(Host.row(Tools.TYPE_DATABASE_NEW_LINK_EXTRACT, "linkVideo01", 22).apply {
                DOWNLOAD_STATUS_VIDEO = Tools.status_Download_Exist_For_New_LINK
                DOWNLOAD_STATUS_AUDIO = Tools.status_Download_Exist_For_New_LINK
            })
        }
        AppPreferences.setSearch("linkVideo01")
        start(Tools.searchPageType)
        shows("18p " + saved.name, "22p Title linkVideo01-22")
        assertEquals("File in Download Mode. | Download Again, View Online, View Download", Host.rows(list)[1].substringAfter(" | "))

        // View Online opens the watch URL of the row's video id.
        Host.press(list, 0, Tools.button_ViewOnline)
        assertEquals("https://www.youtube.com/watch?v=linkVideo01", shadowOf(activity).nextStartedActivity.dataString)
        Host.press(list, 0, Tools.button_OpenFile)
        assertTrue(openedFile().endsWith("Title%20linkVideo01-18.mp4"))
        // Goto Download switches the page type to downloading; the links button below brings the
        // same two rows back.
        Host.press(list, 1, Tools.button_GotoDownload)
        assertEquals(Tools.downloadingPageType, AppPreferences.getTypeCurrentPage())
        activity.findViewById<Button>(R.id.buttonLinks).performClick()
        shows("18p " + saved.name, "22p Title linkVideo01-22")
        // Goto Downloaded on the row with a saved file switches to the downloaded page.
        Host.press(list, 0, Tools.button_GotoDownloaded)
        assertEquals(Tools.downloadedPageType, AppPreferences.getTypeCurrentPage())
    }
}
