/*
 * Runs a live room screen that plays a stream with ExoPlayer and shows a chat fed by a socket
 * client. Lifecycle callbacks create and release the player, and the player's last window and
 * position are saved as it is released so a later initPlayer can seek back to them. Chat messages
 * arrive through a listener callback, update a point balance and a list shared with the adapter,
 * and are posted to the UI thread before views change. The point balance is shown when the gift
 * dialog opens and lowered only when the server echoes a gift from this user.
 */
package com.app.resources.features.live;

import timber.log.Timber;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.app.resources.R;
import com.dralaNia.di.SharedPreferencesProvider;
import com.google.android.exoplayer2.offline.FilteringManifestParser;
import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.upstream.ParsingLoadable;
import com.dralaNia.features.movie.play.MoviePlaylistParser;
import com.dralaNia.features.shared.UmengObserver;
import com.app.resources.features.shared.recycler.ClickListener;
import com.dralaNia.features.shared.recycler.SpaceItemDecoration;
import com.dralaNia.features.shared.listeners.ViewListeners;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.app.resources.model.ChatMessage;
import com.app.resources.model.LiveInfo;
import com.app.resources.model.LiveReceiveType1;
import com.app.resources.model.LiveReceiveType3;
import com.app.resources.utils.Jsons;
import com.dralaNia.utils.StringUtils;
import com.dralaNia.navigation.ActivityArgs;
import com.dralaNia.data.UserSession;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import javax.inject.Inject;

public final class LiveRoomActivity extends LiveRoomBaseActivity {

    /**
     * Arguments that open this screen for one LiveInfo, created through the Parcelable CREATOR and
     * turned into an Intent that carries only that LiveInfo as an extra.
     */
    public static class LiveRoomArgs extends ActivityArgs {

        public static final Parcelable.Creator<LiveRoomArgs> CREATOR = new Parcelable.Creator<LiveRoomArgs>() {
            @Override
            public LiveRoomArgs createFromParcel(Parcel source) {
                return new LiveRoomArgs(source);
            }

            @Override
            public LiveRoomArgs[] newArray(int size) {
                return new LiveRoomArgs[size];
            }
        };

        private final LiveInfo liveInfo;

        public LiveRoomArgs(LiveInfo liveInfo) {
            this.liveInfo = liveInfo;
        }

        /**
         * Reads the base class's fields first and then liveInfo, which must match the order used
         * in writeToParcel or the parcel is read out of step.
         */
        protected LiveRoomArgs(Parcel in) {
            super(in);
            liveInfo = in.readParcelable(LiveInfo.class.getClassLoader());
        }

        @Override
        public Intent createIntent(Context context) {
            // The LiveInfo goes under the same key that onSaveInstanceState uses, so one key
            // serves both the launch extra and the saved state.
            return new Intent(context, LiveRoomActivity.class)
                    .putExtra(EXTRA_LIVE_INFO, liveInfo);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(liveInfo, 1);
        }
    }

    private static final String TAG = LiveRoomActivity.class.getSimpleName();
    private static final String EXTRA_LIVE_INFO = "key_liveinfo";
    // the setting that holds the chat server's address
    public static final String KEY_CHAT_URL = "chat_url";

    /**
     * Null whenever the player has been released; initPlayer builds a new one and releasePlayer
     * clears it.
     */
    private SimpleExoPlayer player;
    private com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory;
    private PlayerListener playerListener;

    /**
     * Window index and millisecond position to seek to on the next initPlayer; the unset values
     * mean start from the default position.
     */
    private int resumeWindow;
    private long playbackPosition;

    private LiveInfo liveInfo;

    private Toolbar toolbar;
    private PlayerView playerView;
    private RelativeLayout onlineLayout;
    private TextView nicknameText;
    private TextView viewersText;
    private RelativeLayout leaderboardLayout;
    private LinearLayout donateLayout;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView chatRecycler;
    private EditText inputEditText;
    private ImageView sendButton;

    private LiveChatSocket chatClient;
    /**
     * Point balance from the join message, lowered by this user's own gift messages and checked
     * before a gift is sent.
     */
    private int points;
    private int isVip;

    /**
     * List that holds the adapter's messages, replaced by the list that addMessage returns each
     * time a chat or gift message arrives.
     */
    public ArrayList<ChatMessage> chatMessages;
    LiveChatAdapter chatAdapter;
    LinearLayoutManager layoutManager;
    PayTypeDialog pointDialog;
    int messageCount;

    @Inject UserSession userSession;

