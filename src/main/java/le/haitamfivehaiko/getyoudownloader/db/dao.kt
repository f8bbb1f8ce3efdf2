/*
 * Declares the Room queries for the "files" table, which TYPE_DATABASE splits into downloading,
 * downloaded and search rows. Methods that return LiveData run asynchronously and emit again
 * whenever the table changes. Methods that return a List or Unit run on the calling thread, and
 * Room rejects them on the main thread because the builder does not allow main-thread queries. The
 * companion supplies the database file names used by PostsDatabase.
 */
package le.haitamfivehaiko.getyoudownloader.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface dao {
    companion object {
        const val DbFileName = "GetVideoDownloaded.db"
        const val DbFileName2 = "GetVideoDownloaded2.db"
        const val UPLOADED = "uploaded"

    }

    /**
     * Uses Room's default ABORT conflict strategy; a Post built with id 0 always gets a new key.
     */
    @Insert
    fun insert(post: Post)

    /**
     * Matches by primary key only and returns the number of rows removed, which is 0 if the id is
     * absent.
     */
    @Delete
    fun delete(post: Post): Int

    @Query("SELECT * from files where TYPE_DATABASE = 'DOWNLOADING' order by TYPE_DATABASE DESC, IS_FILE_ONLY_VIDEO_OR_AUDIO, VIDEO_ID_ON_YOUTUBE")
    fun findAll(): LiveData<List<Post>>

    /**
     * The second argument is compared with IS_FILE_ONLY_VIDEO_OR_AUDIO, not FILE_NAME_ID. An empty
     * result means no downloading row matches both values.
     */
    @Query("SELECT * from files where TYPE_DATABASE = 'DOWNLOADING' AND VIDEO_ID_ON_YOUTUBE = :videoIdOnYoutube AND IS_FILE_ONLY_VIDEO_OR_AUDIO = :fileNameId")
    fun getAllItemWithID(videoIdOnYoutube: String, fileNameId: String): List<Post>

    /**
     * Same match as getAllItemWithID, but on rows in the 'DOWNLOADED' state.
     */
    @Query("SELECT * from files where TYPE_DATABASE = 'DOWNLOADED' AND VIDEO_ID_ON_YOUTUBE = :videoIdOnYoutube AND IS_FILE_ONLY_VIDEO_OR_AUDIO = :fileNameId")
    fun getAllItemWithID2(videoIdOnYoutube: String, fileNameId: String): List<Post>

    @Query("SELECT * from files where TYPE_DATABASE = 'DOWNLOADING' AND FILE_NAME_TEMP = :tempName")
    fun getItemDownloadByTempName(tempName: String): List<Post>

    @Query("SELECT * from files where TYPE_DATABASE = 'DOWNLOADED' order by IS_FILE_ONLY_VIDEO_OR_AUDIO, VIDEO_ID_ON_YOUTUBE")
    fun getDownloadedAll(): LiveData<List<Post>>

    @Query("SELECT * from files where TYPE_DATABASE = 'DOWNLOADING' order by IS_FILE_ONLY_VIDEO_OR_AUDIO, VIDEO_ID_ON_YOUTUBE")
    fun getDownloadingAll(): LiveData<List<Post>>

    /**
     * Substring match: for example, search "abc" matches "xabcy", and an empty search returns
     * every SEARCH row. Any % or _ in the argument also acts as a wildcard.
     */
    @Query("SELECT * from files where TYPE_DATABASE = 'SEARCH' AND VIDEO_ID_ON_YOUTUBE LIKE '%' || :search || '%' order by IS_FILE_ONLY_VIDEO_OR_AUDIO, VIDEO_ID_ON_YOUTUBE")
    fun getSearchPageAll(search: String): LiveData<List<Post>>


    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT * from files where id = :id")
    fun queryID(id: Int): LiveData<Post>

    /**
     * Updates the row whose primary key equals post.id; if no such row exists, nothing changes and
     * nothing is inserted.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(post: Post)

    /**
     * DELETE All posts
     */
    @Query("DELETE FROM files")
    fun deleteByAll()

    /**
     * Deletes all downloading and downloaded posts
     */
    @Query("DELETE FROM files WHERE TYPE_DATABASE = 'DOWNLOADING' or TYPE_DATABASE = 'DOWNLOADED'")
    fun deleteEverything()

    /**
     * Deletes the posts that are still downloading
     */
    @Query("DELETE FROM files WHERE TYPE_DATABASE = 'DOWNLOADING'")
    fun deleteDownloaded()

    /**
     * An empty string matches only '' stored in the column, so a downloading row that has either
     * link set is kept.
     */
    @Query("DELETE FROM files WHERE TYPE_DATABASE = 'DOWNLOADING' and LINK_DOWNLOAD_VIDEO = '' and LINK_DOWNLOAD_AUDIO = ''")
    fun deleteALLOldLink()

}
