package com.app.resources.model;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/** A frame of the live chat: {"Type": n, "Data": {...}}; its data is kept as JSON text. */
public final class ChatMessage {
    private final int type;
    private final String content;

    public ChatMessage(String raw) {
        JsonNode frame;
        try {
            frame = new ObjectMapper().readTree(raw);
        } catch (IOException e) {
            throw new IllegalArgumentException(raw, e);
        }
        type = frame.path("Type").asInt();
        JsonNode data = frame.path("Data");
        content = data.isTextual() ? data.asText() : data.toString();
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
