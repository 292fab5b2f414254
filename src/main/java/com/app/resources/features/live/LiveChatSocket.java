package com.app.resources.features.live;

import android.os.Handler;

import com.app.resources.errors.JsonException;
import com.app.resources.model.LiveSendType2;
import com.app.resources.model.LiveSendType3;
import com.dralaNia.data.UserSession;
import com.app.resources.socket.ChatWebSocketClient;
import com.app.resources.utils.Jsons;
import com.dralaNia.utils.StringUtils;

import org.java_websocket.handshake.ServerHandshake;

import org.json.JSONObject;

import java.net.URI;

/**
 * One websocket per room. It sends a Type 1 join packet on open, and a heartbeat on the Handler
 * checks the connection every 10 s.
 */
public class LiveChatSocket {

    private final static String TAG = "h";
    ChatWebSocketClient socket;
    public MessageListener listener;
    String roomId;
    String serverUrl;
    private final UserSession session;
    /**
     * Created without a Looper argument, so it posts to the constructing thread's Looper. The
     * constructor must run on a thread that has one, such as the main thread.
     */
    private Handler handler = new Handler();
    // how often the heartbeat checks the connection, in milliseconds
    private static final long HEARTBEAT_INTERVAL = 10 * 1000;

    public LiveChatSocket(String serverUrl, String roomId, UserSession session, MessageListener listener) {
        this.listener = listener;
        this.session = session;
        this.roomId = roomId;
        connect(serverUrl);
        // Scheduled even when the URL was rejected. The heartbeat then retries connect(serverUrl)
        // every interval, and it keeps failing while serverUrl is null.
        handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL);
    }

    /**
     * connectBlocking waits for the handshake, so it runs on its own thread to keep the Handler's
     * thread free.
     */
    private void startSocket() {
        new Thread() {
            @Override
            public void run() {
                try {
                    socket.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void connect(String url) {
        if (StringUtils.isEmpty(url) || !(url.startsWith("wss://") || url.startsWith("ws://"))) {
            android.util.Log.e(TAG,"WebSock 輸入的serverUrl錯誤:"+url);
            return;
        }
        this.serverUrl = url;
        socket = new ChatWebSocketClient(URI.create(url)) {

            @Override
            public void onOpen(ServerHandshake handshake) {
                android.util.Log.i(TAG,"WebSocket onOpen 连接成功");
                try {
                    // Each value goes through String.valueOf and then JSONObject.quote, so every
                    // id is sent as a JSON string. A null token is sent as "null", e.g.
                    // {"Type":1,"Data":{"MemberID":"42","Token":"null",...}}.
                    String packetData = "{\"Type\":1,\"Data\":{\"MemberID\":"+JSONObject.quote(String.valueOf(session.getUser().id))+",\"Token\":"+JSONObject.quote(String.valueOf(session.getToken()))+",\"CID\":"+JSONObject.quote(String.valueOf(roomId))+",\"Name\":"+JSONObject.quote(String.valueOf(session.getUser().nickname))+"}}";
                    android.util.Log.i(TAG,"WebSocket send type1");
                    socket.send(packetData);
                } catch (JsonException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onMessage(String message) {
                android.util.Log.i(TAG,"WebSocket onMessage："+message);

                // These callbacks run on the websocket client's thread, so the listener is not
                // called on the main thread.
                if (listener != null) {
                    listener.onMessage(message);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                android.util.Log.i(TAG,"WebSocket onClose reason："+reason);
            }

            @Override
            public void onError(Exception ex) {
                android.util.Log.e(TAG,"WebSocket onError 连接出错："+ex.getMessage());
                if (listener != null) {
                    listener.onError(ex);
                }
            }
        };
        startSocket();
    }

    // Checks the connection state; reconnects a closed socket or re-creates a missing one
    private Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Connecting and closing states only log. Only a fully closed socket triggers a
            // reconnect.
            if (socket != null) {
                if (socket.isClosed()) {
                    // reconnect() removes queued heartbeats, but the repost at the end of this run
                    // still happens, so checking continues.
                    reconnect();
                    android.util.Log.e(TAG,"WebSock 心跳包检测 连接状态：已关闭");
                } else if (socket.isOpen()) {
                    android.util.Log.d(TAG,"WebSock 心跳包检测 连接状态：已连接");
                } else {
                    android.util.Log.e(TAG,"WebSock 心跳包检测 连接状态：已断开");
                }
            } else {
                // Reached after disconnect() or a rejected URL. A null serverUrl only logs and
                // returns.
                connect(serverUrl);
                android.util.Log.e(TAG,"WebSock 心跳包检测 连接状态：client已为空，重新初始化连接");
            }
            handler.postDelayed(this, HEARTBEAT_INTERVAL);
        }
    };

    private void reconnect() {
        handler.removeCallbacks(heartbeatRunnable);
        new Thread() {
            @Override
            public void run() {
                try {
                    android.util.Log.e(TAG,"WebSock 开启重连");
                    // Reuses the same client object, and blocks until the handshake ends.
                    socket.reconnectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public void disconnect() {
        // Removed first so a pending heartbeat cannot re-create the socket after close.
        handler.removeCallbacks(heartbeatRunnable);
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared even if close throws. Later sends then do nothing.
            socket = null;
        }
    }

    /**
     * Does nothing while socket is null. Any send failure is only printed, and nothing is retried.
     */
    public void sendGift(int points) {
        if (socket != null) {
            android.util.Log.i(TAG,"WebSock 禮物："+points);

            try {
                String packetData = Jsons.toJson(new LiveSendType3(points));
                android.util.Log.i(TAG,"WebSock 發送訊息 json："+packetData);

                socket.send(packetData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void sendMessage(String message) {
        if (socket != null) {
            android.util.Log.i(TAG,"WebSock 發送訊息："+message);
            try {
                String packetData = Jsons.toJson(new LiveSendType2(message));
                android.util.Log.i(TAG,"WebSock 發送訊息 json："+packetData);

                socket.send(packetData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface MessageListener {
        /**
         * Receives the raw JSON text exactly as the server sent it.
         */
        void onMessage(String message);

        void onError(Exception ex);
    }
}
