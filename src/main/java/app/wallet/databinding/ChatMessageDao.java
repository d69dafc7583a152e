/*
 * Keeps chat messages in one SQLite table on the device and reads them back in pages. getInstance
 * hands out one DAO bound to the application context. saveNewSingleChatMessage appends one row per
 * call, and getChatMessages returns the rows of one owner and friend pair sent before a given
 * time.
 */
package app.wallet.databinding;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.message.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat messages kept on the device (SQLite), one conversation per owner and friend. The
 * content is kept as it came, encrypted.
 */
public class ChatMessageDao {
    /**
     * Shared by getInstance, and replaced when the application context it was built with changes.
     */
    private static ChatMessageDao instance;

    private final Context context;
    private final SQLiteDatabase db;

    private ChatMessageDao(Context context) {
        this.context = context;
        // MODE_PRIVATE limits the database file to this app.
        db = context.openOrCreateDatabase("chat_message.db", Context.MODE_PRIVATE, null);
        // IF NOT EXISTS lets every new instance run this against an existing file without error.
        // The table has no key, so saving the same packet id twice stores two rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS chat_message (owner_id TEXT, friend_id TEXT,"
                + " packet_id TEXT, type INTEGER, content TEXT, time_send INTEGER)");
    }

    /**
     * One instance per application; a new application (a restart) opens the database again.
     */
    public static synchronized ChatMessageDao getInstance() {
        Context app = MyApplication.getContext();
        // Compares by reference, so a different Context object rebuilds the DAO and reopens the
        // file.
        if (instance == null || instance.context != app) {
            instance = new ChatMessageDao(app);
        }
        return instance;
    }

    public void saveNewSingleChatMessage(String ownerId, String friendId, ChatMessage chatMessage) {
        ContentValues values = new ContentValues();
        values.put("owner_id", ownerId);
        values.put("friend_id", friendId);
        values.put("packet_id", chatMessage.getPacketId());
        values.put("type", chatMessage.getType());
        values.put("content", chatMessage.getContent());
        values.put("time_send", chatMessage.getTimeSend());
        db.insert("chat_message", null, values);
    }

    /**
     * At most pageSize messages of the conversation sent before the given time (ms), newest first.
     */
    public List<ChatMessage> getChatMessages(String ownerId, String friendId, long before, int pageSize) {
        List<ChatMessage> messages = new ArrayList<>();
        // Try-with-resources closes the cursor even when a read throws. Messages with equal times
        // are ordered by rowid, later inserts first. With before 1000 and pageSize 2, rows sent at
        // 900, 950 and 1000 come back as 950 then 900.
        try (Cursor cursor = db.rawQuery("SELECT packet_id, type, content, time_send FROM chat_message"
                        + " WHERE owner_id = ? AND friend_id = ? AND time_send < ?"
                        + " ORDER BY time_send DESC, rowid DESC LIMIT ?",
                new String[]{ownerId, friendId, String.valueOf(before), String.valueOf(pageSize)})) {
            while (cursor.moveToNext()) {
                ChatMessage message = new ChatMessage();
                message.setPacketId(cursor.getString(0));
                message.setType(cursor.getInt(1));
                message.setContent(cursor.getString(2));
                message.setTimeSend(cursor.getLong(3));
                messages.add(message);
            }
        }
        return messages;
    }
}
