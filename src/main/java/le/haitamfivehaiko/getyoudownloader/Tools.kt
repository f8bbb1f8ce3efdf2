/*
 * Gathers app-wide constants and helpers in a companion object, so callers reach them as
 * Tools.name without an instance: date formatting and parsing, notification posting,
 * drawable-to-bitmap rendering, day and hour arithmetic, status codes, button captions, file-name
 * markers and storage paths. Both notification methods first register the channel, then build a
 * PendingIntent, render the large icon through generateBitmapFromVectorDrawable and post with an
 * id taken from the clock. The nested AsyncTasks open PostsDatabase on a worker thread and fetch
 * its dao. Edit_Save_Label checks the database and then the save folder to decide whether a link
 * is already downloaded, and only then inserts the post.
 */
package le.haitamfivehaiko.getyoudownloader

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.util.Log
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import java.io.File
import java.lang.ref.WeakReference
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import le.haitamfivehaiko.getyoudownloader.db.Post
import le.haitamfivehaiko.getyoudownloader.db.PostsDatabase
import le.haitamfivehaiko.getyoudownloader.db.dao

class Tools {
    companion object {

        /**
         * Patterns for SimpleDateFormat, meant for getStringDate and getLongDate; timeFormat2 puts
         * a line break between the time and the date, so the formatted text spans two lines.
         */
        const val timeFormat1 = "HH:mm EEE, dd MMM yyyy"
        const val timeFormat2 = "HH:mm EEE\ndd MMM yyyy"
        const val timeFormat3 = "MMM dd, HH:mm"
        const val timeFormat4 = "dd MMMM yyyy"
        const val timeFormat5 = "EEEE, dd MMMM yyyy"

        // NOTIFICATION
        const val type_repeat_alarm = 1
        const val type_alarm = 2
        const val type_boot = 3

        //DAO
        val type_completed: Int = 90

        const val TYPE_DATABASE_NEW_LINK_EXTRACT = "0"
        const val TYPE_DATABASE_STATUS_DOWNLOADING = "1"
        const val TYPE_DATABASE_STATUS_DOWNLOADED = "2"


        // FRAGMENT PAGE TYPE  for button
        const val downloadedPageType = 1
        const val selectLabelType = 2
        const val selectTaskFromLabelType = 3
        const val downloadingPageType = 4
        const val archiveType = 5
        const val photosType = 6
        const val searchPageType = 7
        const val downloadedTempPageType = 8


        // THEME
        const val theme1 = 0
        const val theme2 = 1


        //BASIC SUPPORT FUNCTION
        fun toast(context: Context, text: String, duration: Int = Toast.LENGTH_SHORT) {
            // Toast.makeText needs a thread with a Looper, so call this from the main thread;
            // duration defaults to Toast.LENGTH_SHORT.
            Toast.makeText(context, text, duration).show()
        }

        /**
         * A null timestamp is treated as 0, so it formats as the epoch start in the device's
         * default time zone; month and day names follow the default Locale.
         */
        fun getStringDate(timeMillisecond: Long?, stringDateFormat: String): String {
            val date: Date = Date(timeMillisecond ?: 0L)

            val simpleDateFormat = SimpleDateFormat(stringDateFormat, Locale.getDefault())

            return simpleDateFormat.format(date)
        }

        /**
         * Parses with the default Locale, so text in another language's month or day names fails
         * and returns returnWhenError, which defaults to 0; only ParseException is caught here.
         */
        fun getLongDate(returnWhenError: Long=0,time: String, format: String): Long {


            var longDate = returnWhenError

            try {
                val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
                val parsedDate = simpleDateFormat.parse(time)
                longDate = parsedDate.time

            } catch (e: ParseException) {

            }

            return longDate
        }

        /**
         * Picks a manufacturer-specific settings screen by a case-insensitive match on
         * Build.MANUFACTURER; for any other maker the Intent keeps no component, and the package
         * manager query decides whether anything is launched.
         */
        private fun addAutoStartup(context: Context) {

            try {
                val intent = Intent()
                val manufacturer: String =
                    Build.MANUFACTURER
            if ("xiaomi".equals(
                        manufacturer,
                        ignoreCase = true
                    )
                    ) {
                    intent.component =
                        ComponentName(
                            "com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity"
                        )
                } else if ("oppo".equals(
                        manufacturer,
                        ignoreCase = true
                    )
                ) {
                    intent.component =
                        ComponentName(
                            "com.coloros.safecenter",
                            "com.coloros.safecenter.permission.startup.StartupAppListActivity"
                        )
                } else if ("vivo".equals(
                        manufacturer,
                        ignoreCase = true
                    )
                ) {
                    intent.component =
                        ComponentName(
                            "com.vivo.permissionmanager",
                            "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
                        )
                } else if ("Letv".equals(
                        manufacturer,
                        ignoreCase = true
                    )
                ) {
                    intent.component =
                        ComponentName(
                            "com.letv.android.letvsafe",
                            "com.letv.android.letvsafe.AutobootManageActivity"
                        )
                } else if ("Honor".equals(
                        manufacturer,
                        ignoreCase = true
                    )
                ) {
                    intent.component =
                        ComponentName(
                            "com.huawei.systemmanager",
                            "com.huawei.systemmanager.optimize.process.ProtectActivity"
                        )
                }
            val list =
                        context.packageManager.queryIntentActivities(
                            intent,
                            PackageManager.MATCH_DEFAULT_ONLY
                        )
            // Starting only when at least one activity resolves avoids ActivityNotFoundException;
            // any other exception, including one from startActivity, is caught and logged.
            if (list.size > 0) {
                    context.startActivity(intent)
                }
            } catch (e: Exception) {
                Log.e("exc", e.toString())
            }

        }



        /**
         * Called before every notification; creating a channel whose ID already exists does not
         * add a second channel, so repeated calls are harmless.
         */
        private fun createNotificationChannel(context: Context) {
            // Create the NotificationChannel, only on API 26+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = "chanelName"
                val description = "chanelDescrition"
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(CHANNEL_ID, name, importance).apply {
                    this.description = description
                }
                // Register the channel with the system
                val notificationManager = context.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
        }

        /**
         * Shared by createNotificationChannel and both builders; on API 26 and above a
         * notification whose channel was never created is not shown.
         */
        val CHANNEL_ID = "chanselIdx2276"
        /**
         * Posts a notification that opens targetClass, or MainActivity when none is given, passing
         * content as the "info" extra; a new notification is posted on each call rather than
         * replacing an earlier one.
         */
        fun setNotification2(

            context: Context,
            targetClass: Class<*>? = null,
            smallIconId: Int,
            title: String,
            content: String,
            note: String,

            type: Int,
            activationDate: Long
        ) {
            createNotificationChannel(context)

            // Without a target class, tapping opens the app's main screen.
            val intent: Intent = Intent(context, targetClass ?: MainActivity::class.java)
            // NEW_TASK is required because context may not be an Activity; CLEAR_TOP finishes
            // activities above an existing instance of the target so it comes to the front.
            intent.setFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("info", content)

            // Masking with 0xfffffff keeps the low 28 bits of the clock, giving a non-negative Int
            // request code; a different code per call keeps earlier PendingIntents from having
            // their extras overwritten by FLAG_UPDATE_CURRENT.
            val pendingIntent = PendingIntent.getActivity(
                context, (System.currentTimeMillis() and 0xfffffff).toInt(),
                intent, FLAG_UPDATE_CURRENT
            )
            // PRIORITY_MAX only affects devices below API 26; on newer ones the channel's
            // IMPORTANCE_DEFAULT governs how the notification is shown.
            var builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIconId)
                .setColor(Color.BLUE)
                .setLargeIcon(generateBitmapFromVectorDrawable(context, smallIconId))
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(pendingIntent)

                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setSound(null)  // no sound
                .setAutoCancel(true)


            with(NotificationManagerCompat.from(context)) {

                // The millisecond time is cut to its low 32 bits by toInt, so ids can be negative,
                // and two calls in the same millisecond share one id and the second replaces the
                // first.
                val notificationId =  Calendar.getInstance().timeInMillis
                notify(notificationId.toInt(), builder.build())
            }
        }

