package com.app.resources.features.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.resources.R;
import com.app.resources.features.shared.recycler.ClickListener;
import com.app.resources.model.ChatMessage;
import com.app.resources.model.LiveInfo;
import com.app.resources.model.LiveReceiveType2;
import com.app.resources.model.LiveReceiveType3;
import com.dralaNia.data.UserSession;
import com.app.resources.utils.Jsons;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Shows the live-room chat. The view type holds both the sender side (anchor, own, other) and the
 * kind (text or gift), so rows with different layouts never share a recycled holder.
 */
public class LiveChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<ChatMessage> messages;
    private Context context;
    private final UserSession session;
    private LiveInfo liveInfo;
    private ClickListener<ChatMessage> listener;

    public LiveChatAdapter(Context context, UserSession session, LiveInfo liveInfo, ClickListener<ChatMessage> listener) {
        this.context = context;
        this.session = session;
        this.liveInfo = liveInfo;
        this.listener = listener;
        this.messages = new ArrayList<>();
    }

    /**
     * Notifies only the appended last position. The returned list is the adapter's own backing
     * list, so changes made through it send no notifications.
     */
    public ArrayList<ChatMessage> addMessage(ChatMessage message) {
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
        return messages;
    }
    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Codes: 2 anchor text, 12 other user's text, 22 own text, 13 other user's gift, 23 own gift
     * (type 6 also gets 23), 0 anything else. A row counts as own when its UserName equals the
     * session nickname. Content is parsed on every call, and unparsable content throws.
     */
    @Override
    public int getItemViewType(int position) {
        ChatMessage message = messages.get(position);
        try {
            if (message.getType() == 2) {
                LiveReceiveType2 replyData = Jsons.fromJson(message.getContent(), LiveReceiveType2.class);
                // The anchor check runs before the nickname check, so an anchor message is never
                // shown as the user's own.
                if (replyData.IsModel) {
                    return 2;
                }
                if (replyData.UserName.equals(session.getUser().nickname)) {
                    return 22;
                }
                return 12;
            } else if (message.getType() == 3) {
                LiveReceiveType3 replyData = Jsons.fromJson(message.getContent(), LiveReceiveType3.class);
                if (replyData.UserName.equals(session.getUser().nickname)) {
                    return 23;
                }
                return 13;
            } else if (message.getType() == 6) {
                return 23;
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // 0 has no case in onCreateViewHolder and falls to its default own-text holder.
        return 0;
    }

    /**
     * Must decide with exactly the same tests and order as getItemViewType. The holder was created
     * from that type, so any divergence fails the casts below with ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatMessage message = messages.get(position);

        if (message.getType() == 2) {
            try {
                LiveReceiveType2 replyData = Jsons.fromJson(message.getContent(), LiveReceiveType2.class);
                // The type-2 codes 2, 12 and 22 all create a TextViewHolder, so this cast holds
                // for every type-2 message.
                TextViewHolder textViewHolder = (TextViewHolder) holder;
                textViewHolder.data = replyData;
                // The prefix is added only for the anchor and for other users. The user's own
                // messages show the bare text.
                if (replyData.IsModel) {
                    ((TextViewHolder) holder).textView.setText("主播：" + replyData.Text);
                } else if (replyData.UserName.equals(session.getUser().nickname)) {
                    ((TextViewHolder) holder).textView.setText(replyData.Text);
                } else {
                    ((TextViewHolder) holder).textView.setText(replyData.UserName + "：" + replyData.Text);
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        if (message.getType() == 3) {
            try {
                LiveReceiveType3 replyData = Jsons.fromJson(message.getContent(), LiveReceiveType3.class);

                // Same nickname test as getItemViewType, which chose SelfGiftViewHolder (23) or
                // GiftViewHolder (13).
                if (replyData.UserName.equals(session.getUser().nickname)) {
                    SelfGiftViewHolder giftViewHolder = (SelfGiftViewHolder) holder;
                    giftViewHolder.data = replyData;
                    ((SelfGiftViewHolder) holder).textView.setText(context.getString(R.string.livechat_text_donata_to_anchor, replyData.UserName, replyData.Point));
                } else {
                    GiftViewHolder giftViewHolder = (GiftViewHolder) holder;
                    giftViewHolder.data = replyData;
                    ((GiftViewHolder) holder).textView.setText(context.getString(R.string.livechat_text_donata_to_anchor, replyData.UserName, replyData.Point));
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Codes 13 and 23 inflate the same layout but different holder classes. onBindViewHolder casts
     * to the class, so each code must keep its class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_livechat_anchor_text, parent, false));
            case 12:
                return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_livechat_user_text, parent, false));
            case 13:
                return new GiftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_livechat_me_gift, parent, false));
            case 22:
                return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_livechat_me_text, parent, false));
            case 23:
                return new SelfGiftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_livechat_me_gift, parent, false));
            default:
                return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_livechat_me_text, parent, false));
        }
    }

    /**
     * data holds the payload parsed at the last bind. It changes whenever the holder is recycled.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public LiveReceiveType2 data;
        public final TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            textView = itemView.findViewById(R.id.live_chat_text_message);
        }
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public LiveReceiveType3 data;
        public final TextView textView;

        public GiftViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            textView = itemView.findViewById(R.id.live_chat_text_gift);
        }
    }

    public class SelfGiftViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public LiveReceiveType3 data;
        public final TextView textView;

        public SelfGiftViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            textView = itemView.findViewById(R.id.live_chat_text_gift);
        }
    }


    /**
     * 替换掉所有messages再新增，或直接新增messages
     *
     * @param newMessages
     * @param replace   true为替换，false为新增
     * @return messages
     */
    public ArrayList<ChatMessage> replaceMessages(ArrayList<ChatMessage> newMessages, boolean replace) {
        if (replace) {
            this.messages.clear();
        }
        // Always appends. With replace false, the new messages follow the existing ones.
        this.messages.addAll(newMessages);

        // A full refresh because clearing and appending move every position.
        notifyDataSetChanged();
        return this.messages;
    }
}
