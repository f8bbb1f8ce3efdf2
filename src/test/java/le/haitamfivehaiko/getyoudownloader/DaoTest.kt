/*
 * Checks the DAO queries behind each page against rows inserted directly through Host.db, with no
 * activity involved. names() turns a LiveData result into its list of FILE_NAME_OUT values.
 */
package le.haitamfivehaiko.getyoudownloader

import androidx.lifecycle.LiveData
import le.haitamfivehaiko.getyoudownloader.db.Post
import org.junit.Assert.assertEquals
import org.junit.Test

class DaoTest : AppTest() {
    /**
     * Returns the first value the observer gets; the observer stays attached afterwards.
     */
    private fun LiveData<List<Post>>.names(): List<String> {
        var value: List<Post>? = null
        observeForever { value = it }
        Host.waitFor("the query") { value != null }
        return value!!.map { it.FILE_NAME_OUT }
    }

    @Test
    fun eachPageQueryKeepsToItsRowType() {
        val dao = Host.db { it }
        Host.db {
            it.insert(Host.row(Tools.TYPE_DATABASE_NEW_LINK_EXTRACT, "linkVideo01", 18))
            it.insert(Host.row(Tools.TYPE_DATABASE_NEW_LINK_EXTRACT, "otherVideo1", 18))
            it.insert(Host.row(Tools.TYPE_DATABASE_STATUS_DOWNLOADING, "linkVideo01", 22))
            it.insert(Host.row(Tools.TYPE_DATABASE_STATUS_DOWNLOADING, "linkVideo01", 137))
            for ((name, time) in listOf("a.mp4" to "9", "b.mp4" to "10", "c.mp4" to "x")) {
                it.insert(Host.row(Tools.TYPE_DATABASE_STATUS_DOWNLOADED, "", 0).apply { FILE_NAME_OUT = name; TEMP5 = time })
            }
        }
        // Only the new-link row of that video matches: not the other video's row, and not its
        // downloading rows.
        assertEquals(listOf("Title linkVideo01-18"), dao.getSearchPageAll("linkVideo01").names())
        // Downloading rows come newest insert first, since itag 137 was inserted after 22.
        assertEquals(listOf("Title linkVideo01-137", "Title linkVideo01-22"), dao.getDownloadingAll().names())
        // Downloaded rows sort by TEMP5 as a number, 10 before 9, with the non-numeric x last.
        assertEquals(listOf("b.mp4", "a.mp4", "c.mp4"), dao.getDownloadedAll().names())

        // Both deletes leave the two downloading rows untouched.
        Host.db { it.deleteALLOldLink(); it.deleteDownloaded() }
        assertEquals(listOf<String>(), dao.getSearchPageAll("").names())
        assertEquals(listOf<String>(), dao.getDownloadedAll().names())
        assertEquals(2, dao.getDownloadingAll().names().size)
    }

    @Test
    fun downloadsAreFoundByTempNameAndByLink() {
        Host.db {
            it.insert(Host.row(Tools.TYPE_DATABASE_STATUS_DOWNLOADING, "linkVideo01", 22, temp = "linkVideo01-22-1700"))
            it.insert(Host.row(Tools.TYPE_DATABASE_NEW_LINK_EXTRACT, "linkVideo01", 22))
        }
        // The temp name must match exactly; a different time suffix finds nothing.
        assertEquals(listOf("linkVideo01-22-1700"), Host.db { it.getItemDownloadByTempName("linkVideo01-22-1700") }.map { it.FILE_NAME_TEMP })
        assertEquals(0, Host.db { it.getItemDownloadByTempName("linkVideo01-22-1800") }.size)
        // Of the two rows with this video id and FILE_NAME_ID, only the downloading one is
        // returned.
        val downloading = Host.db { it.getAllItemWithID2("linkVideo01", "linkVideo01-22") }
        assertEquals(listOf(Tools.TYPE_DATABASE_STATUS_DOWNLOADING), downloading.map { it.TYPE_DATABASE })
        assertEquals(0, Host.db { it.getAllItemWithID2("linkVideo01", "linkVideo01-18") }.size)
    }
}