        /**
         * With a targetClass it behaves like setNotification2; without one, tapping the
         * notification opens the file at pathfilename in whatever app the user chooses.
         */
        fun setNotification(

            context: Context,
            targetClass: Class<*>?,
            smallIconId: Int,
            title: String,
            content: String,

            pathfilename: String,
            type: Int,
            activationDate: Long
        ) {
            var pendingIntent: PendingIntent
            createNotificationChannel(context)

            val intent: Intent
            if (targetClass!=null) {
                intent = Intent(context, targetClass)
                intent.setFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("info", content)

            }else{
                val file1 = File(pathfilename)

                // getUriForFile throws IllegalArgumentException when the path lies outside the
                // roots configured for this authority, and that exception is not caught here.
                val photoURI1: Uri = FileProvider.getUriForFile(
                    context,
                    "le.haitamfivehaiko.getyoudownloader.fileprovider",
                    file1
                )
                // The MIME type comes from the provider, based on the file name; if it is null,
                // the Intent carries only the URI.
                val mime = context.contentResolver.getType(photoURI1)

                // Open file with user selected app
                intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.setDataAndType(photoURI1, mime)
                // Grants the receiving app read access to the content URI, since it cannot read
                // this app's files directly.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(FLAG_ACTIVITY_NEW_TASK)

            }
            pendingIntent = PendingIntent.getActivity(
                context, (System.currentTimeMillis() and 0xfffffff).toInt(),
                intent, FLAG_UPDATE_CURRENT
            )
            var builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIconId)
                .setColor(Color.BLUE)
                .setLargeIcon(generateBitmapFromVectorDrawable(context, smallIconId))
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(pendingIntent)

                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setSound(null)  // no sound
                .setAutoCancel(true)


