/*
 * Shows a doll's chip collection in a dialog and lets the user exchange a complete set for the
 * doll. An instance built with a ChipInfo acts as a builder: initDlgView inflates the layout into
 * a second, themed ChipIntroWindow and returns it. The confirm flow and the network exchange in
 * replaceChip run on the builder's own context and chipInfo. A successful exchange posts a
 * MessageEvent and offers to open MyDollsActivity.
 */
package com.zalvolin.cdh.fzsfrz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sfrz.sdk.util.ToastUtil;
import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.adapter.ChipIntroAdapter;
import com.zalvolin.cdh.fzsfrz.network.ApiInterface;
import com.zalvolin.cdh.fzsfrz.network.MySubcriber;
import com.zalvolin.cdh.fzsfrz.network.bean.ChipInfo;
import com.zalvolin.cdh.fzsfrz.ui.MyDollsActivity;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChipIntroWindow  extends Dialog {

    private Context mContext;
    private ChipInfo chipInfo;
    private RecyclerView rvData;

    public ChipIntroWindow(Context context) {
        super(context);
    }

    public ChipIntroWindow(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only this constructor sets mContext and chipInfo, so it is the one initDlgView needs; the
     * other two constructors leave both null.
     */
    public ChipIntroWindow(Context context, ChipInfo chipInfo) {
        super(context);
        mContext = context;
        this.chipInfo = chipInfo;
    }

    public ChipIntroWindow initDlgView() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The returned dialog, not this instance, is the one that gets shown, and both buttons
        // below dismiss it.
        ChipIntroWindow dialog = new ChipIntroWindow(mContext, R.style.MyDialog);
        View layout = inflater.inflate(R.layout.window_chip_intro, null);
        rvData = layout.findViewById(R.id.rvData);
        TextView tvName = layout.findViewById(R.id.tv_chip_name);
        // Chips are laid out five per row, and the adapter is handed the returned dialog along
        // with the chip info.
        rvData.setLayoutManager(new GridLayoutManager(mContext,5));
        tvName.setText(chipInfo.doll_name);
        final ChipIntroAdapter chipIntroAdapter = new ChipIntroAdapter(mContext, chipInfo.list, dialog,chipInfo);
        rvData.setAdapter(chipIntroAdapter);
        layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        layout.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The exchange is offered only when the adapter's totalCount equals the size of
                // chipInfo.list. For example, 3 of 5 shows the not-yet-collected toast, while 5 of
                // 5 opens the confirmation window whose OK runs replaceChip with doll_id.
                if (chipIntroAdapter.totalCount == chipInfo.list.size()){
                    OkCancelWindow okWindow = new OkCancelWindow(mContext,"是否确认将碎片兑换"+chipInfo.doll_name,"");
                    okWindow.show();
                    okWindow.setOnOkClickListener(new OkCancelWindow.onOkClickListener() {
                        @Override
                        public void onSure() {
                            replaceChip(chipInfo.doll_id);
                        }
                    });
                }else {
                    ToastUtil.showShortToast(mContext, "尚未集齐所有碎片");
                }

            }
        });

        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * Sends doll_id as a string parameter through MySubcriber to ApiInterface.getReplaceChip.
     * Errors show the throwable's message, and onStart and onCompleted do nothing.
     */
    private void replaceChip(int id) {
        Map<String, String> req = new HashMap<>();
        req.put("doll_id", String.valueOf(id));
        HttpResultCallback<Object> callback = new HttpResultCallback<Object>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object object) {
                // Other screens hear of the exchange through this TYPE_REPLACE_SUCCESS event
                // before the follow-up prompt appears, whether or not the user then opens
                // MyDollsActivity.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE_REPLACE_SUCCESS,0,null));
                OkCancelWindow okCancelWindow = new OkCancelWindow(mContext,"跳转查看我的娃娃？","兑换成功");
                  okCancelWindow.show();
                  okCancelWindow.setOnOkClickListener(new OkCancelWindow.onOkClickListener() {
                      @Override
                      public void onSure() {
                          mContext.startActivity(new Intent(mContext, MyDollsActivity.class));
                      }
                  });
            }
        };
        MySubcriber s = new MySubcriber<>(mContext, callback, req,true, "兑换中");
        ApiInterface.getReplaceChip(s.req, s);
    }
}
