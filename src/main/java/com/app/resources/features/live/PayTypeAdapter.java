package com.app.resources.features.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.resources.R;
import com.app.resources.features.shared.recycler.ClickListener;
import com.dralaNia.features.shared.listeners.ViewListeners;
import com.app.resources.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of gift amounts. Each tile's height comes from the screen width, so tiles fill one row of
 * columns.
 */
public class PayTypeAdapter extends RecyclerView.Adapter<PayTypeAdapter.PayTypeViewHolder> {
    private List<PayType> payTypes;
    private Context context;
    private float columns;
    private ClickListener<PayType> listener;

    public PayTypeAdapter(Context context, float columns, ClickListener<PayType> listener) {
        this.context = context;
        this.columns = columns;
        this.listener = listener;
        this.payTypes = new ArrayList<>();
    }

    @Override
    public PayTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_live_pay_type_list, parent, false);
        DisplayUtils display = new DisplayUtils(context);
        if(view!=null){
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // The formula is (screenWidth − 2dp) / columns. With 1080 px, density 3 and 3 columns:
            // (1080 − 6) / 3 = 358 px. PayTypeDialog.calculateHeight uses the same formula, and
            // the two must stay in step.
            params.height = (int) ((display.screenWidth -  DisplayUtils.dpToPx(context,2))/columns);
            view.setLayoutParams(params);
        }
        return new PayTypeViewHolder(view);
    }


    private void handleItemClick(PayTypeViewHolder holder, View v) {
        // Placeholder tiles and a null listener both make a click do nothing.
        if (listener != null && !holder.payType.placeholder) {
            listener.onClick(holder.payType);
        }
    }
    @Override
    public void onBindViewHolder(final PayTypeViewHolder holder, int position) {
        holder.payType = payTypes.get(position);
        // The type label is hidden on every bind, including recycled holders.
        holder.typeView.setVisibility(View.GONE);
        holder.amount = payTypes.get(position).amount;
        holder.nameView.setText(context.getString(R.string.livechat_text_pay_unit,holder.amount));
        holder.iconView.setImageResource(payTypes.get(position).iconRes);
        // Re-set on each bind because holders are recycled. The click reads holder.payType at
        // click time.
        holder.root.setOnClickListener(ViewListeners.clickListener(v -> handleItemClick(holder, v)));
    }

    @Override
    public int getItemCount() {
        return payTypes.size();
    }

    public class PayTypeViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public PayType payType;
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView typeView;
        public int amount;

        public PayTypeViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            nameView = itemView.findViewById(R.id.text_payment_name);
            typeView = itemView.findViewById(R.id.text_payment_name_type);
            iconView = itemView.findViewById(R.id.image_payment_icon);
        }
    }

    public void setItems(List<PayType> list, boolean clear) {
        if (clear) {
            this.payTypes.clear();
        }
        // Copies the elements into the adapter's own list. With clear false they are appended.
        this.payTypes.addAll(list);

        notifyDataSetChanged();
    }
}
