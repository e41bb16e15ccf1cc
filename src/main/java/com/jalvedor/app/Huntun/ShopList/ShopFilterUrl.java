package com.jalvedor.app.Huntun.ShopList;

/**
 * The shop list's current filter choices, shared by ShopFilterMenuAdapter that writes them and
 * ShopListActivity that reads them. Bucket 0 of every filter means any.
 */
public class ShopFilterUrl {

    private static ShopFilterUrl filterUrl;

    private ShopFilterUrl() {
    }

    public static ShopFilterUrl instance() {
        if (filterUrl == null) {
            filterUrl = new ShopFilterUrl();
        }
        return filterUrl;
    }

    /**
     * Tab of the last choice and the text its indicator shows.
     */
    public int position;
    public String positionTitle;

    /**
     * Monthly rent: 0 any, 1 under 8000, 2 8000-10000, 3 10000-15000, 4 15000-20000,
     * 5 20000-50000, 6 50000 and up.
     */
    public int price;
    /**
     * Area: 0 any, 1 under 20, 2 20-50, 3 50-100, 4 100-150, 5 150-200, 6 200-500, 7 500-1000,
     * 8 1000 and up.
     */
    public int space;
    /**
     * 0 any; otherwise the shop's status must equal statusText.
     */
    public int status;
    public String statusText;

    public void clear() {
        position = 0;
        positionTitle = null;
        price = 0;
        space = 0;
        status = 0;
        statusText = null;
    }
}
