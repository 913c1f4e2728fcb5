/*
 * WebSocket client whose callbacks only log open, message, close and error events. Its target URI
 * is first passed through OkhttpUtil.toServer, and subclasses override onMessage to act on pushed
 * notifications.
 */
package com.telmerel.magazine.utils;

import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * WebSocket 客户端，使用时重写 onMessage 处理推送的通知。
 */
public class EmptyClient extends WebSocketClient {

    public EmptyClient(URI serverUri) {
        // The given URI string is rewritten by OkhttpUtil.toServer before it is used as the
        // connection target.
        super(URI.create(OkhttpUtil.toServer(serverUri.toString())));
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.i("EmptyClient", "onOpen");
    }

    @Override
    public void onMessage(String message) {
        Log.i("EmptyClient", "onMessage: " + message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.i("EmptyClient", "onClose: " + code + " " + reason);
    }

    @Override
    public void onError(Exception ex) {
        Log.e("EmptyClient", "onError", ex);
    }
}
