package com.app.resources.socket;

import org.java_websocket.client.WebSocketClient;

import java.net.URI;

/** The live chat's WebSocket client; the room's socket tells what to do on each event. */
public abstract class ChatWebSocketClient extends WebSocketClient {
    public ChatWebSocketClient(URI serverUri) {
        super(serverUri);
    }
}
