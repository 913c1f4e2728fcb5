package com.telmerel.magazine.server;

// Stand-in for the app's backend (stubs/server): the notice WebSocket ws://host:8002/mag/notice/{uid},{room}.
// Keeps the open connections and pushes {"noticeType": n, "noticeInfo": {...}} to a room or a user.

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

final class Notices {

    static final List<Socket> sockets = new CopyOnWriteArrayList<>();

    private Notices() {
    }

    static class Socket extends NanoWSD.WebSocket {
        final int uid;
        final String room;

        Socket(NanoHTTPD.IHTTPSession handshake) {
            super(handshake);
            String tail = handshake.getUri().substring("/mag/notice/".length());
            String[] parts = tail.split(",");
            uid = Json.num(parts[0], 0);
            room = parts.length > 1 ? parts[1].trim() : "0";
        }

        @Override
        protected void onOpen() {
            sockets.add(this);
        }

        @Override
        protected void onClose(NanoWSD.WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            sockets.remove(this);
        }

        @Override
        protected void onMessage(NanoWSD.WebSocketFrame message) {
            // the app sends nothing on this socket
        }

        @Override
        protected void onPong(NanoWSD.WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException exception) {
            sockets.remove(this);
        }
    }

    static boolean send(Socket s, int type, JsonElement info) {
        JsonObject m = new JsonObject();
        m.addProperty("noticeType", type);
        m.add("noticeInfo", info);
        try {
            s.send(m.toString());
            return true;
        } catch (IOException e) {
            sockets.remove(s);
            return false;
        }
    }

    /** To every connection of a room; the info may depend on the connection's user. */
    static int toRoom(String room, int type, Function<Integer, JsonElement> infoFor) {
        int n = 0;
        for (Socket s : sockets) {
            if (s.room.equals(room) && send(s, type, infoFor.apply(s.uid))) {
                n++;
            }
        }
        return n;
    }

    /** To every connection of a user (in the given room, or any room when room is null). */
    static int toUser(int uid, String room, int type, JsonElement info) {
        int n = 0;
        for (Socket s : sockets) {
            if (s.uid == uid && (room == null || s.room.equals(room)) && send(s, type, info)) {
                n++;
            }
        }
        return n;
    }

    static void closeAll() {
        for (Socket s : sockets) {
            try {
                s.close(NanoWSD.WebSocketFrame.CloseCode.GoingAway, "server stopped", false);
            } catch (IOException ignored) {
                // already gone
            }
        }
        sockets.clear();
    }
}
