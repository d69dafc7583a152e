/*
 * Drives HttpClient against the local server that ServerTestCase starts and signs into. Each
 * callback outcome is added to answers, and the test waits on the list's size. Three cases are
 * checked: a server-side error code arriving as a result, an unknown path arriving as an error,
 * and a stopped server arriving as an IOException.
 */
package app.wallet.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sk.weichat.ServerTestCase;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest extends ServerTestCase {
    /**
     * Outcomes in arrival order: an ObjectResult from onResponse or an exception from onError.
     */
    private final List<Object> answers = new ArrayList<>();

    private <T> JsonCallback<T> collect(Class<T> clazz) {
        return new JsonCallback<T>(clazz) {
            @Override
            public void onResponse(ObjectResult<T> result) {
                answers.add(result);
            }

            @Override
            public void onError(Call call, Exception e) {
                answers.add(e);
            }
        };
    }

    private Map<String, String> phone() {
        Map<String, String> params = new HashMap<>();
        params.put("areaCode", "86");
        params.put("mobile", "13800000001");
        params.put("imgCode", "nothing");
        // The null entry goes into the parameters with the real ones, and the call still answers.
        params.put("skipped", null);
        return params;
    }

    @Test
    public void refusedTokenAndDeadServerReachTheCallback() {
        // Changing account 10001's stored token means the token the app signed in with no longer
        // matches. The server then answers with result code 1030101 through onResponse rather than
        // failing the call.
        server.account("10001").accessToken = "changed";
        HttpClient.post().url(app.getString(com.sk.weichat.R.string.server_url) + "/sendAuthCodeUrl")
                .params(phone()).build().execute(collect(String.class));
        waitFor(() -> !answers.isEmpty());
        assertEquals(1030101, ((ObjectResult<?>) answers.get(0)).getResultCode());

        HttpClient.get().url(app.getString(com.sk.weichat.R.string.server_url) + "/noSuchPath")
                .build().execute(collect(String.class));
        waitFor(() -> answers.size() == 2);
        // The cast only checks that the second entry is an exception.
        assertNotNull((Exception) answers.get(1));

        server.stop();
        HttpClient.get().url(app.getString(com.sk.weichat.R.string.server_url) + "/balanceUrl")
                .build().execute(collect(String.class));
        waitFor(() -> answers.size() == 3);
        // With the server stopped the connection fails, and onError receives an IOException.
        assertTrue(answers.get(2) instanceof java.io.IOException);
        // Restarts the server on the same address so that ServerTestCase's stopServer still finds
        // a running server to stop.
        server = localserver.LocalServer.start(app.getString(com.sk.weichat.R.string.server_url));
    }
}
