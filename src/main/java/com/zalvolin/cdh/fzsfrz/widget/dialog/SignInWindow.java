/*
 * Shows a full-screen sign-in dialog that calls the server's sign list endpoint once its view is
 * built. It shows a success toast when is_sign is 1, fills a banner with the seven-day point total
 * and lists the rewards in a RecyclerView.
 */
package com.zalvolin.cdh.fzsfrz.widget.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.adapter.SignInListAdapter;
import com.zalvolin.cdh.fzsfrz.network.ApiInterface;
import com.zalvolin.cdh.fzsfrz.network.MySubcriber;
import com.zalvolin.cdh.fzsfrz.network.bean.SignInRewardInfo;
import com.zalvolin.cdh.fzsfrz.network.response.SignResponse;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyLinearLayoutManager;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;

import java.util.HashMap;
import java.util.List;

public class SignInWindow extends CommonDialog {

    private RecyclerView rvData;

    public SignInWindow(Context context) {
        super(context, R.layout.window_sign_in, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }


    @Override
    public void initDlgView() {
        rvData = (RecyclerView) getView(R.id.rvData);
        getView(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // loadData is called only after the layout manager is set, so the adapter created from the
        // reply finds it in place.
        rvData.setLayoutManager(new FullyLinearLayoutManager(context));
        loadData();
    }

    public void setupRewardGrid(List<SignInRewardInfo> data) {
        // Replaces any existing adapter with a new one over the reply's list.
        rvData.setAdapter(new SignInListAdapter(context, data));
    }

    public void loadData() {
        HttpResultCallback<SignResponse> callback = new HttpResultCallback<SignResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors show a toast but leave the dialog open, unlike RechargeListWindow, which
                // closes on a load error.
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(SignResponse resp) {
                // is_sign of 1 triggers the success toast; any other value skips it but still
                // fills the banner and list.
                if (resp.is_sign == 1){
                    T.showShort("恭喜签到成功");
                }
                // The point total is passed as a string into the sign_full_premiuns resource's
                // format argument.
                setText(R.id.tvSignBanner, context.getString(R.string.sign_full_premiuns,""+resp.seven_day_point));
                setupRewardGrid(resp.sign_list);
            }
        };
        MySubcriber s = new MySubcriber<>(context, callback, new HashMap(), true, "签到中");
        ApiInterface.getSignList(s.req, s);
    }

}