            with(NotificationManagerCompat.from(context)) {

                val notificationId =  Calendar.getInstance().timeInMillis
                notify(notificationId.toInt(), builder.build())
            }
        }


        /**
         * Renders any drawable, vector or not, into an ARGB_8888 bitmap at its intrinsic size; the
         * cast throws if the resource cannot be loaded.
         */
        fun generateBitmapFromVectorDrawable(
            context: Context,
            drawableId: Int
        ): Bitmap {
            val drawable = ContextCompat.getDrawable(context, drawableId) as Drawable
            // createBitmap throws when the width or height is not positive, which happens for
            // drawables that report an intrinsic size of -1.
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // A drawable draws into its bounds, which start empty; without this step nothing would
            // be painted.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }


        //CALCULATOR
        fun calculatorDayBetween(bigDay: Long, smallDay: Long): Int {
            // Truncates toward zero: 129,600,000 ms is 1.5 days and gives 1; with the arguments
            // swapped it gives -1.5 and then -1.
            val milliseconds: Long = bigDay - smallDay
            val days: Float = (milliseconds / (1000f * 60 * 60 * 24f))
            return days.toInt()
        }


        /**
         * Same truncation in hours: 5,400,000 ms is 1.5 hours and gives 1.
         */
        fun calculatorHoursBetween(bigDay: Long, smallDay: Long): Int {
            val milliseconds: Long = bigDay - smallDay
            val hours: Float = (milliseconds / (1000f * 60 * 60))
            return hours.toInt()
        }


        val thumbExtension = ".thumbliem"
        val NoDes = "NoDes"

        /**
         * These Int codes are a separate set from the String status_Download_* codes below, and
         * the two sets use different numbers for similar states.
         */
        val STATUS_RUNNING = 4
        val STATUS_SUCCESSFUL= 3
        val STATUS_PENDING =2
        val STATUS_FAILED = 1
        val STATUS_PAUSED = 5

        /**
         * Captions are literal English strings rather than resources, so they are not translated.
         */
        val button_OpenFile = "Open"
        val button_ViewOnline = "View Online"
        val button_CancelDownload = "Cancel Download"
        val button_Download = "Download"
        val button_DownloadAgain = "Download Again"
        val button_GetLinkAgain = "Get Link Again"
        val button_PauseDownload = "Pause Download"
        val button_RetryDownload = "Retry Download"
        val button_ResumeDownload = "Resume Download"
        val button_RemoveDownload = "Remove Download"
        val button_DeleteDownloaded = "Remove and Delete File"
        val button_GotoDownload = "View Download"
        val button_GotoDownloaded = "View Downloaded"
        val button_RefreshDownload = "Refresh"

        val button_RefreshDownloadAu = "Refresh Audio and Play"
        val button_RefreshDownloadVi = "Refresh Video and Play"
        val button_RefreshDownloadMux = "Refresh Muxing and Play"

        val button_SearchDownload = "Search Again"

        val button_OpenTemp = "Open Temp"
        val button_DeleteDownloadedTemp = "Detele file in Temp"
        val button_OpenFileTemp = "Open file in Temp"
        val button_CopyToSave = "MoveTo Downloaded folder."

        /**
         * String codes for how a download is split into files; they share digits with the
         * status_Download_* strings, so a value means nothing without knowing which field it came
         * from.
         */
        val TYPE_VIDEO_ONLY_ONE_FILE = "0"
        val TYPE_VIDEO_AND_AUDIO_TWO_FILE = "1"
        val TYPE_AUDIO_ONLY_ONE_FILE = "2"
        val TYPE_ONLY_FILE = "3"
        val AudioOnlyPrefix = "Audio"
        /**
         * Set by Edit_Save_Label on both video and audio status when the link is already known or
         * its file is already in the save folder.
         */
        val status_Download_Exist_For_New_LINK="4"
        val status_Download_Running="0"
        val status_Download_Stop = "1"
        val status_Download_Pause = "2"
        val status_Download_Completed = "3"


        //PATH FILE
        var audioExtension = "m4a"
        /**
         * Both extensions are var, so any code can change them at runtime and every later reader
         * sees the new value.
         */
        var videoExtension = "mp4"

        val refixVideoAudioCompletedChangeName="liemcolecvicom2760kx"
        val noSoundPrefix="NoSound"
        val noCompletedMuxing="NoMuxingNoSound"
        val CANNOTMUXMuxing="CANNOTMUX"
        val CANNOTPLAYMuxing="CANNOTPLAY"
        val refixVideoAudioName="liemcollectkeep72"
        /**
         * Suffix used in place of preFixForCompile, which has no "-1".
         */
        val preFixForCompileExistName="-1-MuxCompleted.mp4"
        val preFixForCompile="-MuxCompleted.mp4"


        /**
         * 5 * 60 * 1000 = 300,000 ms, five minutes; it is a var, so it can also be changed at
         * runtime.
         */
        var timeResetBackupLong:Long =  (5 * 60 * 1000).toLong()
        val ngayUpdate  = "07:00:00,29/12/2021"
        val tempImageName = "temp"
        val tempImageName2 = "temp2"


        val folderSaveVideo = "YouVideoDownloaded"
        val folderSaveVideoTemp = "YouVideoDownloaded/Temp"
        /**
         * Evaluated once, when the companion object is initialised; both paths sit under the
         * Download directory of external storage.
         */
        val pathTemQ = Environment.getExternalStorageDirectory().absolutePath + "/Download/"+ folderSaveVideoTemp
        val pathSaveQ = Environment.getExternalStorageDirectory().absolutePath + "/Download/"+ folderSaveVideo

        val pathTemBeforeQ = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) Environment.getExternalStorageDirectory().absolutePath + "/Download/"+ folderSaveVideoTemp else pathTemQ
        val pathSaveBeforeQ = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) Environment.getExternalStorageDirectory().absolutePath + "/Download/"+ folderSaveVideo else pathSaveQ


    }


    /**
     * Opens the posts database and fetches its dao on a worker thread, and returns 1 as the
     * result.
     */
    class Defaut_Label(private val activity: Activity, private val isCloseActivity: Boolean) : AsyncTask<Void, Void, Int>() {
        /**
         * Read in onPostExecute so that, once the Activity has been collected, the method returns
         * without touching it.
         */
        private val weakActivity: WeakReference<Activity> = WeakReference<Activity>(activity)


        private lateinit var postDao: dao

        override fun doInBackground(vararg voids: Void): Int {




            // A null database becomes a NullPointerException on the worker thread, so the task
            // fails instead of returning a result.
            val postDatabase = PostsDatabase.getInstance(activity)
            if (postDatabase == null) {
                throw NullPointerException()
            }
            postDao = postDatabase.postDao()

            return 1
        }

        override fun onPostExecute(returnNumber: Int) {

            val activity = weakActivity.get() ?: return


        }
    }

    /**
     * Fills in download status and file names on post2 from what already exists, then inserts it.
     */
    class Edit_Save_Label(private val activity: Activity, private val post2: Post, private val isCloseActivity: Boolean) : AsyncTask<Void, Void, Int>() {
        private val weakActivity: WeakReference<Activity> = WeakReference<Activity>(activity)


        private lateinit var postDao: dao

        override fun doInBackground(vararg voids: Void): Int {




            val postDatabase = PostsDatabase.getInstance(activity)
            if (postDatabase == null) {
                throw NullPointerException()
            }

            postDao = postDatabase.postDao()


            // Check whether this link is already stored
            val postFromDatabase = postDao.getAllItemWithID2(post2.VIDEO_ID_ON_YOUTUBE, post2.FILE_NAME_ID)


            // Otherwise check whether the file already exists in the save folder
            val dirTemp2 = File(pathSaveBeforeQ)
            // File.list returns null when the folder does not exist or cannot be read, which
            // selects the last branch below.
            val filesDownloaded2 =  dirTemp2.list()
            // The database is checked first and takes priority; the folder is only scanned when no
            // row matched.
            if (postFromDatabase.isNotEmpty()){
                post2.DOWNLOAD_STATUS_VIDEO = status_Download_Exist_For_New_LINK
                post2.DOWNLOAD_STATUS_AUDIO = status_Download_Exist_For_New_LINK
                post2.FILE_NAME_TEMP = postFromDatabase[0].FILE_NAME_TEMP
                post2.FILE_NAME_OUT = postFromDatabase[0].FILE_NAME_OUT
            }else if (filesDownloaded2!=null){
                // return@die leaves the labelled run block, so the scan stops at the first
                // matching file name and later files are ignored.
                run die@{
                    filesDownloaded2.forEach {

                        // A case-sensitive substring test: a file whose name contains FILE_NAME_ID
                        // anywhere counts as already downloaded.
                        if (it.contains(post2.FILE_NAME_ID, ignoreCase = false)){
                            post2.DOWNLOAD_STATUS_VIDEO = status_Download_Exist_For_New_LINK
                            post2.DOWNLOAD_STATUS_AUDIO = status_Download_Exist_For_New_LINK
                            post2.FILE_NAME_TEMP = it
                            post2.FILE_NAME_OUT = it
                            return@die
                        }

                    }
                }

            }else{
                // Reached only when the folder listing is null; if the listing exists but no name
                // matches, the statuses keep the values post2 already had.
                post2.DOWNLOAD_STATUS_VIDEO = ""
                post2.DOWNLOAD_STATUS_AUDIO = ""
            }

            // Runs on every path, so a post is inserted whether or not its link or file was
            // already found.
            postDao.insert(post2)

            return 1
        }

        override fun onPostExecute(returnNumber: Int) {

            val activity = weakActivity.get() ?: return


        }
    }

    /**
     * Like Defaut_Label, opens the database and fetches the dao on a worker thread; it keeps id
     * and task and holds a plain Context rather than a weak reference.
     */
    class UnarchivedTask(private val activity : Context,private val id : Int, private val task: String ) : AsyncTask<Void, Void, Int>() {
        private lateinit var postDao: dao

        override fun doInBackground(vararg voids: Void): Int {

            val postDatabase = PostsDatabase.getInstance(activity)
            if (postDatabase == null) {
                throw NullPointerException()
            }
            postDao = postDatabase.postDao()

            return 1
        }

        override fun onPostExecute(returnNumber: Int) {


        }
    }

    /**
     * The constructor arguments are kept as public properties outPath2, url2 and name.
     */
    class DownloadFileFromURL constructor (url: String?, outPath: String, dlTitle: String) :
        AsyncTask<String?, String?, String?>() {
        val outPath2 = outPath
        val url2 = url
        val name = dlTitle
        /**
         * Writes one debug log line and returns null as the task result.
         */
        override fun doInBackground(vararg params: String?): String? {
            Log.d("prorsssrresxxxxx","DownloadFileFromURLprogressPercent")
            return null
        }
    }

}
