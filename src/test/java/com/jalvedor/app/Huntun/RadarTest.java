package com.jalvedor.app.Huntun;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarEntry;
import com.jalvedor.app.Huntun.Detail.DetailActivity;
import com.jalvedor.app.Huntun.Models.RoomRadarData;

import org.junit.Test;
import org.robolectric.Shadows;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job 17: the radar comparing a room with the rooms around it. */
public class RadarTest extends AppTest {

    private DetailActivity detail;

    @Test
    public void radar() throws Exception {
        detail = RoomDetailTest.openRoom("R101");
        awaitRadar(null);
        // Around (the spinner's default), by rent: the strip, with its first room on the chart.
        assertEquals("900 2600 3500 4200 4800", strip(5));
        assertEquals("1800元/月", plotted(0));
        assertEquals("900元/月", plotted(1));
        // A room without a facility score plots at the centre with no label.
        Field answer = DetailActivity.class.getDeclaredField("radarData");
        answer.setAccessible(true);
        RoomRadarData radar = (RoomRadarData) answer.get(detail);
        radar.getCurrRoom().setPsrRank(null);
        radar.getRoomList().get(1).setPsrRank(null);
        detail.prepareCurrentRoom();
        detail.setData(1);
        assertNull(entry(0, 4).getData());
        assertNull(entry(1, 4).getData());

        RecyclerView.Adapter before = detail.centerSnapRecyclerView.getAdapter();
        detail.radarType.setSelection(1);
        awaitRadar(before);
        assertEquals("900 2600 3500", strip(30));

        // A tap on a room puts it on the chart; a second tap opens it.
        card(2).performClick();
        assertEquals("2600元/月", plotted(1));
        card(2).performClick();
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("R501", next.getStringExtra("room_id"));
    }

    @Test
    public void eachRankingButtonOrdersTheStrip() throws Exception {
        detail = RoomDetailTest.openRoom("R101");
        awaitRadar(null);
        int[] buttons = {R.id.btnArea, R.id.btnMansionSize, R.id.btnConvenience, R.id.btnPsr, R.id.btnPrice};
        String[] firstRents = {"900 2600 3500 4200 5200", "900 3500 6500 4200 2600", "900 6500 4200 2600 3500",
                "900 3500 4200 2600 6500", "900 2600 3500 4200 4800"};
        for (int i = 0; i < buttons.length; i++) {
            RecyclerView.Adapter before = detail.centerSnapRecyclerView.getAdapter();
            detail.findViewById(buttons[i]).performClick();
            awaitRadar(before);
            assertEquals(firstRents[i], strip(5));
        }
        assertEquals("租金 ↑", ((Button) detail.findViewById(R.id.btnPrice)).getText().toString());
        assertEquals("面积", ((Button) detail.findViewById(R.id.btnArea)).getText().toString());
    }

    /** Waits for a radar answer that replaced the strip's adapter {@code before}. */
    private void awaitRadar(final RecyclerView.Adapter before) {
        waitFor(() -> detail.centerSnapRecyclerView.getAdapter() != null && detail.centerSnapRecyclerView.getAdapter() != before);
        idle();
    }

    /** The rents of the strip's first rooms, left to right (its blank ends left out). */
    private String strip(int rooms) {
        RecyclerView strip = detail.centerSnapRecyclerView;
        RecyclerView.Adapter adapter = strip.getAdapter();
        StringBuilder rents = new StringBuilder();
        for (int p = 1; p < Math.min(adapter.getItemCount() - 1, rooms + 1); p++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(strip, adapter.getItemViewType(p));
            adapter.bindViewHolder(holder, p);
            rents.append(p > 1 ? " " : "").append(((TextView) holder.itemView.findViewById(R.id.radar_room_price)).getText());
        }
        return rents.toString().replace("元/月", "");
    }

    private android.view.View card(int position) {
        return detail.centerSnapRecyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.radar_room_card);
    }

    /** The rent shown on the chart for its data set: 0 this room, 1 the room compared. */
    private String plotted(int set) throws Exception {
        return String.valueOf(entry(set, 0).getData());
    }

    /** The chart's entry {@code index} of its data set {@code set}. */
    private RadarEntry entry(int set, int index) throws Exception {
        Field data = detail.mChart.getClass().getDeclaredField("data");
        data.setAccessible(true);
        return ((RadarData) data.get(detail.mChart)).getDataSets().get(set).getEntryForIndex(index);
    }
}
