package com.jalvedor.app.Huntun.RoomList.entity;

/**
 * The room list's current filter choices, shared by the drop-down menu that writes them and
 * RoomListActivity that reads them. Bucket 0 of every filter means any.
 */
public class FilterUrl {

    private static FilterUrl filterUrl;

    private FilterUrl() {
    }

    public static FilterUrl instance() {
        if (filterUrl == null) {
            filterUrl = new FilterUrl();
        }
        return filterUrl;
    }

    /**
     * Tab of the last choice and the text its indicator shows.
     */
    public int position;
    public String positionTitle;

    /**
     * 0 any, 1 1000-2000, 2 2000-4000, 3 4000-6000, 4 6000-8000, 5 8000-10000, 6 10000 and up.
     */
    public int price;
    /**
     * 0 any, 1-5 that many rooms ("N室"), 6 six rooms or more.
     */
    public int layout;
    /**
     * 0 any, 1 under 30, 2 30-50, 3 50-70, 4 70-90, 5 90-110, 6 110 and up.
     */
    public int space;
    /**
     * 0 any; otherwise the room's direction must equal directionText.
     */
    public int direction;
    public String directionText;

    public void clear() {
        position = 0;
        positionTitle = null;
        price = 0;
        layout = 0;
        space = 0;
        direction = 0;
        directionText = null;
    }
}
