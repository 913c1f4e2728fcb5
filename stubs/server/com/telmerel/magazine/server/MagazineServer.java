package com.telmerel.magazine.server;

// Stand-in for the app's backend (the servers at 203.0.113.10 / 203.0.113.1, and the WeChat OAuth host
// api.weixin.qq.com as the app's `magazine.server` setting sends it to port 8000). Listens on 127.0.0.1 at
// 8000 (account service), 8002 (magazine API and the /mag/notice/ WebSocket), 8006 and 19090 (static H5
// pages). NanoHTTPD 2.3.1 with its WebSocket part; state in memory from stubs/server/seed.json.
//
// Test hooks: start(), stop(), reset(), store() (see Store's public methods), lastCode(phone), wechatCode(),
// wechatCode(openid), notifyUser(userId, noticeType, noticeInfo). Start from the command line with main().

import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

public class MagazineServer {

    public static final int[] PORTS = {8000, 8002, 8006, 19090};
    private static final String STOP_KEY = "com.telmerel.magazine.server.stop";

    private static Store store;
    private static final List<NanoHTTPD> servers = new ArrayList<>();
    private static Runnable stopper;

    /** One port: HTTP through the router, and on 8002 the notice WebSocket. */
    private static class Port extends NanoWSD {
        private volatile Router router;

        Port(int port, Router router) {
            super("127.0.0.1", port);
            this.router = router;
        }

        @Override
        protected boolean isWebsocketRequested(IHTTPSession session) {
            return getListeningPort() == 8002 && session.getUri().startsWith("/mag/notice/")
                    && super.isWebsocketRequested(session);
        }

        @Override
        protected WebSocket openWebSocket(IHTTPSession handshake) {
            return new Notices.Socket(handshake);
        }

        @Override
        protected Response serveHttp(IHTTPSession session) {
            return router.answer(session);
        }
    }

    /** Starts the four ports; a second call in the same JVM is a no-op. */
    public static synchronized void start() {
        if (stopper != null) {
            return;
        }
        // a server started by another class loader (another Robolectric sandbox) holds the ports
        Object other = System.getProperties().get(STOP_KEY);
        if (other instanceof Runnable) {
            ((Runnable) other).run();
        }
        Router router = newRouter();
        try {
            for (int port : PORTS) {
                Port p = new Port(port, router);
                p.start(0, true);
                servers.add(p);
            }
        } catch (IOException e) {
            for (NanoHTTPD s : servers) {
                s.stop();
            }
            servers.clear();
            throw new IllegalStateException("cannot listen on 127.0.0.1: " + e, e);
        }
        stopper = MagazineServer::stop;
        System.getProperties().put(STOP_KEY, stopper);
    }

    private static Router newRouter() {
        store = Store.load();
        Router router = new Router(store);
        AccountApi.register(router);
        ContentApi.register(router);
        UserApi.register(router);
        MemberApi.register(router);
        LiveApi.register(router);
        WallpaperApi.register(router);
        Pages.register(router);
        return router;
    }

    /** Back to the seed's state (accounts, tokens, codes and everything written are forgotten). */
    public static synchronized void reset() {
        start();
        Router router = newRouter();
        for (NanoHTTPD s : servers) {
            ((Port) s).router = router;
        }
    }

    public static synchronized void stop() {
        for (NanoHTTPD s : servers) {
            s.stop();
        }
        servers.clear();
        Notices.closeAll();
        if (stopper != null && System.getProperties().get(STOP_KEY) == stopper) {
            System.getProperties().remove(STOP_KEY);
        }
        stopper = null;
    }

    /** The state (starting the server if needed). */
    public static synchronized Store store() {
        start();
        return store;
    }

    /** The last SMS code issued to a phone by obtainCode, or null. */
    public static String lastCode(String phone) {
        Store st = store();
        synchronized (st) {
            return st.smsCodes.get(phone);
        }
    }

    /** An authorisation code as the WeChat app would hand to WXEntryActivity, for a new WeChat user. */
    public static String wechatCode() {
        Store st = store();
        synchronized (st) {
            return wechatCode("oWx_" + st.randomHex(8));
        }
    }

    /** An authorisation code for the WeChat user with this openid. */
    public static String wechatCode(String openid) {
        Store st = store();
        synchronized (st) {
            String code = st.randomHex(12);
            st.wechatCodes.put(code, openid);
            return code;
        }
    }

    /**
     * Pushes an app-wide notice (type 1004 with its text, as ProApplication reads it) to the user's sockets
     * of room 0 (/mag/notice/{uid},0); returns how many it reached.
     */
    public static int notifyUser(int userId, int noticeType, String noticeInfo) {
        return Notices.toUser(userId, "0", noticeType, new JsonPrimitive(noticeInfo));
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("MagazineServer listening on 127.0.0.1 ports 8000 8002 8006 19090 (Ctrl-C stops)");
        Thread.currentThread().join();
    }
}
