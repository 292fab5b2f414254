package com.app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static stub.Start.await;
import static stub.Start.dialog;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.resources.features.live.LiveRoomActivity;
import com.app.resources.features.live.PayTypeDialog;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.ui.PlayerView;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/** The live tab's rooms, watching one, its chat with another member, gifts paid from the points. */
public class LiveTest extends AppTestBase {
    /**
     * Kept so the room can be rebuilt by recreate; room is read again after each rebuild.
     */
    private ActivityController<LiveRoomActivity> controller;
    private LiveRoomActivity room;

    /**
     * The room is set only by openRoom, so tests that never open one skip this.
     */
    @After
    public void leaveRoom() {
        if (room != null) {
            room.finish();
        }
    }

    // Logs alice in and opens the live tab's first room.
    private void openRoom() {
        startAtProfile();
        click(main, R.id.layout_profile_account);
        logIn(main, "alice@example.com", "secret1");
        click(main, R.id.bottom_nav_live);
        await(() -> main.findViewById(R.id.list_live_rooms) != null
                && ((ListView) main.findViewById(R.id.list_live_rooms)).getCount() == 2);
        ListView rooms = main.findViewById(R.id.list_live_rooms);
        rooms.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        // Robolectric only records the started intent, so the room is built from it by hand.
        controller = Robolectric.buildActivity(LiveRoomActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        room = controller.get();
        // The anchor's line is said again on each try, because a line said before the room has
        // joined its chat is never heard.
        await(() -> {
            backend.anchorSays("1", "歡迎"); // heard once the room has joined its chat
            return room.chatMessages.stream().anyMatch(line -> line.getContent().contains("歡迎"));
        });
        // The anchor's lines are drawn with the prefix 主播：.
        awaitChat("主播：歡迎");
    }

    private List<String> chat() {
        return rowTexts(room.findViewById(R.id.live_chat_recycler), 0);
    }

    private void awaitChat(String line) {
        RecyclerView list = room.findViewById(R.id.live_chat_recycler);
        await(() -> {
            try {
                // The list is read only once its adapter has no pending updates, so a half-applied
                // change is not read.
                return list.getAdapter().getItemCount() > 0 && !list.hasPendingAdapterUpdates() && chat().contains(line);
            } catch (NullPointerException movedOn) {
                return false; // a line came while the chat was read: read it again
            }
        });
    }

    @Test
    public void aVisitorIsAskedToLogInAndCanLeaveTheTab() {
        startApp();
        click(main, R.id.bottom_nav_live);
        await(() -> dialog() != null);
        assertEquals(main.getString(R.string.dialog_login_required), dialogMessage());
        clickDialog(R.id.dialog_negative_button);
        assertTrue(main.findViewById(R.id.bottom_nav_live).isSelected());
        click(main, R.id.bottom_nav_profile);
        await(() -> main.findViewById(R.id.layout_profile_account) != null);
    }

    @Test
    public void aRoomIsWatched() {
        openRoom();
        assertEquals("主播小美", text(room, R.id.text_nicename_live));
        assertEquals("120人觀看", text(room, R.id.text_viewers_live));
        PlayerView player = room.findViewById(R.id.live_chat_player_view);
        assertEquals(backend.url() + "files/live/1.m3u8", player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        await(() -> player.getPlayer().getCurrentManifest() instanceof HlsManifest);

        boolean shown = player.isControllerVisible(); // a key press shows or hides the controls once
        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(!shown, player.isControllerVisible());

        ActivityController<LiveRoomActivity> none = Robolectric.buildActivity(LiveRoomActivity.class, new Intent(main, LiveRoomActivity.class)
                .putExtra("key-activity-args", new LiveRoomActivity.LiveRoomArgs(null))).create();
        assertTrue(none.get().isFinishing()); // a room opened without its live closes
        none.destroy();
    }

    @Test
    public void twoMembersChatUntilTheAnchorLeaves() throws Exception {
        openRoom();
        // Bob logs in straight against api/a; the id and token in Data let him join the same chat
        // as a second member.
        JsonNode bob = new ObjectMapper().readTree(HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend.url() + "api/a"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"Action\":\"User/Login\",\"Account\":\"bob@example.com\",\"Password\":\"secret2\"}"))
                .build(), HttpResponse.BodyHandlers.ofString()).body()).get("Data");
        // Filled on the socket client's thread and read by the awaits on the test thread, hence a
        // copy-on-write list.
        List<String> heard = new CopyOnWriteArrayList<>();
        WebSocketClient other = new WebSocketClient(URI.create(backend.chatUrl())) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                send("{\"Type\":1,\"Data\":{\"MemberID\":\"" + bob.get("id").asText() + "\",\"Token\":\""
                        + bob.get("token").asText() + "\",\"CID\":\"1\",\"Name\":\"小寶\"}}");
            }

            @Override
            public void onMessage(String message) {
                heard.add(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        // Returns only once the handshake is done, so onOpen has already sent the join frame.
        other.connectBlocking();
        await(() -> !heard.isEmpty());
        // A Type 2 frame is a chat line; the room shows it with the sender's name, as 小寶：哈囉.
        other.send("{\"Type\":2,\"Data\":{\"Text\":\"哈囉\"}}");
        awaitChat("小寶：哈囉");

        type(room, R.id.live_chat_edittext_input, "你好");
        click(room, R.id.live_chat_btn_send);
        awaitChat("你好");
        // Bob must hear alice's line with her nickname in the same frame.
        await(() -> heard.stream().anyMatch(frame -> frame.contains("愛麗絲") && frame.contains("你好")));

        backend.dropChat(); // the connection drops: the heartbeat joins the room again
        await(() -> {
            // Each try moves the main looper on by ten seconds so the delayed heartbeat runs; the
            // line is said again because a line said before the rejoin is lost.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            backend.anchorSays("1", "回來了");
            return room.chatMessages.stream().anyMatch(line -> line.getContent().contains("回來了"));
        });

        // Ending the live shows the anchor-offline dialog, and confirming it closes the room.
        backend.endLive("1");
        await(() -> dialog() != null && room.getString(R.string.livechat_text_anchor_offline).equals(dialogMessage()));
        clickDialog(R.id.dialog_positive_button);
        assertTrue(room.isFinishing());
        // Closes bob's socket.
        other.closeBlocking();
    }

    @Test
    public void aGiftIsPaidFromThePointsAndRefusedWhenShort() {
        openRoom();
        click(room, R.id.bg_lin_donate_live);
        // The dialog is found by its tag; the looper is idled so its views are built before they
        // are read.
        PayTypeDialog gifts = (PayTypeDialog) room.getSupportFragmentManager().findFragmentByTag("dialogFragment");
        ShadowLooper.idleMainLooper();
        assertEquals("我的點數：120", gifts.subtitleView.getText().toString());
        // Row 2 costs 100 points: 120 − 100 leaves 20, and the gift shows in the chat.
        clickRow(gifts.recyclerView, 2);
        awaitChat("愛麗絲 送給主播 100 點");
        assertEquals(20, backend.user("alice@example.com").get("point").asInt());

        click(room, R.id.bg_lin_donate_live);
        gifts = (PayTypeDialog) room.getSupportFragmentManager().findFragmentByTag("dialogFragment");
        ShadowLooper.idleMainLooper();
        // Row 1 costs more than the 20 left, so it is refused with a toast.
        clickRow(gifts.recyclerView, 1);
        assertEquals("點數不足", ShadowToast.getTextOfLatestToast());
        // A refused gift takes no points.
        assertEquals(20, backend.user("alice@example.com").get("point").asInt());

        click(room, R.id.bg_lin_donate_live);
        ShadowLooper.idleMainLooper();
        controller.recreate(); // rotated while the gifts are shown: the rebuilt room closes them
        room = controller.get();
        ShadowLooper.idleMainLooper();
        assertNull(room.getSupportFragmentManager().findFragmentByTag("dialogFragment"));
    }
}
