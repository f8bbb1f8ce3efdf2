package le.haitamfivehaiko.getyoudownloader

import android.app.Application
import android.app.DownloadManager
import android.app.Service
import android.content.Intent
import android.os.AsyncTask
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import le.haitamfivehaiko.getyoudownloader.db.Post
import le.haitamfivehaiko.getyoudownloader.db.PostsDatabase
import le.haitamfivehaiko.getyoudownloader.db.dao
import le.haitamfivehaiko.getyoudownloader.refs.AppPreferences
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.nio.file.Files
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Android's part in the tests and the start: the main looper, started services, the download system. */
object Host {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** One external storage for the whole run, since Tools keeps its paths for the whole run. */
    private val storage = Files.createTempDirectory("storage")

    /** The site stand-in, started as the README starts it, on a free port; youtube.host points at it. */
    val site: String by lazy {
        val server = ProcessBuilder("java", "stubs/youtube-server/YouTubeServer.java", "0", "stubs/youtube-server").start()
        Runtime.getRuntime().addShutdownHook(Thread { server.destroy() })
        server.inputStream.bufferedReader().readLine().substringAfter(" at ").also { System.setProperty("youtube.host", it) }
    }

    fun reset() {
        // The app's queued AsyncTasks finish first: Room deadlocks when closed while a task opens it.
        val done = CountDownLatch(1)
        AsyncTask.SERIAL_EXECUTOR.execute { done.countDown() }
        done.await(10, TimeUnit.SECONDS)
        ShadowEnvironment.setExternalStorageDirectory(storage)
        ShadowEnvironment.setExternalStoragePublicDirectory(storage)
        PostsDatabase.destroyInstance()
        File(Tools.pathSaveBeforeQ).deleteRecursively()
        app.getSharedPreferences("SharedName", 0).edit().clear().commit()
        AppPreferences.init(app)
    }

    /** Runs a DAO call on a worker thread, since Room refuses the main thread. */
    fun <T> db(call: (dao) -> T): T {
        var result: Result<T>? = null
        val worker = Thread { result = runCatching { call(PostsDatabase.getInstance(app)!!.postDao()) } }
        worker.start()
        worker.join()
        return result!!.getOrThrow()
    }

    /** A row as the app fills it, for the fields the tests need. */
    fun row(type: String, videoId: String, itag: Int, kind: String = Tools.TYPE_VIDEO_ONLY_ONE_FILE, temp: String = "") =
        Post("", "", "$videoId-$itag", temp, "Title $videoId-$itag", if (kind == Tools.TYPE_AUDIO_ONLY_ONE_FILE) "" else "http://media.test/v$itag",
            if (kind == Tools.TYPE_VIDEO_ONLY_ONE_FILE) "" else "http://media.test/a$itag", "", "", videoId, kind, type, ".mp4", ".m4a",
            "${itag}p", "", "", "", "")

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper and the app's worker threads run until cond holds. */
    fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (cond()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** Runs each service that the app started, its intent on a worker thread as IntentService does. */
    fun runStartedServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            // A service starts a moment after it is asked for; the app's queued database work comes first.
            Thread.sleep(100)
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Service>
            val service = Robolectric.buildService(cls, intent).create().get()
            val handle = cls.getDeclaredMethod("onHandleIntent", Intent::class.java).apply { isAccessible = true }
            var failure: Throwable? = null
            val worker = Thread { try { handle.invoke(service, intent) } catch (e: Throwable) { failure = e } }
            worker.start()
            waitFor("${cls.simpleName} to finish") { !worker.isAlive }
            failure?.let { throw it }
        }
    }

    /** Lets the app and the services it starts run for a while, for lists that have no end to wait for. */
    fun settle() {
        repeat(40) {
            idle()
            runStartedServices()
            Thread.sleep(25)
        }
    }

    val downloads: DownloadManager get() = app.getSystemService(DownloadManager::class.java)

    /** The id of the queued download with this title. */
    fun downloadId(title: String): Long {
        downloads.query(DownloadManager.Query()).use {
            while (it.moveToNext()) {
                if (it.getString(it.getColumnIndex(DownloadManager.COLUMN_TITLE)) == title) {
                    return it.getLong(it.getColumnIndex(DownloadManager.COLUMN_ID))
                }
            }
        }
        throw AssertionError("no download titled $title")
    }

    /** Plays the download system for a queued request: the file written, the status set, DOWNLOAD_COMPLETE sent. */
    fun finishDownload(id: Long, content: ByteArray, status: Int = DownloadManager.STATUS_SUCCESSFUL) {
        val request = shadowOf(shadowOf(downloads).getRequest(id))
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(content)
        }
        request.status = status
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        idle()
        runStartedServices()
    }

    /** Each shown row as title | status line | button labels. */
    fun rows(recyclerView: RecyclerView): List<String> = (0 until recyclerView.childCount).map {
        val row = recyclerView.getChildAt(it)
        fun text(id: Int) = row.findViewById<TextView>(id).text.toString()
        listOf(text(R.id.textView), text(R.id.textView2),
            listOf(R.id.button1, R.id.button2, R.id.button3, R.id.button4).map(::text).filter { it != "" }.joinToString(", "))
            .joinToString(" | ")
    }

    /** Taps row n to open its buttons, then presses the one labelled label, as a user would. */
    fun press(list: RecyclerView, n: Int, label: String) {
        list.getChildAt(n).performClick()
        idle()
        val row = list.getChildAt(n)
        check(row.findViewById<View>(R.id.groupButton).visibility == View.VISIBLE) { "row $n shows no buttons" }
        listOf(R.id.button1, R.id.button2, R.id.button3, R.id.button4).map { row.findViewById<Button>(it) }
            .single { it.text == label }.performClick()
        idle()
    }
}

/** A test of the app: a fresh app before and after each test, MainActivity started when first used. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val activity: MainActivity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    val list: RecyclerView get() = activity.findViewById(R.id.recyclerView)

    @Before
    fun setUp() = Host.reset()

    @After
    fun tearDown() = Host.reset()

    /** The links page showing one links row of this kind, for format 22 of loadVideo01. */
    fun linksPage(kind: String): Post {
        Host.db { it.insert(Host.row(Tools.TYPE_DATABASE_NEW_LINK_EXTRACT, "loadVideo01", 22, kind)) }
        AppPreferences.setSearch("loadVideo01")
        Host.waitFor("the links row") { list.childCount == 1 }
        return Host.db { it.getAllItemWithID("loadVideo01", "loadVideo01-22") }.single()
    }

    /** The downloading rows of that format. */
    fun downloading() = Host.db { it.getAllItemWithID2("loadVideo01", "loadVideo01-22") }
}
