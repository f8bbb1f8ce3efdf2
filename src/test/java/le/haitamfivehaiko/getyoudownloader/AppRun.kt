package le.haitamfivehaiko.getyoudownloader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import le.haitamfivehaiko.getyoudownloader.refs.AppPreferences
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The start: Robolectric plays Android and opens MainActivity as a launcher would. -Dpage picks
 * the page shown first; -Dlink is typed in the link field and Get pressed. Prints the rows that
 * the list shows and saves target/app-run.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun {
    @Test
    fun run() {
        Host.reset()
        System.getProperty("page")?.let { AppPreferences.setTypeCurrentPage(it.toInt()) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        System.getProperty("link")?.let {
            activity.findViewById<EditText>(R.id.editTextLink).setText(it)
            activity.findViewById<Button>(R.id.buttonGet).performClick()
            Host.waitFor("the links of $it") {
                ShadowToast.getLatestToast() != null || AppPreferences.getSearch() != ""
            }
        }
        Host.settle()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        println("Page ${AppPreferences.getTypeCurrentPage()}, ${list.childCount} rows")
        Host.rows(list).forEach(::println)
        ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/app-run.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/app-run.png")
    }
}
