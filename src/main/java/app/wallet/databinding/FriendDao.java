package app.wallet.databinding;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.Friend;

/**
 * Each account's friends kept on the device (SQLite), as the chat layer hands them over.
 */
public class FriendDao {
    private static FriendDao instance;

    private final Context context;
    private final SQLiteDatabase db;

    private FriendDao(Context context) {
        this.context = context;
        db = context.openOrCreateDatabase("friend.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS friend (owner_id TEXT, user_id TEXT, nick_name TEXT,"
                + " remark_name TEXT, PRIMARY KEY (owner_id, user_id))");
    }

    /**
     * One instance per application; a new application (a restart) opens the database again.
     */
    public static synchronized FriendDao getInstance() {
        Context app = MyApplication.getContext();
        if (instance == null || instance.context != app) {
            instance = new FriendDao(app);
        }
        return instance;
    }

    /**
     * Adds the friend to the owner's friends, or replaces the one with the same user id.
     */
    public void createOrUpdateFriend(String ownerId, Friend friend) {
        ContentValues values = new ContentValues();
        values.put("owner_id", ownerId);
        values.put("user_id", friend.getUserId());
        values.put("nick_name", friend.getNickName());
        values.put("remark_name", friend.getRemarkName());
        db.insertWithOnConflict("friend", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The owner's friend with that user id, or null when the owner has none.
     */
    public Friend getFriend(String ownerId, String friendId) {
        try (Cursor cursor = db.rawQuery("SELECT nick_name, remark_name FROM friend WHERE owner_id = ? AND user_id = ?",
                new String[]{ownerId, friendId})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Friend friend = new Friend();
            friend.setUserId(friendId);
            friend.setNickName(cursor.getString(0));
            friend.setRemarkName(cursor.getString(1));
            return friend;
        }
    }
}
