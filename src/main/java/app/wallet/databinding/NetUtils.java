package app.wallet.databinding;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** This device's address as the wallet server sees it, or "" when it cannot be asked. Blocks. */
    public static String getNetIp() {
        Request request = new Request.Builder().url(Constants.baseUrl + "ip").build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return response.isSuccessful() ? response.body().string().trim() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
