package com.fennotra.afa.buyers.afa_buyers.base;

import android.app.Application;

import com.fennotra.afa.buyers.afa_buyers.cityUtil.model.ProvinceModel;
import com.fennotra.afa.buyers.afa_buyers.util.ChatClient;
import com.fennotra.afa.buyers.afa_buyers.util.DBHelper;
import com.loopj.android.http.AsyncHttpClient;

import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SchemeSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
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
        client = server == null || server.isEmpty() ? new RetainingAsyncHttpClient() : new RetainingAsyncHttpClient(routeTo(server));
        if (server != null && !server.isEmpty()) {
            // As a proxy the server's address is what gets resolved, not the app's host names.
            client.setProxy(server.substring(0, server.lastIndexOf(':')),
                    Integer.parseInt(server.substring(server.lastIndexOf(':') + 1)));
        }
        ChatClient.getInstance().initChatClient(this);
        JPushInterface.init(this);
    }

    public static CustomApplication getInstance() {
        return instance;
    }

    /** Provinces with their cities and districts, read once from the area database. */
    public static synchronized ArrayList<ProvinceModel> getListData() {
        if (listData == null) {
            listData = new DBHelper(instance).getProvince(instance);
        }
        return listData == null ? new ArrayList<ProvinceModel>() : listData;
    }

    private static SchemeRegistry routeTo(String server) {
        int colon = server.lastIndexOf(':');
        final InetSocketAddress address = new InetSocketAddress(server.substring(0, colon),
                Integer.parseInt(server.substring(colon + 1)));
        SchemeSocketFactory factory = new SchemeSocketFactory() {
            @Override
            public Socket createSocket(HttpParams params) {
                return new Socket();
            }

            @Override
            public Socket connectSocket(Socket socket, InetSocketAddress remote, InetSocketAddress local,
                                        HttpParams params) throws IOException {
                Socket s = socket != null ? socket : new Socket();
                s.connect(address, HttpConnectionParams.getConnectionTimeout(params));
                s.setSoTimeout(HttpConnectionParams.getSoTimeout(params));
                return s;
            }

            @Override
            public boolean isSecure(Socket socket) {
                return false;
            }
        };
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", 80, factory));
        registry.register(new Scheme("https", 443, factory));
        return registry;
    }
}
