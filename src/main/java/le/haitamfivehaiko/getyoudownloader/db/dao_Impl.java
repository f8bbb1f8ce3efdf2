/*
 * Maps Post objects to and from rows of the postnew table through the Room runtime, implementing
 * the dao interface. The constructor builds an insert adapter, a delete adapter, an update adapter
 * and three fixed delete statements, all tied to the one RoomDatabase held in __db, and every
 * write method wraps its adapter or statement in a begin, mark-successful, end transaction. Reads
 * come in two kinds. Methods returning LiveData bind their arguments once and hand a Callable to
 * the invalidation tracker, which reruns the query whenever postnew changes, while methods
 * returning a List query at once on the calling thread. Every read turns each cursor row into a
 * Post by looking up all twenty columns by name and passing them to the Post constructor in the
 * same order the insert binds them.
 */
package le.haitamfivehaiko.getyoudownloader.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements every dao method against a single postnew table. Reads and writes share only the
 * database handle and the adapters built in the constructor, so an instance holds no per-call
 * state and can serve many callers as long as the RoomDatabase it wraps stays open.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class dao_Impl implements dao {
  // Database every adapter, shared statement and query in this class runs against. It is also the
  // source of the transaction calls and of the invalidation tracker that drives the LiveData
  // reads.
  private final RoomDatabase __db;

  // Writes a whole Post as one row, replacing any row that already has the same id; used only by
  // insert.
  private final EntityInsertionAdapter<Post> __insertionAdapterOfPost;

  // Removes the row whose id equals the given Post's id; used only by delete, which returns its
  // affected-row count.
  private final EntityDeletionOrUpdateAdapter<Post> __deletionAdapterOfPost;

  // Rewrites all twenty columns of the row whose id matches the given Post; used only by update.
  private final EntityDeletionOrUpdateAdapter<Post> __updateAdapterOfPost;

  // Shared statement that empties postnew. Both deleteEverything and deleteByAll acquire and
  // release this same statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEverything;

  // Shared statement that removes only rows whose TYPE_DATABASE is 0; used by deleteALLOldLink.
  private final SharedSQLiteStatement __preparedStmtOfDeleteALLOldLink;

  // Shared statement that removes only rows whose TYPE_DATABASE is 2; used by deleteDownloaded.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDownloaded;

  // Builds all write helpers up front from the given database, so no SQL text is assembled at call
  // time. The adapters and shared statements compile their SQL lazily inside Room, and each keeps
  // a reference to __db for that.
  public dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies SQL text plus a bind routine, and Room's
    // EntityInsertionAdapter runs them. The placeholder order in createQuery and the index order
    // in bind must stay in step column for column.
    this.__insertionAdapterOfPost = new EntityInsertionAdapter<Post>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a Post whose id already exists overwrites that row instead of failing.
        // nullif(?, 0) turns an id of 0 into NULL, so when id is the table's integer primary key
        // SQLite picks a fresh key: a new Post built with id 0 lands under the next free key,
        // while a Post with id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `postnew` (`id`,`DOWNLOAD_ANDROID_ID_VIDEO`,`DOWNLOAD_ANDROID_ID_AUDIO`,`FILE_NAME_ID`,`FILE_NAME_TEMP`,`FILE_NAME_OUT`,`LINK_DOWNLOAD_VIDEO`,`LINK_DOWNLOAD_AUDIO`,`DOWNLOAD_STATUS_VIDEO`,`DOWNLOAD_STATUS_AUDIO`,`VIDEO_ID_ON_YOUTUBE`,`IS_FILE_ONLY_VIDEO_OR_AUDIO`,`TYPE_DATABASE`,`VIDEOEXTENSION`,`AUDIOEXTENSION`,`TEMP1`,`TEMP2`,`TEMP3`,`TEMP4`,`TEMP5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Post value) {
        // Parameter 1 is the id fed to nullif. It is bound as a long with no null check because
        // getId yields a primitive.
        stmt.bindLong(1, value.getId());
        // Each String property is checked first because the platform's bindString rejects null; a
        // null property is stored as SQL NULL instead. The same pattern repeats for parameters 2
        // through 20.
        if (value.getDOWNLOAD_ANDROID_ID_VIDEO() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDOWNLOAD_ANDROID_ID_VIDEO());
        }
        if (value.getDOWNLOAD_ANDROID_ID_AUDIO() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDOWNLOAD_ANDROID_ID_AUDIO());
        }
        if (value.getFILE_NAME_ID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFILE_NAME_ID());
        }
        if (value.getFILE_NAME_TEMP() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFILE_NAME_TEMP());
        }
        if (value.getFILE_NAME_OUT() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFILE_NAME_OUT());
        }
        if (value.getLINK_DOWNLOAD_VIDEO() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLINK_DOWNLOAD_VIDEO());
        }
        if (value.getLINK_DOWNLOAD_AUDIO() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLINK_DOWNLOAD_AUDIO());
        }
        if (value.getDOWNLOAD_STATUS_VIDEO() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDOWNLOAD_STATUS_VIDEO());
        }
        if (value.getDOWNLOAD_STATUS_AUDIO() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDOWNLOAD_STATUS_AUDIO());
        }
        if (value.getVIDEO_ID_ON_YOUTUBE() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVIDEO_ID_ON_YOUTUBE());
        }
        // IS_FILE_ONLY_VIDEO_OR_AUDIO and TYPE_DATABASE are bound as text like every other column,
        // although the delete and select statements below compare TYPE_DATABASE with the integers
        // 0, 1 and 2.
        if (value.getIS_FILE_ONLY_VIDEO_OR_AUDIO() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIS_FILE_ONLY_VIDEO_OR_AUDIO());
        }
        if (value.getTYPE_DATABASE() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTYPE_DATABASE());
        }
        if (value.getVIDEOEXTENSION() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVIDEOEXTENSION());
        }
        if (value.getAUDIOEXTENSION() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAUDIOEXTENSION());
        }
        // TEMP1 through TEMP5 fill the last five placeholders, 16 to 20. getDownloadedAll later
        // sorts on TEMP5 as a number, so whatever is written there decides the order of that list.
        if (value.getTEMP1() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTEMP1());
        }
        if (value.getTEMP2() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTEMP2());
        }
        if (value.getTEMP3() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTEMP3());
        }
        if (value.getTEMP4() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTEMP4());
        }
        if (value.getTEMP5() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTEMP5());
        }
      }
    };
    // Deletion needs only the key, so bind fills the single placeholder with the Post's id and
    // ignores every other property.
    this.__deletionAdapterOfPost = new EntityDeletionOrUpdateAdapter<Post>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `postnew` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Post value) {
        // A Post whose id matches no row makes handle report 0 affected rows rather than throwing.
        stmt.bindLong(1, value.getId());
      }
    };
    // Mirrors the insert binding but as an UPDATE, so a Post whose id matches no row changes
    // nothing and creates no row, unlike insert.
    this.__updateAdapterOfPost = new EntityDeletionOrUpdateAdapter<Post>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT rolls back just this statement if a constraint fails, for instance if the new
        // values clash with a unique index. id appears twice: first in SET, where it is rewritten
        // to the same value, and then in WHERE to pick the row.
        return "UPDATE OR ABORT `postnew` SET `id` = ?,`DOWNLOAD_ANDROID_ID_VIDEO` = ?,`DOWNLOAD_ANDROID_ID_AUDIO` = ?,`FILE_NAME_ID` = ?,`FILE_NAME_TEMP` = ?,`FILE_NAME_OUT` = ?,`LINK_DOWNLOAD_VIDEO` = ?,`LINK_DOWNLOAD_AUDIO` = ?,`DOWNLOAD_STATUS_VIDEO` = ?,`DOWNLOAD_STATUS_AUDIO` = ?,`VIDEO_ID_ON_YOUTUBE` = ?,`IS_FILE_ONLY_VIDEO_OR_AUDIO` = ?,`TYPE_DATABASE` = ?,`VIDEOEXTENSION` = ?,`AUDIOEXTENSION` = ?,`TEMP1` = ?,`TEMP2` = ?,`TEMP3` = ?,`TEMP4` = ?,`TEMP5` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Post value) {
        // Parameters 1 to 20 follow exactly the column order of the insert bind above, so both
        // bind routines change together when a column is added.
        stmt.bindLong(1, value.getId());
        if (value.getDOWNLOAD_ANDROID_ID_VIDEO() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDOWNLOAD_ANDROID_ID_VIDEO());
        }
        if (value.getDOWNLOAD_ANDROID_ID_AUDIO() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDOWNLOAD_ANDROID_ID_AUDIO());
        }
        if (value.getFILE_NAME_ID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFILE_NAME_ID());
        }
        if (value.getFILE_NAME_TEMP() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFILE_NAME_TEMP());
        }
        if (value.getFILE_NAME_OUT() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFILE_NAME_OUT());
        }
        if (value.getLINK_DOWNLOAD_VIDEO() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLINK_DOWNLOAD_VIDEO());
        }
        if (value.getLINK_DOWNLOAD_AUDIO() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLINK_DOWNLOAD_AUDIO());
        }
        if (value.getDOWNLOAD_STATUS_VIDEO() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDOWNLOAD_STATUS_VIDEO());
        }
        if (value.getDOWNLOAD_STATUS_AUDIO() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDOWNLOAD_STATUS_AUDIO());
        }
        if (value.getVIDEO_ID_ON_YOUTUBE() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVIDEO_ID_ON_YOUTUBE());
        }
        if (value.getIS_FILE_ONLY_VIDEO_OR_AUDIO() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIS_FILE_ONLY_VIDEO_OR_AUDIO());
        }
        if (value.getTYPE_DATABASE() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTYPE_DATABASE());
        }
        if (value.getVIDEOEXTENSION() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVIDEOEXTENSION());
        }
        if (value.getAUDIOEXTENSION() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAUDIOEXTENSION());
        }
        if (value.getTEMP1() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTEMP1());
        }
        if (value.getTEMP2() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTEMP2());
        }
        if (value.getTEMP3() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTEMP3());
        }
        if (value.getTEMP4() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTEMP4());
        }
        if (value.getTEMP5() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTEMP5());
        }
        // The 21st placeholder is the WHERE id. It reuses getId, so the row is found and its id is
        // rewritten to itself; for example, a Post with id 5 updates row 5 only.
        stmt.bindLong(21, value.getId());
      }
    };
    // A SharedSQLiteStatement keeps one compiled statement that is reused across calls while it is
    // not in use. Callers must pair each acquire with a release.
    this.__preparedStmtOfDeleteEverything = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in postnew goes, whatever its TYPE_DATABASE.
        final String _query = "DELETE FROM postnew";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteALLOldLink = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Compares TYPE_DATABASE with the integer 0. The stored values are bound as text, so
        // whether a row matches depends on SQLite's type affinity for that column.
        final String _query = "DELETE FROM postnew WHERE TYPE_DATABASE = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDownloaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape as the statement above, but it removes the rows with TYPE_DATABASE 2, the
        // same rows that getDownloadedAll lists.
        final String _query = "DELETE FROM postnew WHERE TYPE_DATABASE = 2";
        return _query;
      }
    };
  }

  // Stores or replaces one Post. The assert comes before beginTransaction so a call from inside a
  // suspending transaction fails before any state changes.
  @Override
  public void insert(Post post) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The write happens between begin and setTransactionSuccessful. If insert throws, the
      // success flag is never set and endTransaction in finally rolls the write back.
      __insertionAdapterOfPost.insert(post);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction always runs, so the database's transaction nesting stays balanced even when
      // the insert fails.
      __db.endTransaction();
    }
  }

  // Deletes the row with the Post's id and returns how many rows went: 1 when the row existed and
  // 0 when it did not.
  @Override
  public int delete(Post post) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed. It is added to a running total that starts at
      // 0, so a missing id yields 0.
      _total +=__deletionAdapterOfPost.handle(post);
      __db.setTransactionSuccessful();
      // The value is returned from inside try, but finally still ends the transaction before the
      // caller receives the count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites an existing row in a transaction. The affected-row count from handle is discarded, so
  // a caller cannot tell an update of a missing id from a successful one.
  @Override
  public void update(Post post) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPost.handle(post);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table with the shared statement. The statement is acquired before the transaction
  // begins and released only after it ends.
  @Override
  public void deleteEverything() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement when it is free, or a new one when another
    // caller holds it, so concurrent callers never share a bound statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEverything.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but this method drops that count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the statement to the cache even if the delete
      // threw. Without this the next acquire would have to compile a new statement.
      __preparedStmtOfDeleteEverything.release(_stmt);
    }
  }

  // Does exactly what deleteEverything does. It acquires the same shared statement, so it also
  // removes every row regardless of TYPE_DATABASE.
  @Override
  public void deleteByAll() {
    __db.assertNotSuspendingTransaction();
    // Because both methods use __preparedStmtOfDeleteEverything, a change to that statement's SQL
    // changes both deleteEverything and deleteByAll.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEverything.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEverything.release(_stmt);
    }
  }

  // Removes every row with TYPE_DATABASE 0 and leaves the 1 and 2 rows untouched; rows that match
  // nothing are simply not counted.
  @Override
  public void deleteALLOldLink() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteALLOldLink.acquire();
    __db.beginTransaction();
    try {
      // Runs inside its own transaction, so the deletion is applied as a whole or, on an
      // exception, not at all.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteALLOldLink.release(_stmt);
    }
  }

  // Removes every row with TYPE_DATABASE 2, following the same acquire, begin, execute, end,
  // release order as the other shared-statement deletes.
  @Override
  public void deleteDownloaded() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDownloaded.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the statement goes back to the cache whether or not the delete
      // succeeded.
      __preparedStmtOfDeleteDownloaded.release(_stmt);
    }
  }

  // Returns a LiveData that holds the row with the given id, or null when no such row exists. The
  // query does not run here; it runs when the LiveData becomes active and again after each change
  // to postnew.
  @Override
  public LiveData<Post> queryID(int ID) {
    final String _sql = "SELECT * FROM postnew WHERE id = ?";
    // The statement is taken from Room's pool with room for one argument, and the id is bound now.
    // Later reruns of the Callable reuse this bound statement, so the argument cannot change after
    // the call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ID);
    // The table list tells the invalidation tracker which writes should trigger a rerun; any
    // insert, update or delete on postnew does, even one touching another row. false means the
    // query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"postnew"}, false, new Callable<Post>() {
      @Override
      public Post call() throws Exception {
        // Runs the bound statement on whatever thread the tracker uses. The null argument means no
        // cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name rather than position, and getColumnIndexOrThrow throws if a
          // column is missing, so a renamed column fails at read time instead of shifting values
          // into the wrong fields.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDOWNLOADANDROIDIDVIDEO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_ANDROID_ID_VIDEO");
          final int _cursorIndexOfDOWNLOADANDROIDIDAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_ANDROID_ID_AUDIO");
          final int _cursorIndexOfFILENAMEID = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME_ID");
          final int _cursorIndexOfFILENAMETEMP = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME_TEMP");
          final int _cursorIndexOfFILENAMEOUT = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME_OUT");
          final int _cursorIndexOfLINKDOWNLOADVIDEO = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK_DOWNLOAD_VIDEO");
          final int _cursorIndexOfLINKDOWNLOADAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK_DOWNLOAD_AUDIO");
          final int _cursorIndexOfDOWNLOADSTATUSVIDEO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATUS_VIDEO");
          final int _cursorIndexOfDOWNLOADSTATUSAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATUS_AUDIO");
          final int _cursorIndexOfVIDEOIDONYOUTUBE = CursorUtil.getColumnIndexOrThrow(_cursor, "VIDEO_ID_ON_YOUTUBE");
          final int _cursorIndexOfISFILEONLYVIDEOORAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FILE_ONLY_VIDEO_OR_AUDIO");
          final int _cursorIndexOfTYPEDATABASE = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE_DATABASE");
          final int _cursorIndexOfVIDEOEXTENSION = CursorUtil.getColumnIndexOrThrow(_cursor, "VIDEOEXTENSION");
          final int _cursorIndexOfAUDIOEXTENSION = CursorUtil.getColumnIndexOrThrow(_cursor, "AUDIOEXTENSION");
          final int _cursorIndexOfTEMP1 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP1");
          final int _cursorIndexOfTEMP2 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP2");
          final int _cursorIndexOfTEMP3 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP3");
          final int _cursorIndexOfTEMP4 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP4");
          final int _cursorIndexOfTEMP5 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP5");
          final Post _result;
          // moveToFirst is false on an empty cursor. Only the first row is read, which is the one
          // row there can be when id is unique.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            // getInt reads the key; getString on each other column yields null where the stored
            // value is NULL, and those nulls pass straight into Post.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDOWNLOAD_ANDROID_ID_VIDEO;
            _tmpDOWNLOAD_ANDROID_ID_VIDEO = _cursor.getString(_cursorIndexOfDOWNLOADANDROIDIDVIDEO);
            final String _tmpDOWNLOAD_ANDROID_ID_AUDIO;
            _tmpDOWNLOAD_ANDROID_ID_AUDIO = _cursor.getString(_cursorIndexOfDOWNLOADANDROIDIDAUDIO);
            final String _tmpFILE_NAME_ID;
            _tmpFILE_NAME_ID = _cursor.getString(_cursorIndexOfFILENAMEID);
            final String _tmpFILE_NAME_TEMP;
            _tmpFILE_NAME_TEMP = _cursor.getString(_cursorIndexOfFILENAMETEMP);
            final String _tmpFILE_NAME_OUT;
            _tmpFILE_NAME_OUT = _cursor.getString(_cursorIndexOfFILENAMEOUT);
            final String _tmpLINK_DOWNLOAD_VIDEO;
            _tmpLINK_DOWNLOAD_VIDEO = _cursor.getString(_cursorIndexOfLINKDOWNLOADVIDEO);
            final String _tmpLINK_DOWNLOAD_AUDIO;
            _tmpLINK_DOWNLOAD_AUDIO = _cursor.getString(_cursorIndexOfLINKDOWNLOADAUDIO);
            final String _tmpDOWNLOAD_STATUS_VIDEO;
            _tmpDOWNLOAD_STATUS_VIDEO = _cursor.getString(_cursorIndexOfDOWNLOADSTATUSVIDEO);
            final String _tmpDOWNLOAD_STATUS_AUDIO;
            _tmpDOWNLOAD_STATUS_AUDIO = _cursor.getString(_cursorIndexOfDOWNLOADSTATUSAUDIO);
            final String _tmpVIDEO_ID_ON_YOUTUBE;
            _tmpVIDEO_ID_ON_YOUTUBE = _cursor.getString(_cursorIndexOfVIDEOIDONYOUTUBE);
            final String _tmpIS_FILE_ONLY_VIDEO_OR_AUDIO;
            _tmpIS_FILE_ONLY_VIDEO_OR_AUDIO = _cursor.getString(_cursorIndexOfISFILEONLYVIDEOORAUDIO);
            final String _tmpTYPE_DATABASE;
            _tmpTYPE_DATABASE = _cursor.getString(_cursorIndexOfTYPEDATABASE);
            final String _tmpVIDEOEXTENSION;
            _tmpVIDEOEXTENSION = _cursor.getString(_cursorIndexOfVIDEOEXTENSION);
            final String _tmpAUDIOEXTENSION;
            _tmpAUDIOEXTENSION = _cursor.getString(_cursorIndexOfAUDIOEXTENSION);
            final String _tmpTEMP1;
            _tmpTEMP1 = _cursor.getString(_cursorIndexOfTEMP1);
            final String _tmpTEMP2;
            _tmpTEMP2 = _cursor.getString(_cursorIndexOfTEMP2);
            final String _tmpTEMP3;
            _tmpTEMP3 = _cursor.getString(_cursorIndexOfTEMP3);
            final String _tmpTEMP4;
            _tmpTEMP4 = _cursor.getString(_cursorIndexOfTEMP4);
            final String _tmpTEMP5;
            _tmpTEMP5 = _cursor.getString(_cursorIndexOfTEMP5);
            // The twenty values go to the Post constructor in insert-bind order. Reordering
            // constructor parameters without changing this call would silently swap fields.
            _result = new Post(_tmpId,_tmpDOWNLOAD_ANDROID_ID_VIDEO,_tmpDOWNLOAD_ANDROID_ID_AUDIO,_tmpFILE_NAME_ID,_tmpFILE_NAME_TEMP,_tmpFILE_NAME_OUT,_tmpLINK_DOWNLOAD_VIDEO,_tmpLINK_DOWNLOAD_AUDIO,_tmpDOWNLOAD_STATUS_VIDEO,_tmpDOWNLOAD_STATUS_AUDIO,_tmpVIDEO_ID_ON_YOUTUBE,_tmpIS_FILE_ONLY_VIDEO_OR_AUDIO,_tmpTYPE_DATABASE,_tmpVIDEOEXTENSION,_tmpAUDIOEXTENSION,_tmpTEMP1,_tmpTEMP2,_tmpTEMP3,_tmpTEMP4,_tmpTEMP5);
          } else {
            // No row with that id gives a null value, so observers must handle null, for example
            // after the row is deleted while being observed.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when a missing column throws, but the
          // statement stays open for the next rerun.
          _cursor.close();
        }
      }

      // The bound statement goes back to Room's pool only when the Callable is garbage-collected,
      // because each rerun of the query needs it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observable list of every row in postnew in the order SQLite returns them, since the SQL has no
  // ORDER BY; an empty table yields an empty list, not null.
  @Override
  public LiveData<List<Post>> findAll() {
    final String _sql = "SELECT * FROM postnew";
    // Zero arguments, so nothing is bound and every rerun executes the same SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"postnew"}, false, new Callable<List<Post>>() {
      @Override
      public List<Post> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDOWNLOADANDROIDIDVIDEO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_ANDROID_ID_VIDEO");
          final int _cursorIndexOfDOWNLOADANDROIDIDAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_ANDROID_ID_AUDIO");
          final int _cursorIndexOfFILENAMEID = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME_ID");
          final int _cursorIndexOfFILENAMETEMP = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME_TEMP");
          final int _cursorIndexOfFILENAMEOUT = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME_OUT");
          final int _cursorIndexOfLINKDOWNLOADVIDEO = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK_DOWNLOAD_VIDEO");
          final int _cursorIndexOfLINKDOWNLOADAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK_DOWNLOAD_AUDIO");
          final int _cursorIndexOfDOWNLOADSTATUSVIDEO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATUS_VIDEO");
          final int _cursorIndexOfDOWNLOADSTATUSAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATUS_AUDIO");
          final int _cursorIndexOfVIDEOIDONYOUTUBE = CursorUtil.getColumnIndexOrThrow(_cursor, "VIDEO_ID_ON_YOUTUBE");
          final int _cursorIndexOfISFILEONLYVIDEOORAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FILE_ONLY_VIDEO_OR_AUDIO");
          final int _cursorIndexOfTYPEDATABASE = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE_DATABASE");
          final int _cursorIndexOfVIDEOEXTENSION = CursorUtil.getColumnIndexOrThrow(_cursor, "VIDEOEXTENSION");
          final int _cursorIndexOfAUDIOEXTENSION = CursorUtil.getColumnIndexOrThrow(_cursor, "AUDIOEXTENSION");
          final int _cursorIndexOfTEMP1 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP1");
          final int _cursorIndexOfTEMP2 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP2");
          final int _cursorIndexOfTEMP3 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP3");
          final int _cursorIndexOfTEMP4 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP4");
          final int _cursorIndexOfTEMP5 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP5");
          // The list is sized from the cursor's row count up front, so adding every row never
          // resizes it; with no rows it is simply empty.
          final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row once and ends at
          // the end of the cursor.
          while(_cursor.moveToNext()) {
            final Post _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDOWNLOAD_ANDROID_ID_VIDEO;
            _tmpDOWNLOAD_ANDROID_ID_VIDEO = _cursor.getString(_cursorIndexOfDOWNLOADANDROIDIDVIDEO);
            final String _tmpDOWNLOAD_ANDROID_ID_AUDIO;
            _tmpDOWNLOAD_ANDROID_ID_AUDIO = _cursor.getString(_cursorIndexOfDOWNLOADANDROIDIDAUDIO);
            final String _tmpFILE_NAME_ID;
            _tmpFILE_NAME_ID = _cursor.getString(_cursorIndexOfFILENAMEID);
            final String _tmpFILE_NAME_TEMP;
            _tmpFILE_NAME_TEMP = _cursor.getString(_cursorIndexOfFILENAMETEMP);
            final String _tmpFILE_NAME_OUT;
            _tmpFILE_NAME_OUT = _cursor.getString(_cursorIndexOfFILENAMEOUT);
            final String _tmpLINK_DOWNLOAD_VIDEO;
            _tmpLINK_DOWNLOAD_VIDEO = _cursor.getString(_cursorIndexOfLINKDOWNLOADVIDEO);
            final String _tmpLINK_DOWNLOAD_AUDIO;
            _tmpLINK_DOWNLOAD_AUDIO = _cursor.getString(_cursorIndexOfLINKDOWNLOADAUDIO);
            final String _tmpDOWNLOAD_STATUS_VIDEO;
            _tmpDOWNLOAD_STATUS_VIDEO = _cursor.getString(_cursorIndexOfDOWNLOADSTATUSVIDEO);
            final String _tmpDOWNLOAD_STATUS_AUDIO;
            _tmpDOWNLOAD_STATUS_AUDIO = _cursor.getString(_cursorIndexOfDOWNLOADSTATUSAUDIO);
            final String _tmpVIDEO_ID_ON_YOUTUBE;
            _tmpVIDEO_ID_ON_YOUTUBE = _cursor.getString(_cursorIndexOfVIDEOIDONYOUTUBE);
            final String _tmpIS_FILE_ONLY_VIDEO_OR_AUDIO;
            _tmpIS_FILE_ONLY_VIDEO_OR_AUDIO = _cursor.getString(_cursorIndexOfISFILEONLYVIDEOORAUDIO);
            final String _tmpTYPE_DATABASE;
            _tmpTYPE_DATABASE = _cursor.getString(_cursorIndexOfTYPEDATABASE);
            final String _tmpVIDEOEXTENSION;
            _tmpVIDEOEXTENSION = _cursor.getString(_cursorIndexOfVIDEOEXTENSION);
            final String _tmpAUDIOEXTENSION;
            _tmpAUDIOEXTENSION = _cursor.getString(_cursorIndexOfAUDIOEXTENSION);
            final String _tmpTEMP1;
            _tmpTEMP1 = _cursor.getString(_cursorIndexOfTEMP1);
            final String _tmpTEMP2;
            _tmpTEMP2 = _cursor.getString(_cursorIndexOfTEMP2);
            final String _tmpTEMP3;
            _tmpTEMP3 = _cursor.getString(_cursorIndexOfTEMP3);
            final String _tmpTEMP4;
            _tmpTEMP4 = _cursor.getString(_cursorIndexOfTEMP4);
            final String _tmpTEMP5;
            _tmpTEMP5 = _cursor.getString(_cursorIndexOfTEMP5);
            // Each row becomes its own Post, so observers receive fresh objects on every rerun,
            // never ones edited in place.
            _item = new Post(_tmpId,_tmpDOWNLOAD_ANDROID_ID_VIDEO,_tmpDOWNLOAD_ANDROID_ID_AUDIO,_tmpFILE_NAME_ID,_tmpFILE_NAME_TEMP,_tmpFILE_NAME_OUT,_tmpLINK_DOWNLOAD_VIDEO,_tmpLINK_DOWNLOAD_AUDIO,_tmpDOWNLOAD_STATUS_VIDEO,_tmpDOWNLOAD_STATUS_AUDIO,_tmpVIDEO_ID_ON_YOUTUBE,_tmpIS_FILE_ONLY_VIDEO_OR_AUDIO,_tmpTYPE_DATABASE,_tmpVIDEOEXTENSION,_tmpAUDIOEXTENSION,_tmpTEMP1,_tmpTEMP2,_tmpTEMP3,_tmpTEMP4,_tmpTEMP5);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor window even when building a Post throws, while the
          // statement is kept for the next invalidation.
          _cursor.close();
        }
      }

      // As in the other LiveData reads, the pooled statement is returned only when the Callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observable substring search on VIDEO_ID_ON_YOUTUBE, limited to rows whose TYPE_DATABASE is 0.
  // The search text is fixed when this method is called, so a new search needs a new call and a
  // new LiveData.
  @Override
  public LiveData<List<Post>> getSearchPageAll(String VIDEO_ID_ON_YOUTUBE) {
    // The argument is wrapped in % on both sides, so "abc" matches "xabcy" and an empty string
    // matches every non-null value. Any % or _ inside the argument acts as a wildcard, and
    // SQLite's LIKE ignores ASCII case by default.
    final String _sql = "SELECT * FROM postnew WHERE VIDEO_ID_ON_YOUTUBE LIKE '%' || ? || '%' AND TYPE_DATABASE = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL; concatenating NULL yields NULL and LIKE NULL is never
    // true, so the list is always empty for null.
    if (VIDEO_ID_ON_YOUTUBE == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, VIDEO_ID_ON_YOUTUBE);
    }
    // Invalidation covers only postnew, so a change to any row reruns this search, including rows
    // it does not match.
    return __db.getInvalidationTracker().createLiveData(new String[]{"postnew"}, false, new Callable<List<Post>>() {
      @Override
      public List<Post> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDOWNLOADANDROIDIDVIDEO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_ANDROID_ID_VIDEO");
          final int _cursorIndexOfDOWNLOADANDROIDIDAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_ANDROID_ID_AUDIO");
          final int _cursorIndexOfFILENAMEID = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME_ID");
          final int _cursorIndexOfFILENAMETEMP = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME_TEMP");
          final int _cursorIndexOfFILENAMEOUT = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME_OUT");
          final int _cursorIndexOfLINKDOWNLOADVIDEO = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK_DOWNLOAD_VIDEO");
          final int _cursorIndexOfLINKDOWNLOADAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK_DOWNLOAD_AUDIO");
          final int _cursorIndexOfDOWNLOADSTATUSVIDEO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATUS_VIDEO");
          final int _cursorIndexOfDOWNLOADSTATUSAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATUS_AUDIO");
          final int _cursorIndexOfVIDEOIDONYOUTUBE = CursorUtil.getColumnIndexOrThrow(_cursor, "VIDEO_ID_ON_YOUTUBE");
          final int _cursorIndexOfISFILEONLYVIDEOORAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FILE_ONLY_VIDEO_OR_AUDIO");
          final int _cursorIndexOfTYPEDATABASE = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE_DATABASE");
          final int _cursorIndexOfVIDEOEXTENSION = CursorUtil.getColumnIndexOrThrow(_cursor, "VIDEOEXTENSION");
          final int _cursorIndexOfAUDIOEXTENSION = CursorUtil.getColumnIndexOrThrow(_cursor, "AUDIOEXTENSION");
          final int _cursorIndexOfTEMP1 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP1");
          final int _cursorIndexOfTEMP2 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP2");
          final int _cursorIndexOfTEMP3 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP3");
          final int _cursorIndexOfTEMP4 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP4");
          final int _cursorIndexOfTEMP5 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP5");
          // Matching rows arrive unordered because the SQL has no ORDER BY; the list is sized to
          // the match count.
          final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Post _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDOWNLOAD_ANDROID_ID_VIDEO;
            _tmpDOWNLOAD_ANDROID_ID_VIDEO = _cursor.getString(_cursorIndexOfDOWNLOADANDROIDIDVIDEO);
            final String _tmpDOWNLOAD_ANDROID_ID_AUDIO;
            _tmpDOWNLOAD_ANDROID_ID_AUDIO = _cursor.getString(_cursorIndexOfDOWNLOADANDROIDIDAUDIO);
            final String _tmpFILE_NAME_ID;
            _tmpFILE_NAME_ID = _cursor.getString(_cursorIndexOfFILENAMEID);
            final String _tmpFILE_NAME_TEMP;
            _tmpFILE_NAME_TEMP = _cursor.getString(_cursorIndexOfFILENAMETEMP);
            final String _tmpFILE_NAME_OUT;
            _tmpFILE_NAME_OUT = _cursor.getString(_cursorIndexOfFILENAMEOUT);
            final String _tmpLINK_DOWNLOAD_VIDEO;
            _tmpLINK_DOWNLOAD_VIDEO = _cursor.getString(_cursorIndexOfLINKDOWNLOADVIDEO);
            final String _tmpLINK_DOWNLOAD_AUDIO;
            _tmpLINK_DOWNLOAD_AUDIO = _cursor.getString(_cursorIndexOfLINKDOWNLOADAUDIO);
            final String _tmpDOWNLOAD_STATUS_VIDEO;
            _tmpDOWNLOAD_STATUS_VIDEO = _cursor.getString(_cursorIndexOfDOWNLOADSTATUSVIDEO);
            final String _tmpDOWNLOAD_STATUS_AUDIO;
            _tmpDOWNLOAD_STATUS_AUDIO = _cursor.getString(_cursorIndexOfDOWNLOADSTATUSAUDIO);
            final String _tmpVIDEO_ID_ON_YOUTUBE;
            _tmpVIDEO_ID_ON_YOUTUBE = _cursor.getString(_cursorIndexOfVIDEOIDONYOUTUBE);
            final String _tmpIS_FILE_ONLY_VIDEO_OR_AUDIO;
            _tmpIS_FILE_ONLY_VIDEO_OR_AUDIO = _cursor.getString(_cursorIndexOfISFILEONLYVIDEOORAUDIO);
            final String _tmpTYPE_DATABASE;
            _tmpTYPE_DATABASE = _cursor.getString(_cursorIndexOfTYPEDATABASE);
            final String _tmpVIDEOEXTENSION;
            _tmpVIDEOEXTENSION = _cursor.getString(_cursorIndexOfVIDEOEXTENSION);
            final String _tmpAUDIOEXTENSION;
            _tmpAUDIOEXTENSION = _cursor.getString(_cursorIndexOfAUDIOEXTENSION);
            final String _tmpTEMP1;
            _tmpTEMP1 = _cursor.getString(_cursorIndexOfTEMP1);
            final String _tmpTEMP2;
            _tmpTEMP2 = _cursor.getString(_cursorIndexOfTEMP2);
            final String _tmpTEMP3;
            _tmpTEMP3 = _cursor.getString(_cursorIndexOfTEMP3);
            final String _tmpTEMP4;
            _tmpTEMP4 = _cursor.getString(_cursorIndexOfTEMP4);
            final String _tmpTEMP5;
            _tmpTEMP5 = _cursor.getString(_cursorIndexOfTEMP5);
            _item = new Post(_tmpId,_tmpDOWNLOAD_ANDROID_ID_VIDEO,_tmpDOWNLOAD_ANDROID_ID_AUDIO,_tmpFILE_NAME_ID,_tmpFILE_NAME_TEMP,_tmpFILE_NAME_OUT,_tmpLINK_DOWNLOAD_VIDEO,_tmpLINK_DOWNLOAD_AUDIO,_tmpDOWNLOAD_STATUS_VIDEO,_tmpDOWNLOAD_STATUS_AUDIO,_tmpVIDEO_ID_ON_YOUTUBE,_tmpIS_FILE_ONLY_VIDEO_OR_AUDIO,_tmpTYPE_DATABASE,_tmpVIDEOEXTENSION,_tmpAUDIOEXTENSION,_tmpTEMP1,_tmpTEMP2,_tmpTEMP3,_tmpTEMP4,_tmpTEMP5);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement outlives the call and is released by
          // finalize below.
          _cursor.close();
        }
      }

      // Ties the release of the pooled statement to the Callable's lifetime, matching the other
      // observable queries.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs at once on the calling thread and returns rows with TYPE_DATABASE 0 whose
  // VIDEO_ID_ON_YOUTUBE and FILE_NAME_ID both equal the arguments exactly.
  @Override
  public List<Post> getAllItemWithID(String VIDEO_ID_ON_YOUTUBE, String FILE_NAME_ID) {
    // Equality, unlike LIKE in getSearchPageAll, so "abc" does not match "xabcy"; both conditions
    // must hold on the same row.
    final String _sql = "SELECT * FROM postnew WHERE VIDEO_ID_ON_YOUTUBE = ? AND FILE_NAME_ID = ? AND TYPE_DATABASE = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Each argument is bound as NULL when null; column = NULL is never true in SQL, so a null
    // argument always yields an empty list.
    if (VIDEO_ID_ON_YOUTUBE == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, VIDEO_ID_ON_YOUTUBE);
    }
    // Index 2 goes to FILE_NAME_ID because placeholders count from 1 in SQL order.
    _argIndex = 2;
    if (FILE_NAME_ID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, FILE_NAME_ID);
    }
    // Checked after binding but before querying, so a call made from inside a suspending
    // transaction fails without touching the database.
    __db.assertNotSuspendingTransaction();
    // The query blocks until done, so callers must keep it off the main thread unless the database
    // allows main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDOWNLOADANDROIDIDVIDEO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_ANDROID_ID_VIDEO");
      final int _cursorIndexOfDOWNLOADANDROIDIDAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_ANDROID_ID_AUDIO");
      final int _cursorIndexOfFILENAMEID = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME_ID");
      final int _cursorIndexOfFILENAMETEMP = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME_TEMP");
      final int _cursorIndexOfFILENAMEOUT = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME_OUT");
      final int _cursorIndexOfLINKDOWNLOADVIDEO = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK_DOWNLOAD_VIDEO");
      final int _cursorIndexOfLINKDOWNLOADAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK_DOWNLOAD_AUDIO");
      final int _cursorIndexOfDOWNLOADSTATUSVIDEO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATUS_VIDEO");
      final int _cursorIndexOfDOWNLOADSTATUSAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATUS_AUDIO");
      final int _cursorIndexOfVIDEOIDONYOUTUBE = CursorUtil.getColumnIndexOrThrow(_cursor, "VIDEO_ID_ON_YOUTUBE");
      final int _cursorIndexOfISFILEONLYVIDEOORAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FILE_ONLY_VIDEO_OR_AUDIO");
      final int _cursorIndexOfTYPEDATABASE = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE_DATABASE");
      final int _cursorIndexOfVIDEOEXTENSION = CursorUtil.getColumnIndexOrThrow(_cursor, "VIDEOEXTENSION");
      final int _cursorIndexOfAUDIOEXTENSION = CursorUtil.getColumnIndexOrThrow(_cursor, "AUDIOEXTENSION");
      final int _cursorIndexOfTEMP1 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP1");
      final int _cursorIndexOfTEMP2 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP2");
      final int _cursorIndexOfTEMP3 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP3");
      final int _cursorIndexOfTEMP4 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP4");
      final int _cursorIndexOfTEMP5 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP5");
      // An exact-match query may still return several rows, since nothing here makes the pair
      // unique; all of them are collected.
      final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Post _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDOWNLOAD_ANDROID_ID_VIDEO;
        _tmpDOWNLOAD_ANDROID_ID_VIDEO = _cursor.getString(_cursorIndexOfDOWNLOADANDROIDIDVIDEO);
        final String _tmpDOWNLOAD_ANDROID_ID_AUDIO;
        _tmpDOWNLOAD_ANDROID_ID_AUDIO = _cursor.getString(_cursorIndexOfDOWNLOADANDROIDIDAUDIO);
        final String _tmpFILE_NAME_ID;
        _tmpFILE_NAME_ID = _cursor.getString(_cursorIndexOfFILENAMEID);
        final String _tmpFILE_NAME_TEMP;
        _tmpFILE_NAME_TEMP = _cursor.getString(_cursorIndexOfFILENAMETEMP);
        final String _tmpFILE_NAME_OUT;
        _tmpFILE_NAME_OUT = _cursor.getString(_cursorIndexOfFILENAMEOUT);
        final String _tmpLINK_DOWNLOAD_VIDEO;
        _tmpLINK_DOWNLOAD_VIDEO = _cursor.getString(_cursorIndexOfLINKDOWNLOADVIDEO);
        final String _tmpLINK_DOWNLOAD_AUDIO;
        _tmpLINK_DOWNLOAD_AUDIO = _cursor.getString(_cursorIndexOfLINKDOWNLOADAUDIO);
        final String _tmpDOWNLOAD_STATUS_VIDEO;
        _tmpDOWNLOAD_STATUS_VIDEO = _cursor.getString(_cursorIndexOfDOWNLOADSTATUSVIDEO);
        final String _tmpDOWNLOAD_STATUS_AUDIO;
        _tmpDOWNLOAD_STATUS_AUDIO = _cursor.getString(_cursorIndexOfDOWNLOADSTATUSAUDIO);
        final String _tmpVIDEO_ID_ON_YOUTUBE;
        _tmpVIDEO_ID_ON_YOUTUBE = _cursor.getString(_cursorIndexOfVIDEOIDONYOUTUBE);
        final String _tmpIS_FILE_ONLY_VIDEO_OR_AUDIO;
        _tmpIS_FILE_ONLY_VIDEO_OR_AUDIO = _cursor.getString(_cursorIndexOfISFILEONLYVIDEOORAUDIO);
        final String _tmpTYPE_DATABASE;
        _tmpTYPE_DATABASE = _cursor.getString(_cursorIndexOfTYPEDATABASE);
        final String _tmpVIDEOEXTENSION;
        _tmpVIDEOEXTENSION = _cursor.getString(_cursorIndexOfVIDEOEXTENSION);
        final String _tmpAUDIOEXTENSION;
        _tmpAUDIOEXTENSION = _cursor.getString(_cursorIndexOfAUDIOEXTENSION);
        final String _tmpTEMP1;
        _tmpTEMP1 = _cursor.getString(_cursorIndexOfTEMP1);
        final String _tmpTEMP2;
        _tmpTEMP2 = _cursor.getString(_cursorIndexOfTEMP2);
        final String _tmpTEMP3;
        _tmpTEMP3 = _cursor.getString(_cursorIndexOfTEMP3);
        final String _tmpTEMP4;
        _tmpTEMP4 = _cursor.getString(_cursorIndexOfTEMP4);
        final String _tmpTEMP5;
        _tmpTEMP5 = _cursor.getString(_cursorIndexOfTEMP5);
        _item = new Post(_tmpId,_tmpDOWNLOAD_ANDROID_ID_VIDEO,_tmpDOWNLOAD_ANDROID_ID_AUDIO,_tmpFILE_NAME_ID,_tmpFILE_NAME_TEMP,_tmpFILE_NAME_OUT,_tmpLINK_DOWNLOAD_VIDEO,_tmpLINK_DOWNLOAD_AUDIO,_tmpDOWNLOAD_STATUS_VIDEO,_tmpDOWNLOAD_STATUS_AUDIO,_tmpVIDEO_ID_ON_YOUTUBE,_tmpIS_FILE_ONLY_VIDEO_OR_AUDIO,_tmpTYPE_DATABASE,_tmpVIDEOEXTENSION,_tmpAUDIOEXTENSION,_tmpTEMP1,_tmpTEMP2,_tmpTEMP3,_tmpTEMP4,_tmpTEMP5);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData reads, this statement is needed only once, so it is released right
      // after the cursor closes.
      _statement.release();
    }
  }

  // Same lookup as getAllItemWithID but for rows with TYPE_DATABASE 1, returned sorted.
  @Override
  public List<Post> getAllItemWithID2(String VIDEO_ID_ON_YOUTUBE, String FILE_NAME_ID) {
    // Sorts by FILE_NAME_OUT as text, descending, so "b" comes before "a" and "9" before "10";
    // rows with NULL FILE_NAME_OUT come last, since SQLite orders NULL lowest.
    final String _sql = "SELECT * FROM postnew WHERE VIDEO_ID_ON_YOUTUBE = ? AND FILE_NAME_ID = ? AND TYPE_DATABASE = 1 ORDER BY FILE_NAME_OUT DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument gives NULL, which no row equals, so the result is then empty.
    if (VIDEO_ID_ON_YOUTUBE == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, VIDEO_ID_ON_YOUTUBE);
    }
    _argIndex = 2;
    if (FILE_NAME_ID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, FILE_NAME_ID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDOWNLOADANDROIDIDVIDEO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_ANDROID_ID_VIDEO");
      final int _cursorIndexOfDOWNLOADANDROIDIDAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_ANDROID_ID_AUDIO");
      final int _cursorIndexOfFILENAMEID = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME_ID");
      final int _cursorIndexOfFILENAMETEMP = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME_TEMP");
      final int _cursorIndexOfFILENAMEOUT = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME_OUT");
      final int _cursorIndexOfLINKDOWNLOADVIDEO = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK_DOWNLOAD_VIDEO");
      final int _cursorIndexOfLINKDOWNLOADAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK_DOWNLOAD_AUDIO");
      final int _cursorIndexOfDOWNLOADSTATUSVIDEO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATUS_VIDEO");
      final int _cursorIndexOfDOWNLOADSTATUSAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATUS_AUDIO");
      final int _cursorIndexOfVIDEOIDONYOUTUBE = CursorUtil.getColumnIndexOrThrow(_cursor, "VIDEO_ID_ON_YOUTUBE");
      final int _cursorIndexOfISFILEONLYVIDEOORAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FILE_ONLY_VIDEO_OR_AUDIO");
      final int _cursorIndexOfTYPEDATABASE = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE_DATABASE");
      final int _cursorIndexOfVIDEOEXTENSION = CursorUtil.getColumnIndexOrThrow(_cursor, "VIDEOEXTENSION");
      final int _cursorIndexOfAUDIOEXTENSION = CursorUtil.getColumnIndexOrThrow(_cursor, "AUDIOEXTENSION");
      final int _cursorIndexOfTEMP1 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP1");
      final int _cursorIndexOfTEMP2 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP2");
      final int _cursorIndexOfTEMP3 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP3");
      final int _cursorIndexOfTEMP4 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP4");
      final int _cursorIndexOfTEMP5 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP5");
      // Rows are added in the SQL sort order, so the list keeps the descending FILE_NAME_OUT
      // order.
      final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Post _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDOWNLOAD_ANDROID_ID_VIDEO;
        _tmpDOWNLOAD_ANDROID_ID_VIDEO = _cursor.getString(_cursorIndexOfDOWNLOADANDROIDIDVIDEO);
        final String _tmpDOWNLOAD_ANDROID_ID_AUDIO;
        _tmpDOWNLOAD_ANDROID_ID_AUDIO = _cursor.getString(_cursorIndexOfDOWNLOADANDROIDIDAUDIO);
        final String _tmpFILE_NAME_ID;
        _tmpFILE_NAME_ID = _cursor.getString(_cursorIndexOfFILENAMEID);
        final String _tmpFILE_NAME_TEMP;
        _tmpFILE_NAME_TEMP = _cursor.getString(_cursorIndexOfFILENAMETEMP);
        final String _tmpFILE_NAME_OUT;
        _tmpFILE_NAME_OUT = _cursor.getString(_cursorIndexOfFILENAMEOUT);
        final String _tmpLINK_DOWNLOAD_VIDEO;
        _tmpLINK_DOWNLOAD_VIDEO = _cursor.getString(_cursorIndexOfLINKDOWNLOADVIDEO);
        final String _tmpLINK_DOWNLOAD_AUDIO;
        _tmpLINK_DOWNLOAD_AUDIO = _cursor.getString(_cursorIndexOfLINKDOWNLOADAUDIO);
        final String _tmpDOWNLOAD_STATUS_VIDEO;
        _tmpDOWNLOAD_STATUS_VIDEO = _cursor.getString(_cursorIndexOfDOWNLOADSTATUSVIDEO);
        final String _tmpDOWNLOAD_STATUS_AUDIO;
        _tmpDOWNLOAD_STATUS_AUDIO = _cursor.getString(_cursorIndexOfDOWNLOADSTATUSAUDIO);
        final String _tmpVIDEO_ID_ON_YOUTUBE;
        _tmpVIDEO_ID_ON_YOUTUBE = _cursor.getString(_cursorIndexOfVIDEOIDONYOUTUBE);
        final String _tmpIS_FILE_ONLY_VIDEO_OR_AUDIO;
        _tmpIS_FILE_ONLY_VIDEO_OR_AUDIO = _cursor.getString(_cursorIndexOfISFILEONLYVIDEOORAUDIO);
        final String _tmpTYPE_DATABASE;
        _tmpTYPE_DATABASE = _cursor.getString(_cursorIndexOfTYPEDATABASE);
        final String _tmpVIDEOEXTENSION;
        _tmpVIDEOEXTENSION = _cursor.getString(_cursorIndexOfVIDEOEXTENSION);
        final String _tmpAUDIOEXTENSION;
        _tmpAUDIOEXTENSION = _cursor.getString(_cursorIndexOfAUDIOEXTENSION);
        final String _tmpTEMP1;
        _tmpTEMP1 = _cursor.getString(_cursorIndexOfTEMP1);
        final String _tmpTEMP2;
        _tmpTEMP2 = _cursor.getString(_cursorIndexOfTEMP2);
        final String _tmpTEMP3;
        _tmpTEMP3 = _cursor.getString(_cursorIndexOfTEMP3);
        final String _tmpTEMP4;
        _tmpTEMP4 = _cursor.getString(_cursorIndexOfTEMP4);
        final String _tmpTEMP5;
        _tmpTEMP5 = _cursor.getString(_cursorIndexOfTEMP5);
        _item = new Post(_tmpId,_tmpDOWNLOAD_ANDROID_ID_VIDEO,_tmpDOWNLOAD_ANDROID_ID_AUDIO,_tmpFILE_NAME_ID,_tmpFILE_NAME_TEMP,_tmpFILE_NAME_OUT,_tmpLINK_DOWNLOAD_VIDEO,_tmpLINK_DOWNLOAD_AUDIO,_tmpDOWNLOAD_STATUS_VIDEO,_tmpDOWNLOAD_STATUS_AUDIO,_tmpVIDEO_ID_ON_YOUTUBE,_tmpIS_FILE_ONLY_VIDEO_OR_AUDIO,_tmpTYPE_DATABASE,_tmpVIDEOEXTENSION,_tmpAUDIOEXTENSION,_tmpTEMP1,_tmpTEMP2,_tmpTEMP3,_tmpTEMP4,_tmpTEMP5);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the statement in finally returns it to the pool even if reading a row throws.
      _statement.release();
    }
  }

  // Observable list of rows with TYPE_DATABASE 1, newest key first, rerun whenever postnew
  // changes.
  @Override
  public LiveData<List<Post>> getDownloadingAll() {
    // SQLite treats identifiers without regard to case, so ID here sorts by the id column.
    // Descending order puts, for example, id 12 before id 3, since the column is read as an
    // integer.
    final String _sql = "SELECT * FROM postnew WHERE TYPE_DATABASE = 1 ORDER BY ID DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"postnew"}, false, new Callable<List<Post>>() {
      @Override
      public List<Post> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDOWNLOADANDROIDIDVIDEO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_ANDROID_ID_VIDEO");
          final int _cursorIndexOfDOWNLOADANDROIDIDAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_ANDROID_ID_AUDIO");
          final int _cursorIndexOfFILENAMEID = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME_ID");
          final int _cursorIndexOfFILENAMETEMP = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME_TEMP");
          final int _cursorIndexOfFILENAMEOUT = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME_OUT");
          final int _cursorIndexOfLINKDOWNLOADVIDEO = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK_DOWNLOAD_VIDEO");
          final int _cursorIndexOfLINKDOWNLOADAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK_DOWNLOAD_AUDIO");
          final int _cursorIndexOfDOWNLOADSTATUSVIDEO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATUS_VIDEO");
          final int _cursorIndexOfDOWNLOADSTATUSAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATUS_AUDIO");
          final int _cursorIndexOfVIDEOIDONYOUTUBE = CursorUtil.getColumnIndexOrThrow(_cursor, "VIDEO_ID_ON_YOUTUBE");
          final int _cursorIndexOfISFILEONLYVIDEOORAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FILE_ONLY_VIDEO_OR_AUDIO");
          final int _cursorIndexOfTYPEDATABASE = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE_DATABASE");
          final int _cursorIndexOfVIDEOEXTENSION = CursorUtil.getColumnIndexOrThrow(_cursor, "VIDEOEXTENSION");
          final int _cursorIndexOfAUDIOEXTENSION = CursorUtil.getColumnIndexOrThrow(_cursor, "AUDIOEXTENSION");
          final int _cursorIndexOfTEMP1 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP1");
          final int _cursorIndexOfTEMP2 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP2");
          final int _cursorIndexOfTEMP3 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP3");
          final int _cursorIndexOfTEMP4 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP4");
          final int _cursorIndexOfTEMP5 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP5");
          // The list keeps the descending id order of the cursor.
          final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Post _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDOWNLOAD_ANDROID_ID_VIDEO;
            _tmpDOWNLOAD_ANDROID_ID_VIDEO = _cursor.getString(_cursorIndexOfDOWNLOADANDROIDIDVIDEO);
            final String _tmpDOWNLOAD_ANDROID_ID_AUDIO;
            _tmpDOWNLOAD_ANDROID_ID_AUDIO = _cursor.getString(_cursorIndexOfDOWNLOADANDROIDIDAUDIO);
            final String _tmpFILE_NAME_ID;
            _tmpFILE_NAME_ID = _cursor.getString(_cursorIndexOfFILENAMEID);
            final String _tmpFILE_NAME_TEMP;
            _tmpFILE_NAME_TEMP = _cursor.getString(_cursorIndexOfFILENAMETEMP);
            final String _tmpFILE_NAME_OUT;
            _tmpFILE_NAME_OUT = _cursor.getString(_cursorIndexOfFILENAMEOUT);
            final String _tmpLINK_DOWNLOAD_VIDEO;
            _tmpLINK_DOWNLOAD_VIDEO = _cursor.getString(_cursorIndexOfLINKDOWNLOADVIDEO);
            final String _tmpLINK_DOWNLOAD_AUDIO;
            _tmpLINK_DOWNLOAD_AUDIO = _cursor.getString(_cursorIndexOfLINKDOWNLOADAUDIO);
            final String _tmpDOWNLOAD_STATUS_VIDEO;
            _tmpDOWNLOAD_STATUS_VIDEO = _cursor.getString(_cursorIndexOfDOWNLOADSTATUSVIDEO);
            final String _tmpDOWNLOAD_STATUS_AUDIO;
            _tmpDOWNLOAD_STATUS_AUDIO = _cursor.getString(_cursorIndexOfDOWNLOADSTATUSAUDIO);
            final String _tmpVIDEO_ID_ON_YOUTUBE;
            _tmpVIDEO_ID_ON_YOUTUBE = _cursor.getString(_cursorIndexOfVIDEOIDONYOUTUBE);
            final String _tmpIS_FILE_ONLY_VIDEO_OR_AUDIO;
            _tmpIS_FILE_ONLY_VIDEO_OR_AUDIO = _cursor.getString(_cursorIndexOfISFILEONLYVIDEOORAUDIO);
            final String _tmpTYPE_DATABASE;
            _tmpTYPE_DATABASE = _cursor.getString(_cursorIndexOfTYPEDATABASE);
            final String _tmpVIDEOEXTENSION;
            _tmpVIDEOEXTENSION = _cursor.getString(_cursorIndexOfVIDEOEXTENSION);
            final String _tmpAUDIOEXTENSION;
            _tmpAUDIOEXTENSION = _cursor.getString(_cursorIndexOfAUDIOEXTENSION);
            final String _tmpTEMP1;
            _tmpTEMP1 = _cursor.getString(_cursorIndexOfTEMP1);
            final String _tmpTEMP2;
            _tmpTEMP2 = _cursor.getString(_cursorIndexOfTEMP2);
            final String _tmpTEMP3;
            _tmpTEMP3 = _cursor.getString(_cursorIndexOfTEMP3);
            final String _tmpTEMP4;
            _tmpTEMP4 = _cursor.getString(_cursorIndexOfTEMP4);
            final String _tmpTEMP5;
            _tmpTEMP5 = _cursor.getString(_cursorIndexOfTEMP5);
            _item = new Post(_tmpId,_tmpDOWNLOAD_ANDROID_ID_VIDEO,_tmpDOWNLOAD_ANDROID_ID_AUDIO,_tmpFILE_NAME_ID,_tmpFILE_NAME_TEMP,_tmpFILE_NAME_OUT,_tmpLINK_DOWNLOAD_VIDEO,_tmpLINK_DOWNLOAD_AUDIO,_tmpDOWNLOAD_STATUS_VIDEO,_tmpDOWNLOAD_STATUS_AUDIO,_tmpVIDEO_ID_ON_YOUTUBE,_tmpIS_FILE_ONLY_VIDEO_OR_AUDIO,_tmpTYPE_DATABASE,_tmpVIDEOEXTENSION,_tmpAUDIOEXTENSION,_tmpTEMP1,_tmpTEMP2,_tmpTEMP3,_tmpTEMP4,_tmpTEMP5);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement lives as long as the Callable, since every invalidation reruns it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs at once and returns rows whose FILE_NAME_TEMP contains the argument, with no
  // TYPE_DATABASE filter, so rows of any type can match.
  @Override
  public List<Post> getItemDownloadByTempName(String FILE_NAME_TEMP) {
    // Substring match: "part" matches "video.part1". An empty argument matches every non-null
    // FILE_NAME_TEMP, and % or _ in the argument act as wildcards.
    final String _sql = "SELECT * FROM postnew WHERE FILE_NAME_TEMP LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument makes the pattern NULL, so no row matches and the list is empty.
    if (FILE_NAME_TEMP == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, FILE_NAME_TEMP);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDOWNLOADANDROIDIDVIDEO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_ANDROID_ID_VIDEO");
      final int _cursorIndexOfDOWNLOADANDROIDIDAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_ANDROID_ID_AUDIO");
      final int _cursorIndexOfFILENAMEID = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME_ID");
      final int _cursorIndexOfFILENAMETEMP = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME_TEMP");
      final int _cursorIndexOfFILENAMEOUT = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME_OUT");
      final int _cursorIndexOfLINKDOWNLOADVIDEO = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK_DOWNLOAD_VIDEO");
      final int _cursorIndexOfLINKDOWNLOADAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK_DOWNLOAD_AUDIO");
      final int _cursorIndexOfDOWNLOADSTATUSVIDEO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATUS_VIDEO");
      final int _cursorIndexOfDOWNLOADSTATUSAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATUS_AUDIO");
      final int _cursorIndexOfVIDEOIDONYOUTUBE = CursorUtil.getColumnIndexOrThrow(_cursor, "VIDEO_ID_ON_YOUTUBE");
      final int _cursorIndexOfISFILEONLYVIDEOORAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FILE_ONLY_VIDEO_OR_AUDIO");
      final int _cursorIndexOfTYPEDATABASE = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE_DATABASE");
      final int _cursorIndexOfVIDEOEXTENSION = CursorUtil.getColumnIndexOrThrow(_cursor, "VIDEOEXTENSION");
      final int _cursorIndexOfAUDIOEXTENSION = CursorUtil.getColumnIndexOrThrow(_cursor, "AUDIOEXTENSION");
      final int _cursorIndexOfTEMP1 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP1");
      final int _cursorIndexOfTEMP2 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP2");
      final int _cursorIndexOfTEMP3 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP3");
      final int _cursorIndexOfTEMP4 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP4");
      final int _cursorIndexOfTEMP5 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP5");
      // Presized from the cursor count; rows come in the order SQLite returns them, since there is
      // no ORDER BY.
      final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Post _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDOWNLOAD_ANDROID_ID_VIDEO;
        _tmpDOWNLOAD_ANDROID_ID_VIDEO = _cursor.getString(_cursorIndexOfDOWNLOADANDROIDIDVIDEO);
        final String _tmpDOWNLOAD_ANDROID_ID_AUDIO;
        _tmpDOWNLOAD_ANDROID_ID_AUDIO = _cursor.getString(_cursorIndexOfDOWNLOADANDROIDIDAUDIO);
        final String _tmpFILE_NAME_ID;
        _tmpFILE_NAME_ID = _cursor.getString(_cursorIndexOfFILENAMEID);
        final String _tmpFILE_NAME_TEMP;
        _tmpFILE_NAME_TEMP = _cursor.getString(_cursorIndexOfFILENAMETEMP);
        final String _tmpFILE_NAME_OUT;
        _tmpFILE_NAME_OUT = _cursor.getString(_cursorIndexOfFILENAMEOUT);
        final String _tmpLINK_DOWNLOAD_VIDEO;
        _tmpLINK_DOWNLOAD_VIDEO = _cursor.getString(_cursorIndexOfLINKDOWNLOADVIDEO);
        final String _tmpLINK_DOWNLOAD_AUDIO;
        _tmpLINK_DOWNLOAD_AUDIO = _cursor.getString(_cursorIndexOfLINKDOWNLOADAUDIO);
        final String _tmpDOWNLOAD_STATUS_VIDEO;
        _tmpDOWNLOAD_STATUS_VIDEO = _cursor.getString(_cursorIndexOfDOWNLOADSTATUSVIDEO);
        final String _tmpDOWNLOAD_STATUS_AUDIO;
        _tmpDOWNLOAD_STATUS_AUDIO = _cursor.getString(_cursorIndexOfDOWNLOADSTATUSAUDIO);
        final String _tmpVIDEO_ID_ON_YOUTUBE;
        _tmpVIDEO_ID_ON_YOUTUBE = _cursor.getString(_cursorIndexOfVIDEOIDONYOUTUBE);
        final String _tmpIS_FILE_ONLY_VIDEO_OR_AUDIO;
        _tmpIS_FILE_ONLY_VIDEO_OR_AUDIO = _cursor.getString(_cursorIndexOfISFILEONLYVIDEOORAUDIO);
        final String _tmpTYPE_DATABASE;
        _tmpTYPE_DATABASE = _cursor.getString(_cursorIndexOfTYPEDATABASE);
        final String _tmpVIDEOEXTENSION;
        _tmpVIDEOEXTENSION = _cursor.getString(_cursorIndexOfVIDEOEXTENSION);
        final String _tmpAUDIOEXTENSION;
        _tmpAUDIOEXTENSION = _cursor.getString(_cursorIndexOfAUDIOEXTENSION);
        final String _tmpTEMP1;
        _tmpTEMP1 = _cursor.getString(_cursorIndexOfTEMP1);
        final String _tmpTEMP2;
        _tmpTEMP2 = _cursor.getString(_cursorIndexOfTEMP2);
        final String _tmpTEMP3;
        _tmpTEMP3 = _cursor.getString(_cursorIndexOfTEMP3);
        final String _tmpTEMP4;
        _tmpTEMP4 = _cursor.getString(_cursorIndexOfTEMP4);
        final String _tmpTEMP5;
        _tmpTEMP5 = _cursor.getString(_cursorIndexOfTEMP5);
        _item = new Post(_tmpId,_tmpDOWNLOAD_ANDROID_ID_VIDEO,_tmpDOWNLOAD_ANDROID_ID_AUDIO,_tmpFILE_NAME_ID,_tmpFILE_NAME_TEMP,_tmpFILE_NAME_OUT,_tmpLINK_DOWNLOAD_VIDEO,_tmpLINK_DOWNLOAD_AUDIO,_tmpDOWNLOAD_STATUS_VIDEO,_tmpDOWNLOAD_STATUS_AUDIO,_tmpVIDEO_ID_ON_YOUTUBE,_tmpIS_FILE_ONLY_VIDEO_OR_AUDIO,_tmpTYPE_DATABASE,_tmpVIDEOEXTENSION,_tmpAUDIOEXTENSION,_tmpTEMP1,_tmpTEMP2,_tmpTEMP3,_tmpTEMP4,_tmpTEMP5);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is returned to the pool only after the cursor is closed, whatever happened
      // in between.
      _statement.release();
    }
  }

  // Observable list of rows with TYPE_DATABASE 2, sorted by TEMP5 read as a number, largest first.
  @Override
  public LiveData<List<Post>> getDownloadedAll() {
    // Adding 0 makes SQLite compare TEMP5 numerically, so "10" sorts above "9", whereas a text
    // sort would put "9" first. Values with no leading number convert to 0, and NULL TEMP5 gives
    // NULL, which sorts last in descending order.
    final String _sql = "SELECT * FROM postnew WHERE TYPE_DATABASE = 2 ORDER BY TEMP5 + 0 DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"postnew"}, false, new Callable<List<Post>>() {
      @Override
      public List<Post> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDOWNLOADANDROIDIDVIDEO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_ANDROID_ID_VIDEO");
          final int _cursorIndexOfDOWNLOADANDROIDIDAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_ANDROID_ID_AUDIO");
          final int _cursorIndexOfFILENAMEID = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME_ID");
          final int _cursorIndexOfFILENAMETEMP = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME_TEMP");
          final int _cursorIndexOfFILENAMEOUT = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME_OUT");
          final int _cursorIndexOfLINKDOWNLOADVIDEO = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK_DOWNLOAD_VIDEO");
          final int _cursorIndexOfLINKDOWNLOADAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK_DOWNLOAD_AUDIO");
          final int _cursorIndexOfDOWNLOADSTATUSVIDEO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATUS_VIDEO");
          final int _cursorIndexOfDOWNLOADSTATUSAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATUS_AUDIO");
          final int _cursorIndexOfVIDEOIDONYOUTUBE = CursorUtil.getColumnIndexOrThrow(_cursor, "VIDEO_ID_ON_YOUTUBE");
          final int _cursorIndexOfISFILEONLYVIDEOORAUDIO = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FILE_ONLY_VIDEO_OR_AUDIO");
          final int _cursorIndexOfTYPEDATABASE = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE_DATABASE");
          final int _cursorIndexOfVIDEOEXTENSION = CursorUtil.getColumnIndexOrThrow(_cursor, "VIDEOEXTENSION");
          final int _cursorIndexOfAUDIOEXTENSION = CursorUtil.getColumnIndexOrThrow(_cursor, "AUDIOEXTENSION");
          final int _cursorIndexOfTEMP1 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP1");
          final int _cursorIndexOfTEMP2 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP2");
          final int _cursorIndexOfTEMP3 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP3");
          final int _cursorIndexOfTEMP4 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP4");
          final int _cursorIndexOfTEMP5 = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP5");
          // The list keeps the numeric TEMP5 order from the cursor.
          final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Post _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDOWNLOAD_ANDROID_ID_VIDEO;
            _tmpDOWNLOAD_ANDROID_ID_VIDEO = _cursor.getString(_cursorIndexOfDOWNLOADANDROIDIDVIDEO);
            final String _tmpDOWNLOAD_ANDROID_ID_AUDIO;
            _tmpDOWNLOAD_ANDROID_ID_AUDIO = _cursor.getString(_cursorIndexOfDOWNLOADANDROIDIDAUDIO);
            final String _tmpFILE_NAME_ID;
            _tmpFILE_NAME_ID = _cursor.getString(_cursorIndexOfFILENAMEID);
            final String _tmpFILE_NAME_TEMP;
            _tmpFILE_NAME_TEMP = _cursor.getString(_cursorIndexOfFILENAMETEMP);
            final String _tmpFILE_NAME_OUT;
            _tmpFILE_NAME_OUT = _cursor.getString(_cursorIndexOfFILENAMEOUT);
            final String _tmpLINK_DOWNLOAD_VIDEO;
            _tmpLINK_DOWNLOAD_VIDEO = _cursor.getString(_cursorIndexOfLINKDOWNLOADVIDEO);
            final String _tmpLINK_DOWNLOAD_AUDIO;
            _tmpLINK_DOWNLOAD_AUDIO = _cursor.getString(_cursorIndexOfLINKDOWNLOADAUDIO);
            final String _tmpDOWNLOAD_STATUS_VIDEO;
            _tmpDOWNLOAD_STATUS_VIDEO = _cursor.getString(_cursorIndexOfDOWNLOADSTATUSVIDEO);
            final String _tmpDOWNLOAD_STATUS_AUDIO;
            _tmpDOWNLOAD_STATUS_AUDIO = _cursor.getString(_cursorIndexOfDOWNLOADSTATUSAUDIO);
            final String _tmpVIDEO_ID_ON_YOUTUBE;
            _tmpVIDEO_ID_ON_YOUTUBE = _cursor.getString(_cursorIndexOfVIDEOIDONYOUTUBE);
            final String _tmpIS_FILE_ONLY_VIDEO_OR_AUDIO;
            _tmpIS_FILE_ONLY_VIDEO_OR_AUDIO = _cursor.getString(_cursorIndexOfISFILEONLYVIDEOORAUDIO);
            final String _tmpTYPE_DATABASE;
            _tmpTYPE_DATABASE = _cursor.getString(_cursorIndexOfTYPEDATABASE);
            final String _tmpVIDEOEXTENSION;
            _tmpVIDEOEXTENSION = _cursor.getString(_cursorIndexOfVIDEOEXTENSION);
            final String _tmpAUDIOEXTENSION;
            _tmpAUDIOEXTENSION = _cursor.getString(_cursorIndexOfAUDIOEXTENSION);
            final String _tmpTEMP1;
            _tmpTEMP1 = _cursor.getString(_cursorIndexOfTEMP1);
            final String _tmpTEMP2;
            _tmpTEMP2 = _cursor.getString(_cursorIndexOfTEMP2);
            final String _tmpTEMP3;
            _tmpTEMP3 = _cursor.getString(_cursorIndexOfTEMP3);
            final String _tmpTEMP4;
            _tmpTEMP4 = _cursor.getString(_cursorIndexOfTEMP4);
            final String _tmpTEMP5;
            _tmpTEMP5 = _cursor.getString(_cursorIndexOfTEMP5);
            _item = new Post(_tmpId,_tmpDOWNLOAD_ANDROID_ID_VIDEO,_tmpDOWNLOAD_ANDROID_ID_AUDIO,_tmpFILE_NAME_ID,_tmpFILE_NAME_TEMP,_tmpFILE_NAME_OUT,_tmpLINK_DOWNLOAD_VIDEO,_tmpLINK_DOWNLOAD_AUDIO,_tmpDOWNLOAD_STATUS_VIDEO,_tmpDOWNLOAD_STATUS_AUDIO,_tmpVIDEO_ID_ON_YOUTUBE,_tmpIS_FILE_ONLY_VIDEO_OR_AUDIO,_tmpTYPE_DATABASE,_tmpVIDEOEXTENSION,_tmpAUDIOEXTENSION,_tmpTEMP1,_tmpTEMP2,_tmpTEMP3,_tmpTEMP4,_tmpTEMP5);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement is reused on the next invalidation.
          _cursor.close();
        }
      }

      // The pooled statement goes back to Room only when this Callable is garbage-collected, as
      // with every LiveData read in this class.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
