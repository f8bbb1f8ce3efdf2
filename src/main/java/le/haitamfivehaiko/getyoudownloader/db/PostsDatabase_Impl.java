/*
 * Opens the database at schema version 1, whose one table, postnew, has an AUTOINCREMENT id and
 * nineteen TEXT columns. RoomOpenHelper creates the table on first open. onOpen hands the
 * connection to RoomDatabase and starts invalidation tracking for postnew, the table that
 * clearAllTables empties and the single dao_Impl queries.
 */
package le.haitamfivehaiko.getyoudownloader.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * Room loads PostsDatabase_Impl by name. This build runs no Room annotation processor, so this
 * class is written by hand, like dao_Impl beside it: it creates the postnew table that dao_Impl's
 * SQL uses and hands out dao_Impl.
 */
public final class PostsDatabase_Impl extends PostsDatabase {
  private volatile dao _dao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper stores version 1 and the identity string postnew-1 in the file and checks
    // them on every later open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      protected void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `postnew` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `DOWNLOAD_ANDROID_ID_VIDEO` TEXT, `DOWNLOAD_ANDROID_ID_AUDIO` TEXT, `FILE_NAME_ID` TEXT, `FILE_NAME_TEMP` TEXT, `FILE_NAME_OUT` TEXT, `LINK_DOWNLOAD_VIDEO` TEXT, `LINK_DOWNLOAD_AUDIO` TEXT, `DOWNLOAD_STATUS_VIDEO` TEXT, `DOWNLOAD_STATUS_AUDIO` TEXT, `VIDEO_ID_ON_YOUTUBE` TEXT, `IS_FILE_ONLY_VIDEO_OR_AUDIO` TEXT, `TYPE_DATABASE` TEXT, `VIDEOEXTENSION` TEXT, `AUDIOEXTENSION` TEXT, `TEMP1` TEXT, `TEMP2` TEXT, `TEMP3` TEXT, `TEMP4` TEXT, `TEMP5` TEXT)");
      }

      @Override
      protected void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `postnew`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Starts tracking postnew, so observable queries re-run after writes to it.
        internalInitInvalidationTracker(_db);
      }
    }, "postnew-1");
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The shadow-table and view maps are empty, so postnew is the only table tracked.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "postnew");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread throws on the main thread unless the builder allowed main-thread
    // queries. The delete runs inside a transaction that is ended in finally, so a failure rolls
    // it back.
    assertNotMainThread();
    beginTransaction();
    try {
      getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `postnew`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public dao postDao() {
    // Double-checked locking on the volatile field builds one dao_Impl, shared by all callers.
    if (_dao == null) {
      synchronized (this) {
        if (_dao == null) {
          _dao = new dao_Impl(this);
        }
      }
    }
    return _dao;
  }
}
