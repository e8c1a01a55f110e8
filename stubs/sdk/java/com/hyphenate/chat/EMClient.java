/*
 * Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves
 * (com.hyphenate:hyphenate-sdk is not on Maven Central). A small in-process replacement: login
 * accepts the account it is given, the chat manager keeps conversations in memory, and callbacks
 * run on one worker thread of the client's own, off the main thread, as the SDK's do.
 */
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    /** Error code given to onError when login has no user name. */
    private static final int ERROR_INVALID_USER_NAME = 101;

    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "EMClient-stand-in");
            t.setDaemon(true);
            return t;
        }
    });
    private final EMChatManager chatManager = new EMChatManager(this);
    private Context context;
    private EMOptions options;
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.context = context == null ? null : context.getApplicationContext();
        this.options = options;
    }

    /**
     * Signs in as the given account (any password is accepted); the callback runs on the worker
     * thread.
     */
    public void login(final String username, String password, final EMCallBack callback) {
        final boolean valid = username != null && username.trim().length() > 0;
        if (valid) {
            currentUser = username;
        }
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (valid) {
                    callback.onSuccess();
                } else {
                    callback.onError(ERROR_INVALID_USER_NAME, "user name is empty");
                }
            }
        });
    }

    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    String getCurrentUserName() {
        return currentUser;
    }

    void runOnWorker(Runnable task) {
        worker.execute(task);
    }
}
