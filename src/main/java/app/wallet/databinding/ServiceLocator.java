/*
 * Builds Retrofit service proxies for the wallet server and caches one Retrofit per base URL in a
 * map. get is synchronized, so the lazy base URL setup and the cache fill run for one caller at a
 * time. Every Retrofit shares one OkHttpClient, converts bodies with fastjson and returns RxJava 2
 * types.
 */
package app.wallet.databinding;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.sk.weichat.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Hands out the wallet server's Retrofit services, one Retrofit per base URL.
 */
public class ServiceLocator {
    private static final ServiceLocator instance = new ServiceLocator();
    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    public static ServiceLocator getInstance() {
        return instance;
    }

    /** A service on Constants.baseUrl, which is first set from the server address when empty. */
    public synchronized <T> T get(Context context, Class<T> service) {
        // A null or empty baseUrl is filled from the server_url string plus "/wallet/". A
        // non-empty value set elsewhere is kept as it is.
        if (TextUtils.isEmpty(Constants.baseUrl)) {
            Constants.baseUrl = context.getString(R.string.server_url) + "/wallet/";
        }
        // Keyed by the URL in use now, so a later change to Constants.baseUrl builds a new
        // Retrofit while the old one stays in the map.
        Retrofit retrofit = retrofits.get(Constants.baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.baseUrl)
                    .client(client)
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(Constants.baseUrl, retrofit);
        }
        // create runs on each call. Only the Retrofit is cached.
        return retrofit.create(service);
    }
}
