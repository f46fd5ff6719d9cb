/*
 * Backs the home screen's room grid with a plain list adapter. Each cell inflates item_doll and
 * shows a room's image, name and price per play. A tap opens GameRoomActivity for that room, or,
 * when no user is stored, passes the click to MainActivity.onViewClicked.
 */
package com.zalvolin.cdh.fzsfrz.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.manager.UserInfoManager;
import com.zalvolin.cdh.fzsfrz.network.bean.HomeDollInfo;
import com.zalvolin.cdh.fzsfrz.ui.GameRoomActivity;
import com.zalvolin.cdh.fzsfrz.ui.MainActivity;
import com.zalvolin.cdh.projectbase.manager.ImageLoadManager;

import java.util.List;

/**
 * The home room grid: doll image, name and price; a tap opens that room.
 */
public class HomeDollGridAdapter extends BaseAdapter {
    private MainActivity activity;
    private List<HomeDollInfo> rooms;

    public HomeDollGridAdapter(MainActivity activity, List<HomeDollInfo> rooms) {
        this.activity = activity;
        this.rooms = rooms;
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The room id also serves as the item id.
        return rooms.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is, and every field below is written again, so
        // nothing from the room it showed before stays.
        if (convertView == null) convertView = activity.getLayoutInflater().inflate(R.layout.item_doll, parent, false);
        final HomeDollInfo room = rooms.get(position);
        ImageLoadManager.getInstance().displayImage(room.image, (ImageView) convertView.findViewById(R.id.ivDoll));
        ((TextView) convertView.findViewById(R.id.tvName)).setText(room.doll_name);
        ((TextView) convertView.findViewById(R.id.tvTime)).setText(room.price + "币/次");
        // The listener keeps this position's room and is replaced whenever the view is reused.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked when the cell is tapped rather than when it is bound, so
                // logging in or out takes effect without rebinding the grid.
                if (UserInfoManager.isLogin()) activity.startActivity(new Intent(activity, GameRoomActivity.class).putExtra(GameRoomActivity.EXTRA_ROOM_ID, room.id));
                else activity.onViewClicked(v);
            }
        });
        return convertView;
    }
}
