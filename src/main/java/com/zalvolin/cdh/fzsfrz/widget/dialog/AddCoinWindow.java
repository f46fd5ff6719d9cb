/*
 * A dialog announcing the coin reward; it shows the amount from ConfigManager.moduleConfig.money
 * with a plus sign and closes on its close button.
 */
package com.zalvolin.cdh.fzsfrz.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.manager.ConfigManager;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;

/**
 * Tells the user that the reward coins were added.
 */
public class AddCoinWindow extends CommonDialog {

    public AddCoinWindow(Activity activity) {
        super(activity, R.layout.window_add_coin, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initDlgView() {
        // The amount is read each time initDlgView runs; for example, money 50 shows "+50"
        // followed by the coin label.
        setText(R.id.tv_coin, "+" + ConfigManager.moduleConfig.money + "娃娃币");
        getView(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
