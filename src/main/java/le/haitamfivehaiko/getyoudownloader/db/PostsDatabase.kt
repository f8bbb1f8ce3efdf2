/*
 * Declares the Room database holding the Post entity at schema version 1. It keeps two lazily
 * built singletons, one stored in dao.DbFileName and one in dao.DbFileName2, with the same schema.
 * Each getter uses double-checked locking on the class object, with @Volatile fields so that other
 * threads see a fully built instance. The destroy methods close instances and clear them, so the
 * next getter call builds a new one.
 */
package le.haitamfivehaiko.getyoudownloader.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = arrayOf(Post::class), version = 1)
abstract class PostsDatabase : RoomDatabase() {

    /**
     * Room generates the body; both database instances expose the same set of queries.
     */
    abstract fun postDao(): dao

    companion object {
        @Volatile
        private var INSTANCE: PostsDatabase? = null

        /**
         * The unlocked check avoids taking the lock once the instance exists; the second check
         * inside the lock stops two threads that both saw null from building two databases.
         */
        fun getInstance(context: Context): PostsDatabase? {
            if (INSTANCE == null) {
                synchronized(PostsDatabase::class) {
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        PostsDatabase::class.java, dao.DbFileName
                    ).build()
                }
            }
            return INSTANCE
        }

        @Volatile
        private var INSTANCE2: PostsDatabase? = null
        fun getInstance2(context: Context): PostsDatabase? {
            if (INSTANCE2 == null) {
                // Shares its lock with getInstance, so building one database blocks a concurrent
                // build of the other.
                synchronized(PostsDatabase::class) {
                    if (INSTANCE2 == null) INSTANCE2 = Room.databaseBuilder(
                        context.applicationContext,
                        PostsDatabase::class.java, dao.DbFileName2
                    ).build()
                }
            }
            return INSTANCE2
        }

        /**
         * Closes both cached databases and clears their references. The next call to either
         * getter builds a new instance.
         */
        fun destroyInstance() {
            INSTANCE?.close()
            INSTANCE = null
            INSTANCE2?.close()
            INSTANCE2 = null
        }

        /**
         * Closes only the second database; the first one stays open and cached.
         */
        fun destroyInstance2() {
            INSTANCE2?.close()
            INSTANCE2 = null
        }

    }
}
