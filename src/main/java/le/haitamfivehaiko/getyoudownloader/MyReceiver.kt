/*
 * Handles the system DownloadManager's download-complete broadcast. It looks up the finished
 * download by its id and adds one to AppPreferences.timePurchase. On success it passes the
 * download's title and description to MyIntentService, unless the title ends with
 * Tools.thumbExtension. On failure it shows a toast, except for a thumbnail whose file already
 * exists under Tools.pathTemBeforeQ. AppPreferences.init runs first on every broadcast so that the
 * counter can be read and written.
 */
package le.haitamfivehaiko.getyoudownloader

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast

import java.io.File
import java.util.regex.Pattern

import le.haitamfivehaiko.getyoudownloader.refs.AppPreferences

class MyReceiver : BroadcastReceiver() {

    private val TEMP_FILE_NAME = "tmp-"
    private val ARTIST_TITLE_PATTERN: Pattern = Pattern.compile("" +
            "(.+?)" +
            "(\\s*?)" +
            "-" +
            "(\\s*?)" +
            "(\"|)" +
            "(\\S(.+?))" +
            "\\s*?" +
            "([&\\*+,-/:;<=>@_\\|]+?\\s*?|)" + // one or more of: & * + , - . / : ; < = > @ _ |
            "(\\z|\"|\\(|\\[|lyric|official)", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)

    override fun onReceive(context: Context, intent: Intent) {
        AppPreferences.init(context)
        val myAction = intent.action
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == myAction) {
            // The double-bang throws if the intent carries no extras bundle at all.
            val downloadId = intent.extras!!.getLong(DownloadManager.EXTRA_DOWNLOAD_ID)

            val mgnDownload: DownloadManager
            val query = DownloadManager.Query()
            // Filtering by the single id means the cursor holds at most one row, so moveToFirst
            // decides whether the download is still known.
            query.setFilterById(downloadId)
            mgnDownload = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val c = mgnDownload.query(query)
            // With no row (for example, the download was removed from the manager), control goes
            // to the generic "Download FAILED" toast.
            if (c.moveToFirst()) {
                // Counts every download found by the query, whether it succeeded, failed or is in
                // any other status.
                AppPreferences.timePurchase = AppPreferences.timePurchase + 1
                val status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
                val dlTitle = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE))
                // Statuses other than successful and failed do nothing here; the cursor is still
                // closed below.
                when (status) {
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        val downloadPath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                        val MEDIA_TYPE = c.getString(c.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE))
                        val DESCRIPTION = c.getString(c.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION))
                        val TOTAL_SIZE = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        // Every column this branch needs is read before this close, because
                        // nothing reads the cursor after it.
                        c.close()
                        val uri = Uri.parse(downloadPath)
                        Log.d("dessssssssss", "DES: $DESCRIPTION")
                        // Thumbnail downloads stop here and are never handed to the service.
                        if (dlTitle.endsWith(Tools.thumbExtension)) {
                            return
                        }
                        MyIntentService.startActionFoo(context, dlTitle, DESCRIPTION)
                        Log.d("ajsdjahdkkadkj", "receiver")
                        Log.d("ajsdjahdkkadkj", dlTitle)
                    }
                    DownloadManager.STATUS_FAILED -> {
                        if (dlTitle.endsWith(Tools.thumbExtension)) {
                            val DESCRIPTION = c.getString(c.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION))
                            val pathVideoOrAudioTem = Tools.pathTemBeforeQ + "/" + dlTitle
                            // If a file with the thumbnail's title is already present in the temp
                            // directory, the failure is ignored and no toast appears.
                            if (File(pathVideoOrAudioTem).exists()) {
                                c.close()
                                return
                            }
                            Toast.makeText(context, "Download Thumb: $dlTitle", Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(context, "Download FAILED: $dlTitle", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            } else {
                Toast.makeText(context, "Download FAILED", Toast.LENGTH_LONG).show()
            }
            // Reached by every path that does not return early, so the cursor is released after
            // the toast or service call.
            c.close()
        }
    }

}
