package app.wallet.databinding;

import android.os.Handler;

import com.sk.weichat.bean.message.MucRoom;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's group rooms as last downloaded, by room id.
 */
public class MucRoomStore {
    private static final MucRoomStore instance = new MucRoomStore();
    private final Map<String, MucRoom> rooms = new LinkedHashMap<>();

    public static MucRoomStore getInstance() {
        return instance;
    }

    /** Replaces the stored rooms by these, reporting each one saved and then the end. */
    public void saveRooms(Handler handler, String cookies, List<MucRoom> list, SaveProgressListener listener) throws Exception {
        synchronized (rooms) {
            rooms.clear();
        }
        int total = list == null ? 0 : list.size();
        for (int i = 0; i < total; i++) {
            MucRoom room = list.get(i);
            synchronized (rooms) {
                rooms.put(room.getId(), room);
            }
            listener.onProgress(i + 1, total);
        }
        listener.onCompleted();
    }

    public List<MucRoom> getRooms() {
        synchronized (rooms) {
            return new ArrayList<>(rooms.values());
        }
    }
}
