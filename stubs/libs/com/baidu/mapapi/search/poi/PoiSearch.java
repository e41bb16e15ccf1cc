// Stand-in for Baidu Map SDK's PoiSearch: the nearby search goes over HTTP to the server at system property
// "huntun.server.url" (GET <base>place/search?query=..&location=lat,lng&radius=..&page_num=..&page_size=..),
// off the UI thread; the result is delivered on the main thread. No property or a failed request gives
// NETWORK_ERROR, an empty list RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PoiSearch {
    private static final String TAG = "PoiSearch";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(final PoiNearbySearchOption option) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PoiResult result = search(option);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing is delivered after destroy().
                        if (listener != null) {
                            listener.onGetPoiResult(result);
                        }
                    }
                });
            }
        }).start();
        // This is always true, even when no server property is set, whereas the real
        // searchNearby's return tells whether the request could be sent.
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static PoiResult search(PoiNearbySearchOption option) {
        String base = System.getProperty("huntun.server.url");
        if (base == null) {
            return new PoiResult(SearchResult.ERRORNO.NETWORK_ERROR, null);
        }
        try {
            URL url = new URL(base + "place/search?query=" + URLEncoder.encode(option.keyword, "UTF-8")
                    + "&location=" + option.location.latitude + "," + option.location.longitude
                    + "&radius=" + option.radius
                    + "&page_num=" + option.pageNum
                    + "&page_size=" + option.pageCapacity);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return new PoiResult(SearchResult.ERRORNO.NETWORK_ERROR, null);
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                JSONObject answer = new JSONObject(body.toString("UTF-8"));
                if (answer.getInt("status") != 0) {
                    return new PoiResult(SearchResult.ERRORNO.NETWORK_ERROR, null);
                }
                JSONArray results = answer.getJSONArray("results");
                List<PoiInfo> pois = new ArrayList<>();
                for (int i = 0; i < results.length(); i++) {
                    JSONObject place = results.getJSONObject(i);
                    JSONObject location = place.getJSONObject("location");
                    PoiInfo poi = new PoiInfo();
                    poi.name = place.getString("name");
                    poi.address = place.optString("address");
                    poi.uid = place.optString("uid");
                    poi.location = new LatLng(location.getDouble("lat"), location.getDouble("lng"));
                    pois.add(poi);
                }
                return new PoiResult(pois.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND
                        : SearchResult.ERRORNO.NO_ERROR, pois);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.w(TAG, "nearby search failed", e);
            return new PoiResult(SearchResult.ERRORNO.NETWORK_ERROR, null);
        }
    }
}
