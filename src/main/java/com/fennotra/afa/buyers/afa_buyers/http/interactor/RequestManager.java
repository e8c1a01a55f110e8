/*
 * Sends GET and POST requests through the shared async HTTP client in CustomApplication and turns
 * each reply into a typed object for a ResponseCallback. Both paths first check connectivity, then
 * add the device imei and, for GET always and for POST unless told otherwise, the stored openId
 * and token before sending. A successful HTTP reply is parsed by the GsonParser into the caller's
 * Type. A null result, a parse exception or an HTTP failure goes to onFailure with the caller's
 * requestId. One instance is shared process-wide and keeps the Context from the first getInstance
 * call.
 */
package com.fennotra.afa.buyers.afa_buyers.http.interactor;

import android.content.Context;
import android.util.Log;

import com.fennotra.afa.buyers.afa_buyers.base.CustomApplication;
import com.fennotra.afa.buyers.afa_buyers.http.callback.ResponseCallback;
import com.fennotra.afa.buyers.afa_buyers.http.parser.BaseParser;
import com.fennotra.afa.buyers.afa_buyers.http.parser.GsonParser;
import com.fennotra.afa.buyers.afa_buyers.http.util.NetworkUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImeiUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

import org.json.JSONObject;
import org.json.JSONTokener;

public class RequestManager {
    public static final boolean debug = true;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile RequestManager manager;

    private BaseParser parser;
    private Context context;

    private RequestManager(Context context) {
        parser = new GsonParser();
        this.context = context;
    }

    /**
     * Builds the instance on first use only; the context passed on later calls is ignored, so
     * every caller shares the Context the first caller supplied.
     */
    public static RequestManager getInstance(Context context) {
        if (manager == null) {
            synchronized (RequestManager.class) {
                if (manager == null) {
                    manager = new RequestManager(context);
                }
            }
        }
        return manager;
    }

    public <T> void get(final long requestId, final String url, RequestParams params, final Type type, final ResponseCallback<T> callback) {
        // Without a connection the request is never sent and the callback gets code "-1" at once,
        // on the calling thread.
        if (!NetworkUtil.isConnected(context)) {
            callback.onFailure(requestId, "-1", "无网络");
            return;
        }
        // A null params is replaced so the identity fields below can always be added.
        if (params == null) params = new RequestParams();
        String openId = SharedPreferenceUtil.getOpenId(context);
        String token = SharedPreferenceUtil.getToken(context);
        String imei = ImeiUtil.getInstance().getImei(context);
        // GET has no switch for the login fields: openId, token and imei are sent on every call.
        params.put("openId", openId);
        params.put("token", token);
        params.put("imei", imei);

        // params carry the login token, so only the url is logged
        Log.v("request url", String.format("url = %s", url));
        CustomApplication.client.get(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                Log.v("response", "" + s);
                try {
                    // The cast is unchecked, so the Type passed in must describe the callback's T.
                    T result = (T) parser.parser(s, type);
                    // A null parse result is reported with code "-2", the same as a parse
                    // exception below.
                    if (result != null) {
                        callback.onSuccess(requestId, result, s);
                    } else {
                        callback.onFailure(requestId, "-2", "服务器忙");
                        Log.v("http", "server data is null");
                    }
                } catch (Exception e) {
                    callback.onFailure(requestId, "-2", "服务器忙");
                    Log.v("http", "parser exception");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                // Transport failures on GET report code "-2" with an empty message, unlike post,
                // which supplies a message.
                callback.onFailure(requestId, "-2", "");
            }
        });

    }

    /**
     * Overload that always sends the login fields openId and token.
     */
    public <T> void post(long requestId, String url, RequestParams params, Type type, ResponseCallback<T> callback) {
        post(requestId, url, params, type, callback, true);
    }

    public <T> void post(final long requestId, final String url, RequestParams params, final Type type, final ResponseCallback<T> callback,boolean loginParams) {
        if (!NetworkUtil.isConnected(context)) {
            callback.onFailure(requestId, "-1", "无网络");
            return;
        }
        if (params == null) params = new RequestParams();
        // With loginParams false, openId and token are left out, while imei below is still sent on
        // every POST.
        if(loginParams){
            String openId = SharedPreferenceUtil.getOpenId(context);
            String token = SharedPreferenceUtil.getToken(context);
            params.put("openId", openId);
            params.put("token", token);
        }

        String imei = ImeiUtil.getInstance().getImei(context);
        params.put("imei", imei);
        // params carry the login token, so only the url is logged
        Log.v("request url", String.format("url = %s", url));
        CustomApplication.client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                Log.v("response", "" + s);
                try {
                    T result = (T) parser.parser(s, type);
                    if (result != null) {
                        callback.onSuccess(requestId, result, s);
                    } else {
                        callback.onFailure(requestId, "-2", "服务器忙");
                        Log.v("http", "server data is null");
                    }
                } catch (Exception e) {
                    // If parsing throws but the body is still a JSON object, its "status" and
                    // "msg" fields become the failure code and message, and a missing field
                    // becomes an empty string. For example, {"status":"401","msg":"x"} yields
                    // onFailure(id, "401", "x"). A JSON array or malformed text keeps the defaults
                    // "-2" and the server-busy message.
                    Log.v("http", "parser exception");
                    e.printStackTrace();
                    String code = "-2";
                    String msg = "服务器忙";
                    try {
                        if (isJsonObject(s)) {
                            JSONObject item = new JSONObject(s);
                            msg = item.optString("msg");
                            code = item.optString("status");
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    callback.onFailure(requestId, code, msg);
                }
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                // HTTP-level failures on POST ignore the body and always report "-2".
                callback.onFailure(requestId, "-2", "服务器忙");
                Log.v("http", "server error");
            }
        });

    }

    /**
     * Reads only the first JSON value of the text. An object returns true and an array or plain
     * value returns false. Malformed text throws, and post catches that.
     */
    private boolean isJsonObject(String result) throws Exception {
        Object json = new JSONTokener(result).nextValue();
        if (json instanceof JSONObject) {
            return true;
        }
        return false;
    }
}
