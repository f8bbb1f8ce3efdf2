package le.haitamfivehaiko.getyoudownloader

import android.os.Environment
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() = Host.reset()

    @After
    fun tearDown() = Host.reset()

    @Test
    fun startShowsLinksPage() {
        println("ext=" + Environment.getExternalStorageDirectory() + " tools=" + Tools.pathSaveBeforeQ+" pub="+Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Host.idle()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(0, list.childCount)
    }

    @Test
    fun second() {
        println("ext=" + Environment.getExternalStorageDirectory() + " tools=" + Tools.pathSaveBeforeQ+" pub="+Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))
    }
}
