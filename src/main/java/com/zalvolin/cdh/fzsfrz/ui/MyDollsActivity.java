/*
 * Shows the user's dolls as three tabs, each backed by its own fragment, with a top-bar text
 * button that opens SubmitOrderActivity. onCreate sets the layout and binds views, then init()
 * builds the tab titles and fragments in matching order and hands both lists to MyTabView.
 */
package com.zalvolin.cdh.fzsfrz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.ui.fragment.DollExchangedFragment;
import com.zalvolin.cdh.fzsfrz.ui.fragment.DollSaveFragment;
import com.zalvolin.cdh.fzsfrz.ui.fragment.DollSentFragment;
import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.projectbase.widget.MyTabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDollsActivity extends BaseTopActivity {

    @BindView(R.id.tabMyDolls)
    MyTabView tabMyDolls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dolls);
        // Binding must come before init(), because init() calls tabMyDolls.createView() and would
        // otherwise see a null field.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initTopBar("我的娃娃");
        setRightTextButton("请求发货", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyDollsActivity.this, SubmitOrderActivity.class));
            }
        });

        //初始化 Tab 切换控件
        List<Map<String, Integer>> titles = new ArrayList<Map<String, Integer>>();

        // Each tab title is a one-key map from the label to a null Integer, and the order of adds
        // into titles sets the tab order.
        Map<String, Integer> map_StoreIn = new HashMap<String, Integer>();
        map_StoreIn.put("寄存中", null);
        titles.add(map_StoreIn);

        Map<String, Integer> map_Exchanged = new HashMap<String, Integer>();
        map_Exchanged.put("已兑换", null);
        titles.add(map_Exchanged);

        Map<String, Integer> map_Sent = new HashMap<String, Integer>();
        map_Sent.put("已发放", null);
        titles.add(map_Sent);

        // Fragments are matched to titles by position, so index 0 "寄存中" gets DollSaveFragment, 1
        // gets DollExchangedFragment and 2 gets DollSentFragment; reordering one list without the
        // other mislabels the tabs.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new DollSaveFragment());
        fragments.add(new DollExchangedFragment());
        fragments.add(new DollSentFragment());

        // The activity's support fragment manager is passed so the tab view can host the fragments
        // in this activity.
        tabMyDolls.createView(titles, fragments, getSupportFragmentManager());

    }
}
