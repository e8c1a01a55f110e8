package com.fennotra.afa.buyers.afa_buyers.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;
import java.net.URI;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * AsyncHttpClient that keeps each response handler reachable until its messages are handled. In
 * 1.4.4 the handler's ResponderHandler holds it only weakly, so a garbage collection between the
 * answer and its delivery dropped every callback (android-async-http issue 453). Each request also
 * gets its own context over the shared one: with one shared context, concurrent requests overwrote
 * each other's "http.connection" and one could use another's released connection ("Connection has
 * been shut down").
 */
public class RetainingAsyncHttpClient extends AsyncHttpClient {
    private static final Set<ResponseHandlerInterface> IN_FLIGHT =
            Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<ResponseHandlerInterface, Boolean>()));

    public RetainingAsyncHttpClient() {
        super();
    }

    public RetainingAsyncHttpClient(SchemeRegistry registry) {
        super(registry);
    }

    @Override
    protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                        String contentType, ResponseHandlerInterface responseHandler, Context context) {
        return super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType,
                responseHandler == null ? null : new Retained(responseHandler), context);
    }

    /** Holds the handler until the main looper has run past its finish message. */
    private static final class Retained implements ResponseHandlerInterface {
        private final ResponseHandlerInterface h;

        Retained(ResponseHandlerInterface h) {
            this.h = h;
            IN_FLIGHT.add(h);
        }

        @Override
        public void sendFinishMessage() {
            h.sendFinishMessage();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    IN_FLIGHT.remove(h);
                }
            });
        }

        @Override
        public void sendResponseMessage(HttpResponse response) throws IOException {
            h.sendResponseMessage(response);
        }

        @Override
        public void sendStartMessage() {
            h.sendStartMessage();
        }

        @Override
        public void sendProgressMessage(int bytesWritten, int bytesTotal) {
            h.sendProgressMessage(bytesWritten, bytesTotal);
        }

        @Override
        public void sendSuccessMessage(int statusCode, Header[] headers, byte[] responseBody) {
            h.sendSuccessMessage(statusCode, headers, responseBody);
        }

        @Override
        public void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            h.sendFailureMessage(statusCode, headers, responseBody, error);
        }

        @Override
        public void sendRetryMessage() {
            h.sendRetryMessage();
        }

        @Override
        public URI getRequestURI() {
            return h.getRequestURI();
        }

        @Override
        public Header[] getRequestHeaders() {
            return h.getRequestHeaders();
        }

        @Override
        public void setRequestURI(URI requestURI) {
            h.setRequestURI(requestURI);
        }

        @Override
        public void setRequestHeaders(Header[] requestHeaders) {
            h.setRequestHeaders(requestHeaders);
        }

        @Override
        public void setUseSynchronousMode(boolean useSynchronousMode) {
            h.setUseSynchronousMode(useSynchronousMode);
        }
    }
}