    /**
     * Chooses the media source from the URI's last path segment, compared in lower case. For
     * example, ".../stream.m3u8" gives an HLS source and "clip.MP4" gives a progressive source, as
     * does any content scheme URI. Any other ending throws IllegalStateException, and a URI with
     * no path segments fails the requireNonNull check.
     */
    private MediaSource createMediaSource(Uri uri) {
        // The data source factory is built on first use and then reused by each later media
        // source.
        if (dataSourceFactory == null) {
            String userAgent = Util.getUserAgent(this, "91TVPlayer");
            dataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(this, userAgent);
        }

        MediaSource mediaSource;
        String type = Objects.requireNonNull(uri.getLastPathSegment());
        if (type.toLowerCase().endsWith("mp4")
                || StringUtils.isScheme(ContentResolver.SCHEME_CONTENT, uri.getScheme())) {
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(new MediaItem.Builder().setUri(uri).build());
        } else if (type.toLowerCase().endsWith("m3u8")) {
            // HLS playlists go through the custom parser factory defined below instead of the
            // default one.
            mediaSource = new HlsMediaSource
                    .Factory(dataSourceFactory)
                    .setPlaylistParserFactory(new HlsPlaylistParserFactory())
                    .createMediaSource(new MediaItem.Builder().setUri(uri).build());
        } else {
            throw new IllegalStateException("Unsupported type: " + type);
        }
        return mediaSource;
    }

    private void clearInput() {
        inputEditText.setText("");
        hideKeyboard(inputEditText);
    }

    // the unset index and the unset time mean there is no saved position to resume from
    private void resetPlaybackState() {
        resumeWindow = C.INDEX_UNSET;
        playbackPosition = C.TIME_UNSET;
    }

    private void hideKeyboard(View v) {
        // Focus is requested first so that the view has a window token for the input manager to
        // hide the keyboard from.
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Opens the chat connection for this room. The server address comes from shared preferences
     * under KEY_CHAT_URL, with a fixed fallback. Incoming messages are split by type: type 1 sets
     * points and VIP status, types 2 and 3 are added to the chat, type 3 may also lower points,
     * and type 5 ends the room.
     */
    private void connectChat() {
        chatClient = new LiveChatSocket(SharedPreferencesProvider.provide(this).getString(KEY_CHAT_URL, "wss://203.0.113.10:443/ws"), liveInfo.id, userSession, new LiveChatSocket.MessageListener() {
            @Override
            public void onMessage(String message) {
                ChatMessage chatMessage = new ChatMessage(message);
                Log.i(TAG, "WebSocket onWebSockonOnMessage:" + chatMessage.getType());
                // Type 1 updates the fields straight from the callback without posting to the UI
                // thread. A content string that fails to parse is rethrown as a RuntimeException.
                if (chatMessage.getType() == 1) {
                    Log.i(TAG, "WebSocket 加入聊天室成功：" + chatMessage.getContent());
                    try {
                        LiveReceiveType1 receiveType1 = Jsons.fromJson(chatMessage.getContent(), LiveReceiveType1.class);
                        if (receiveType1 != null) {
                            points = receiveType1.Point;
                            isVip = receiveType1.IsVIP;
                        }
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }

                if (chatMessage.getType() == 2 || chatMessage.getType() == 3) {
                    // Adapter and RecyclerView changes are posted to the UI thread, because the
                    // listener callback is not assumed to run there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chatMessages = chatAdapter.addMessage(chatMessage);
                            if (chatMessages != null) {
                                messageCount = chatMessages.size();
                            }
                            // Scrolls to the newest message, so the last index is size minus one,
                            // for example 4 when five messages are held.
                            if (chatMessages.size() > 0) {
                                chatRecycler.smoothScrollToPosition(chatMessages.size() - 1);
                            }
                            if (chatMessage.getType() == 3) {
                                try {
                                    LiveReceiveType3 receiveType3 = Jsons.fromJson(chatMessage.getContent(), LiveReceiveType3.class);
                                    // Points drop only when the gift's user name equals this
                                    // user's nickname, so gifts from other viewers leave the
                                    // balance unchanged.
                                    if (receiveType3 != null && receiveType3.UserName.equals(userSession.getUser().nickname)) {
                                        points = points - receiveType3.Point;
                                    }
                                } catch (IOException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                    });
                }

                if (chatMessage.getType() == 5) {
                    Log.i(TAG, "WebSocket 主播已離線\n：" + chatMessage.getContent());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Shows an offline notice, and its action closes the activity.
                            AlertDialogHelper.show(
                                    LiveRoomActivity.this,
                                    getString(R.string.bottom_menu_live),
                                    getString(R.string.livechat_text_anchor_offline),
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            finish(); // Close liveRoom
                                        }
                                    });
                        }
                    });
                }
            }

