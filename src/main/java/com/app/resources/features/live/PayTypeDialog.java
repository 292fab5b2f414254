package com.app.resources.features.live;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.resources.R;
import com.app.resources.features.shared.recycler.ClickListener;
import com.app.resources.features.shared.recycler.GridSpacingItemDecoration;
import com.app.resources.utils.DisplayUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * Bottom sheet of fixed gift amounts. Its height is computed so every row shows without scrolling.
 */
public class PayTypeDialog extends BottomSheetDialogFragment {

    private final static String TAG = PayTypeDialog.class.getSimpleName();

    public RecyclerView recyclerView;
    private ProgressBar progressBar;
    /**
     * Static and shared by all instances. Padding, grid span, tile size and height all read it and
     * must agree.
     */
    private static float columnCount = 3;
    public PayTypeAdapter adapter;
    private Context context;
    private View rootView;
    public TextView titleView;
    public TextView subtitleView;
    public ArrayList<PayType> payTypes = new ArrayList<>();
    private ClickListener<PayType> listener;
    private int myPoint;

    // The system rebuilds a shown dialog with this, without the room's points and listener
    public PayTypeDialog() {
        this(0, null);
    }

    public PayTypeDialog(int myPoint, ClickListener<PayType> listener) {
        this.listener = listener;
        this.myPoint = myPoint;
        this.payTypes = buildPayTypes();
        // Pads the last row with placeholders. 6 amounts over 3 columns leaves remainder 0, so
        // there is no filler. 7 would leave remainder 1 and get 2 fillers, making 9.
        int remainder = payTypes.size() % (int) columnCount;
        int columnFill = 0;
        if (remainder > 0) {
            columnFill = (int) columnCount - remainder;
        }
        if (columnFill != 0) {
            for (int i = 0; i < columnFill; ++i) {
                PayType payType = new PayType(true);
                payTypes.add( payType);
            }
        }
    }

    private PayType genPayType(  int iconRes, int amount) {
        // Real amounts keep the placeholder defaults: productId "-1" and an empty label.
        PayType payType = new PayType(false);
        payType.iconRes = iconRes;
        payType.amount = amount;
        return payType;
    }

    /**
     * List order is display order, left to right then top to bottom.
     */
    private ArrayList<PayType> buildPayTypes() {
        ArrayList<PayType> payTypes = new ArrayList<>();

        payTypes.add(genPayType( R.drawable.ic_live_pay_1,10));
        payTypes.add(genPayType( R.drawable.ic_live_pay_2,25));
        payTypes.add(genPayType( R.drawable.ic_live_pay_3,100));
        payTypes.add(genPayType( R.drawable.ic_live_pay_4,300));
        payTypes.add(genPayType( R.drawable.ic_live_pay_5,500));
        payTypes.add(genPayType( R.drawable.ic_live_pay_6,1000));

        return payTypes;
    }

    private void bindViews(View parent) {
        // Reads rootView, not the parameter, so rootView must be assigned before this call, as
        // onCreateView does.
        titleView = rootView.findViewById(R.id.dialog_title);
        subtitleView = rootView.findViewById(R.id.dialog_title_sub);
        // Shows 0 for a rebuilt dialog.
        subtitleView.setText(getContext().getString(R.string.livechat_text_my_point,myPoint));
        
        recyclerView = rootView.findViewById(R.id.dialog_recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), (int) columnCount, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 1, 3, getContext()));
        adapter = new PayTypeAdapter(getContext(), (int) columnCount, listener);
        adapter.setItems(payTypes, true);
        recyclerView.setAdapter(adapter);
        progressBar = rootView.findViewById(R.id.dialog_progress);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // listener is null after the no-arg constructor. Its tiles would ignore clicks.
        if (listener == null) {
            dismiss(); // rebuilt: the room's 送禮 opens it again with its points
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RelativeLayout linearLayout = (RelativeLayout) view;
    }

    /**
     * Rows are the item count divided by columns, rounded up, plus the title height. 6 items, 3
     * columns and 358 px tiles give 716 px plus the title. An empty list still gets one row.
     */
    protected int calculateHeight() {
        DisplayUtils display = new DisplayUtils(getContext());
        int tileSize = (int) ((display.screenWidth -  DisplayUtils.dpToPx(getContext(),2)) / columnCount);
        int heightSpace = 0;
        int size = 0;
        int additionalHeightSpace = (int) getResources().getDimension(R.dimen.pay_type_title_view_height);
        int rows = payTypes.size() / (int) columnCount;
        int remainder = payTypes.size() % (int) columnCount;

        // Fewer items than columns still takes one full row.
        if (rows < 1) {
            heightSpace = (rows + 1) * tileSize;
            return heightSpace + additionalHeightSpace;
        }
        size = tileSize * rows;
        if (remainder > 0) {
            size += tileSize;
        }

        heightSpace = size + additionalHeightSpace;

        return heightSpace;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_pay_type_list_dialog, container, false);
        bindViews(rootView);
        return rootView;
    }
    @Override
    public BottomSheetDialog onCreateDialog(Bundle savedInstanceState) {
        Log.e(TAG,"onCreateDialog: ");
        return new BottomSheetDialog(getContext(), R.style.CustomBottomSheetDialogTheme);// 设置你自己的主题
    }

    @Override
    public void onStart() {
        Log.e("TAG","onStart: ");
        super.onStart();
        // super.onStart shows the dialog, and only then does the design_bottom_sheet view exist.
        BottomSheetDialog dialog = (BottomSheetDialog) requireDialog();
        dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(R.color.translucent));
        dialog.setCanceledOnTouchOutside(true);
        FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // Height and peek height are equal and the state is expanded, so the sheet opens fully
            // at exactly the content height.
            params.height = this.calculateHeight();
            bottomSheet.setLayoutParams(params);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(this.calculateHeight());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            ImageView closeIcon = rootView.findViewById(R.id.dialog_close);
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides through the behavior so the sheet slides down instead of vanishing.
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            });
        }
    }
}
