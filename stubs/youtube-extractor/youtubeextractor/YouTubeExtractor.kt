// Stand-in for the video extractor library that the app was built with (the video site can't be
// reached here). It has only the members the app calls: it fetches <host>/watch?v=<id>, where
// host is the system property youtube.host, and reads the player JSON of that page into formats.
// stubs/youtube-server serves such pages on this machine.
package youtubeextractor

import android.content.Context
import android.os.Handler
import android.util.SparseArray
import org.json.JSONObject
import org.json.JSONTokener
import java.net.URL

class Format(val itag: Int, val ext: String, val height: Int, val audioBitrate: Int)

class YtFile(val format: Format, val url: String)

class VideoMeta(val videoId: String, val title: String, val author: String, val videoLength: Long, val thumbUrl: String)

abstract class YouTubeExtractor(context: Context) {
    private val handler = Handler(context.mainLooper)

    /** Works off the main thread and answers on it; (null, null) on any failure. */
    fun extract(link: String) {
        Thread {
            val result = try {
                read(link)
            } catch (e: Exception) {
                null
            }
            handler.post { onExtractionComplete(result?.first, result?.second) }
        }.start()
    }

    protected abstract fun onExtractionComplete(ytFiles: SparseArray<YtFile>?, videoMeta: VideoMeta?)

    private fun read(link: String): Pair<SparseArray<YtFile>, VideoMeta>? {
        val videoId = videoId(link) ?: return null
        val host = System.getProperty("youtube.host", "https://www.youtube.com")
        val page = URL("$host/watch?v=$videoId").readText()
        val start = page.indexOf(PLAYER_RESPONSE)
        if (start < 0) return null
        val player = JSONTokener(page.substring(start + PLAYER_RESPONSE.length)).nextValue() as JSONObject
        val details = player.getJSONObject("videoDetails")
        val thumbnails = details.getJSONObject("thumbnail").getJSONArray("thumbnails")
        val meta = VideoMeta(details.getString("videoId"), details.getString("title"), details.optString("author"),
            details.optLong("lengthSeconds"), thumbnails.getJSONObject(thumbnails.length() - 1).getString("url"))
        val files = SparseArray<YtFile>()
        val streaming = player.getJSONObject("streamingData")
        for (key in arrayOf("formats", "adaptiveFormats")) {
            val formats = streaming.optJSONArray(key) ?: continue
            for (i in 0 until formats.length()) {
                val f = formats.getJSONObject(i)
                val mime = f.getString("mimeType").substringBefore(";")
                val ext = when (mime) {
                    "video/mp4" -> "mp4"
                    "audio/mp4" -> "m4a"
                    else -> mime.substringAfter("/")
                }
                val audioBitrate = if (f.has("audioQuality")) f.optInt("bitrate") / 1000 else -1
                val itag = f.getInt("itag")
                files.put(itag, YtFile(Format(itag, ext, f.optInt("height", -1), audioBitrate), f.getString("url")))
            }
        }
        return Pair(files, meta)
    }

    companion object {
        private const val PLAYER_RESPONSE = "ytInitialPlayerResponse = "

        /** The 11-character id of a watch?v=, youtu.be/ or shorts/ link, or null. */
        fun videoId(link: String): String? =
            Regex("(?:watch\\?v=|youtu\\.be/|shorts/)([A-Za-z0-9_-]{11})").find(link)?.groupValues?.get(1)
    }
}