            @Override
            public void onError(Exception exception) {
                // Socket errors are only logged; no reconnect is attempted here.
                Log.i(TAG, "WebSocket onMessage：" + exception.getMessage());
            }
        });
    }

    /**
     * Binds the views and sets up the player view. The controller hides after three seconds and on
     * touch, never shows on its own, and rewind and fast-forward step 15 seconds each. The chat
     * list starts with a new empty list that is shared with the adapter.
     */
    private void initViews() {
        toolbar = findViewById(R.id.toolbar_live);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_large);
        toolbar.setNavigationContentDescription(R.string.toolbar_navigation_content);
        toolbar.setNavigationOnClickListener(ViewListeners.clickListener(this::onNavigationClick));
        ((TextView) toolbar.findViewById(R.id.text_toolbar_title)).setText(R.string.bottom_menu_live);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        playerView = findViewById(R.id.live_chat_player_view);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        playerView.setControllerShowTimeoutMs(3000);
        playerView.setControllerHideOnTouch(true);
        playerView.setControllerAutoShow(false);
        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING);
        playerView.setControlDispatcher(new DefaultControlDispatcher(15000, 15000));

        onlineLayout = findViewById(R.id.bg_rel_online_live);
        nicknameText = findViewById(R.id.text_nicename_live);
        viewersText = findViewById(R.id.text_viewers_live);
        leaderboardLayout = findViewById(R.id.bg_rel_leaderboard_live);
        // The leaderboard is hidden and pull to refresh is turned off, so neither can be used on
        // this screen.
        leaderboardLayout.setVisibility(View.GONE);
        donateLayout = findViewById(R.id.bg_lin_donate_live);
        donateLayout.setOnClickListener(ViewListeners.clickListener(this::onDonateClick));
        swipeRefresh = findViewById(R.id.live_chat_swipe_refresh_layout);
        swipeRefresh.setEnabled(false);
        chatRecycler = findViewById(R.id.live_chat_recycler);
        chatRecycler.setAdapter(chatAdapter = new LiveChatAdapter(this, userSession, liveInfo, null));
        layoutManager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        chatRecycler.addItemDecoration(
                new SpaceItemDecoration(30, SpaceItemDecoration.SpaceType.SpaceTypeTop));
        chatRecycler.setLayoutManager(layoutManager);
        chatAdapter.replaceMessages(chatMessages = new ArrayList<>(), true);

        inputEditText = findViewById(R.id.live_chat_edittext_input);
        sendButton = findViewById(R.id.live_chat_btn_send);
        sendButton.setOnClickListener(ViewListeners.clickListener(this::onSendClick));
    }

    /**
     * Reuses the existing player when there is one, for example when called again after a
     * behind-live-window error, and otherwise builds a new player and attaches the listener.
     */
    private void initPlayer() {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(this).build();
            player.addListener(playerListener = new PlayerListener());
        }
        playerView.setPlayer(player);

        // Play the media source
        MediaSource mediaSource = createMediaSource(Uri.parse(liveInfo.hls));
        // When a window was saved, the seek happens before setMediaSource, and passing false for
        // the position reset keeps that seek. With no saved window, true starts playback at the
        // default position.
        boolean isResume = resumeWindow != C.INDEX_UNSET;
        if (isResume) {
            player.seekTo(resumeWindow, playbackPosition);
        }
        player.setMediaSource(mediaSource, !isResume);
        player.prepare();
        player.play();
    }

    /**
     * Walks the source exception's cause chain, so a BehindLiveWindowException nested at any depth
     * is found. Errors other than source errors return false at once.
     */
    private boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof com.google.android.exoplayer2.source.BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    private void onNavigationClick(View v) {
        finish();
    }

    /**
     * Opens the gift dialog with the current balance. A gift is sent only when the balance covers
     * its amount, and otherwise a toast appears. The balance is not lowered here but when the
     * server echoes the gift as a type 3 message. The dialog closes after either choice.
     */
    private void onDonateClick(View v) {
        pointDialog = new PayTypeDialog(points, new ClickListener<PayType>() {
            @Override
            public void onClick(PayType payType) {
                if (points >= payType.amount) {
                    sendGift(payType.amount);
                } else {
                    Toast.makeText(LiveRoomActivity.this, getString(R.string.livechat_text_my_point_not_enough), Toast.LENGTH_SHORT).show();
                }
                if (pointDialog != null) {
                    pointDialog.dismiss();
                }
            }
        });
        pointDialog.show(getSupportFragmentManager(), "dialogFragment");
    }

    private void onSendClick(View v) {
        sendMessage();
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void sendGift(int amount) {
        if (chatClient != null) {
            chatClient.sendGift(amount);
        }
    }

    private void sendMessage() {
        sendText(inputEditText.getText().toString());
    }

    private void sendText(String text) {
        // Blank input or a missing chat client sends nothing and keeps the text; the field is
        // cleared only after a send.
        if (!StringUtils.isEmpty(text) && chatClient != null && text != null) {
            chatClient.sendMessage(text);
            clearInput();
        }
    }

    /**
     * Reacts to player events on behalf of the activity.
     */
    private final class PlayerListener implements Player.EventListener {

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // The screen stays on only while the player is ready, and any other state, such as
            // buffering or ended, lets it turn off.
            if (playbackState == Player.STATE_READY) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            // The position is saved only when the player holds an error, so a later initPlayer
            // resumes from that point.
            if (player.getPlayerError() != null) {
                savePlayerState();
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Log.d(TAG, "onPlayerError:" + error.getMessage());
            // Falling behind the live window cannot be fixed by resuming, so the saved position is
            // cleared and the player is prepared again at the default position. Other errors keep
            // the position and are logged.
            if (isBehindLiveWindow(error)) {
                resetPlaybackState();
                initPlayer();
            } else {
                savePlayerState();
                Timber.e(error);
            }
        }
    }

    /**
     * Plugs the HLS parser into ExoPlayer. An empty stream key list is passed, so
     * FilteringManifestParser returns the parsed playlist without removing any stream.
     */
    private static final class HlsPlaylistParserFactory implements com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory {

        @Override
        public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser(
                HlsMasterPlaylist masterPlaylist,
                HlsMediaPlaylist playlistSnapshot) {
            return new FilteringManifestParser<>(new MoviePlaylistParser(masterPlaylist, playlistSnapshot), Collections.emptyList());
        }

        @Override
        public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser() {
            return new FilteringManifestParser<>(new MoviePlaylistParser(), Collections.emptyList());
        }
    }

    /**
     * Records the current window and position. A position is kept only when the window is
     * seekable, with negative values raised to 0; otherwise the time stays unset, so only the
     * window is restored.
     */
    private void savePlayerState() {
        if (player != null) {
            resumeWindow = player.getCurrentWindowIndex();
            playbackPosition = player.isCurrentWindowSeekable()
                    ? Math.max(0, player.getCurrentPosition())
                    : C.TIME_UNSET;
        }
    }

    private void updateHeader() {
        if (liveInfo != null) {
            nicknameText.setText(liveInfo.userName);
            // The viewer count is joined with a unit string, so 120 viewers shows as 120 followed
            // by that unit.
            viewersText.setText(liveInfo.viewers + getString(R.string.livelist_people_unit));
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // a key press toggles the controller once, on its down event
        if (event.getAction() == KeyEvent.ACTION_DOWN && playerView.isControllerVisible()) {
            playerView.hideController();
        } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
            playerView.showController();
        }
        // Keys not handled by the activity are passed on to the player view as media keys.
        return super.dispatchKeyEvent(event) || playerView.dispatchMediaKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new UmengObserver("直播房間"));
        // The LiveInfo comes from the launch arguments and, failing that, from saved state. If
        // both are missing the activity finishes before any view or chat connection is set up.
        liveInfo = ((LiveRoomArgs) getArgs()).liveInfo;
        if (liveInfo == null && (savedInstanceState == null
                || (liveInfo = savedInstanceState.getParcelable(EXTRA_LIVE_INFO)) == null)) {
            finish();
            return;
        }
        // Starts with no saved position, so the first initPlayer begins at the default position.
        resetPlaybackState();
        setContentView(R.layout.view_live_room);
        initViews();
        connectChat();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (chatClient != null) {
            // The chat connection lives from onCreate to onDestroy, unlike the player, which is
            // tied to the visible lifecycle.
            chatClient.disconnect();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // On API 23 and lower the player is released in onPause, and on newer versions in onStop,
        // matching where initPlayer is called.
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On newer versions onStart already built the player, so this call runs only if the player
        // is missing; on API 23 and lower it always runs here.
        if (Util.SDK_INT <= 23 || player == null) {
            initPlayer();
        }
        updateHeader();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (liveInfo != null) {
            // The LiveInfo is saved under the same key that onCreate reads, so a recreated
            // activity can restore it.
            outState.putParcelable(EXTRA_LIVE_INFO, liveInfo);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onStart() {
        super.onStart();
        // The close control is looked up in onStart and its listener set again on each start.
        View closeButton = findViewById(R.id.exo_close);
        closeButton.setOnClickListener(ViewListeners.clickListener(this::onCloseClick));
        if (Util.SDK_INT > 23) {
            initPlayer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        playerView.setOnTouchListener(null);
        // The keep-screen-on flag is cleared here as well, because the player is released and its
        // listener will not clear it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    /**
     * Saves the position before releasing the player, then removes the listener and clears both
     * fields, so the next initPlayer builds a new player that resumes from the saved point.
     */
    private void releasePlayer() {
        if (player != null) {
            savePlayerState();
            player.removeListener(playerListener);
            player.release();
            player = null;
            playerListener = null;
        }
    }
}
