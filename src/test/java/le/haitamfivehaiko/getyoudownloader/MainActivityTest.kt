/*
 * Checks MainActivity's three page buttons and its options menu. The page test seeds one item for
 * each page: a links row, a downloading row and a saved file on disk. It then switches pages and
 * compares only the row titles. The menu tests build a RoboMenu, call the activity's menu methods
 * directly, press the dialog's positive button, and check the next started intent or the stored
 * about-buy value.
 */
package le.haitamfivehaiko.getyoudownloader

import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import le.haitamfivehaiko.getyoudownloader.refs.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowDialog
import java.io.File

class MainActivityTest : AppTest() {
    @Test
    fun pageButtonsShowTheirOwnRows() {
        // Links rows show only while the search matches their video id, set below.
        Host.db { it.insert(Host.row(Tools.TYPE_DATABASE_NEW_LINK_EXTRACT, "linkVideo01", 18)) }
        Host.db { it.insert(Host.row(Tools.TYPE_DATABASE_STATUS_DOWNLOADING, "loadVideo01", 22, temp = "loadVideo01-22-1")) }
        // With the temp folder present, the downloaded page starts with a Folder Temp row.
        File(Tools.pathTemBeforeQ).mkdirs()
        File(Tools.pathSaveBeforeQ, "Saved saveVideo01-18.mp4").writeText("video")
        AppPreferences.setSearch("linkVideo01")
        // Compares only the text before the first " | " of each row, so status lines and buttons
        // can vary.
        fun shown(what: String, vararg titles: String) = Host.waitFor(what) {
            Host.rows(list).map { it.substringBefore(" | ") } == titles.toList()
        }

        shown("the links page, first by default", "18p Title linkVideo01-18")
        activity.findViewById<Button>(R.id.buttonDownloading).performClick()
        shown("the downloading page", "22p Title loadVideo01-22")
        activity.findViewById<Button>(R.id.buttonDownloaded).performClick()
        // The downloaded page is filled by a started service, which Robolectric does not run by
        // itself.
        Host.runStartedServices()
        // File rows carry a leading space in their title; the folder row has none.
        shown("the downloaded page", "Folder Temp", " Saved saveVideo01-18.mp4")
        // Only saved files are counted; the Folder Temp row is not.
        assertEquals("1 DOWNLOADED", activity.findViewById<TextView>(R.id.tvSync2).text.toString())
        activity.findViewById<Button>(R.id.buttonLinks).performClick()
        shown("the links page again", "18p Title linkVideo01-18")
        assertEquals(Tools.searchPageType, AppPreferences.getTypeCurrentPage())
    }

    @Test
    fun aboutFromTheMenuStaysUnpaid() {
        val menu = RoboMenu(activity)
        activity.onCreateOptionsMenu(menu)
        activity.onOptionsItemSelected(menu.getItem(0))
        // Starts AboutActivity from the intent that menu item 0 asked for.
        val about = Robolectric.buildActivity(AboutActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val text = about.findViewById<TextView>(R.id.textView3)
        assertTrue(text.text.endsWith("All features are not yet open."))
        (text.parent as android.view.ViewGroup).getChildAt(1).performClick()
        Host.idle()
        assertTrue(text.text.endsWith("All features are not yet open."))
        assertNotEquals(Tools.refixVideoAudioCompletedChangeName, AppPreferences.getAboutBuy())
    }

    /** Presses the menu item at index, then the dialog's positive button. */
    private fun menuDialog(index: Int) {
        val menu = RoboMenu(activity)
        activity.onCreateOptionsMenu(menu)
        activity.onOptionsItemSelected(menu.getItem(index))
        // Idling lets the dialog appear before its button is looked up.
        Host.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.idle()
    }

    @Test
    fun buyFeedbackAndRateFromTheMenu() {
        // Item 1 shows the buy dialog; accepting it still leaves about-buy unset to that value.
        menuDialog(1)
        assertNotEquals(Tools.refixVideoAudioCompletedChangeName, AppPreferences.getAboutBuy())
        // Item 2 is feedback. It must start a mailto: SENDTO intent with the app name as its
        // subject.
        menuDialog(2)
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertEquals("GetYouDownloader", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // Item 3 is rate, which opens the store page for the app's package.
        menuDialog(3)
        assertEquals("market://details?id=le.haitamfivehaiko.getyoudownloader", shadowOf(activity).nextStartedActivity.dataString)
    }
}
