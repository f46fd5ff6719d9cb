package com.zalvolin.cdh.fzsfrz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.zalvolin.cdh.fzsfrz.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTest {
    @Test
    public void launchShowsRoomsFromServer() {
        login("home-" + System.nanoTime());
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        GridView grid = main.findViewById(R.id.rvRoom);
        await(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
    }
}
