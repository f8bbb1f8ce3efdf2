/*
 * Types a link into the main screen, presses Get and waits until the app either stores a video id
 * as the search or shows a toast, then checks the rows, database entries and download requests
 * that result. The formats come from the local server that Host.site starts, so each success case
 * depends on that server answering for SampleVid01.
 */
package le.haitamfivehaiko.getyoudownloader

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import le.haitamfivehaiko.getyoudownloader.refs.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class GetLinksTest : AppTest() {
    /**
     * Reading Host.site when the test instance is built starts the server and sets youtube.host
     * before any link is fetched.
     */
    private val host = Host.site

    private fun get(link: String) {
        // Clearing the toast and the search first keeps the wait below from ending on a result
        // left by the previous link, as happens in the looped tests.
        ShadowToast.reset()
        AppPreferences.setSearch("")
        activity.findViewById<EditText>(R.id.editTextLink).setText(link)
        activity.findViewById<Button>(R.id.buttonGet).performClick()
        // Either outcome ends the wait: a found id sets the search, and a failure shows a toast.
        Host.waitFor("the answer for $link") { ShadowToast.getLatestToast() != null || AppPreferences.getSearch() != "" }
    }

    /**
     * Adds up the stored rows for all four formats; it gives 4 once each format is stored once and
     * 0 when nothing was stored.
     */
    private fun links() = Host.db { dao -> listOf(18, 136, 137, 140).sumOf { dao.getAllItemWithID("SampleVid01", "SampleVid01-$it").size } }

    @Test
    fun getListsEachFormatOnTheLinksPage() {
        get("https://youtu.be/SampleVid01")
        Host.waitFor("four rows") { list.childCount == 4 }
        assertEquals(Tools.searchPageType, AppPreferences.getTypeCurrentPage())
        assertEquals(listOf(
            "Audio Sample_ a walk in the park SampleVid01-140 | Click to Download. | Download, View Online",
            "360p Sample_ a walk in the park SampleVid01-18 | Click to Download. | Download, View Online",
            "720p Sample_ a walk in the park SampleVid01-136 | Click to Download. | Download, View Online",
            "1080p Sample_ a walk in the park SampleVid01-137 | Click to Download. | Download, View Online"),
            Host.rows(list))
        // The thumbnail download is found by its title, the video id plus thumbExtension, and its
        // image is fetched from the server into the temp folder.
        val request = shadowOf(shadowOf(Host.downloads).getRequest(Host.downloadId("SampleVid01" + Tools.thumbExtension)))
        assertEquals("$host/media/SampleVid01.jpg", request.uri.toString())
        assertEquals(Tools.pathTemBeforeQ + "/SampleVid01" + Tools.thumbExtension, request.destination.path)
    }

    @Test
    fun formatsAreGroupedIntoRowTypes() {
        get("https://www.youtube.com/watch?v=SampleVid01")
        // Waits on the database rather than the list, since this test reads the stored rows.
        Host.waitFor("four rows") { links() == 4 }
        // single() also checks that no format was stored twice.
        val rows = Host.db { dao -> listOf(140, 18, 136, 137).map { dao.getAllItemWithID("SampleVid01", "SampleVid01-$it").single() } }
        assertEquals(listOf(Tools.TYPE_AUDIO_ONLY_ONE_FILE, Tools.TYPE_VIDEO_ONLY_ONE_FILE, Tools.TYPE_VIDEO_AND_AUDIO_TWO_FILE,
            Tools.TYPE_VIDEO_AND_AUDIO_TWO_FILE), rows.map { it.IS_FILE_ONLY_VIDEO_OR_AUDIO })
        // The audio-only row has no video link; every other row has its own mp4 link.
        assertEquals(listOf("", "$host/media/SampleVid01-18.mp4", "$host/media/SampleVid01-136.mp4", "$host/media/SampleVid01-137.mp4"),
            rows.map { it.LINK_DOWNLOAD_VIDEO })
        // The best audio-only m4a (130 kbps, not 48 kbps, not webm) goes with each video that has no sound.
        assertEquals(listOf("$host/media/SampleVid01-140.m4a", "", "$host/media/SampleVid01-140.m4a", "$host/media/SampleVid01-140.m4a"),
            rows.map { it.LINK_DOWNLOAD_AUDIO })
    }

    @Test
    fun eachLinkFormGivesTheVideoId() {
        // The &t=3 parameter after the id must not change the id that is read.
        for (link in listOf("https://youtu.be/SampleVid01", "https://www.youtube.com/watch?v=SampleVid01&t=3",
                "https://www.youtube.com/shorts/SampleVid01")) {
            get(link)
            // The link is passed as the message, so a failure names the link form that broke.
            assertEquals(link, "SampleVid01", AppPreferences.getSearch())
        }
    }

    @Test
    fun linksThatGiveNothingShowAToastAndNoRow() {
        // An empty link, a link with no id in it, and an id the server answers with 404.
        for (link in listOf("", "https://example.org/no-video-here", "https://youtu.be/UnknownVid1")) {
            get(link)
            assertEquals(link, "No video found: $link", ShadowToast.getTextOfLatestToast())
            assertEquals("", AppPreferences.getSearch())
        }
        // Runs any late main-thread work before counting, so rows stored after the toast would
        // still be caught.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, links())
        // A failed link queues no download, not even the thumbnail.
        assertEquals(0, shadowOf(Host.downloads).requestCount)
    }
}
