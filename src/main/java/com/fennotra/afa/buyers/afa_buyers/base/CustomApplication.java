package com.fennotra.afa.buyers.afa_buyers.base;

import android.app.Application;

import com.fennotra.afa.buyers.afa_buyers.cityUtil.model.ProvinceModel;
import com.fennotra.afa.buyers.afa_buyers.util.ChatClient;
import com.fennotra.afa.buyers.afa_buyers.util.DBHelper;
import com.loopj.android.http.AsyncHttpClient;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;

import java.util.ArrayList;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: owns the shared AsyncHttp client and sets up image loading, chat and push.
 * The setting "afa.server" (host:port, a JVM system property) sends every request of the client,
 * http and https, for every host, as plain http to the shop server at that address.
 */
public class CustomApplication extends Application {
    public static AsyncHttpClient client = new AsyncHttpClient();
    private static CustomApplication instance;
    private static ArrayList<ProvinceModel> listData;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        String server = System.getProperty("afa.server");
        if (server == null || server.isEmpty()) {
            client = new RetainingAsyncHttpClient();
        } else {
            // The server is the client's proxy, and https goes to it as plain http like the rest.
            client = new RetainingAsyncHttpClient(plainSchemes());
            int colon = server.lastIndexOf(':');
            client.setProxy(server.substring(0, colon), Integer.parseInt(server.substring(colon + 1)));
        }
        ChatClient.getInstance().initChatClient(this);
        JPushInterface.init(this);
    }

    /** Provinces with their cities and districts, read once from the area database. */
    public static synchronized ArrayList<ProvinceModel> getListData() {
        if (listData == null) {
            listData = new DBHelper(instance).getProvince(instance);
        }
        return listData == null ? new ArrayList<ProvinceModel>() : listData;
    }

    private static SchemeRegistry plainSchemes() {
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
        registry.register(new Scheme("https", 443, PlainSocketFactory.getSocketFactory()));
        return registry;
    }
}
