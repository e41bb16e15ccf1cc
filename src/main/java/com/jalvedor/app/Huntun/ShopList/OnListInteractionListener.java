package com.jalvedor.app.Huntun.ShopList;

import com.jalvedor.app.Huntun.Models.ARItem;

/**
 * Callback for interactions with items in the list.
 */

public interface OnListInteractionListener {
    /**
     * Receives the ARItem of the row involved; the listener, not the list, handles it.
     */
    void onListFragmentInteraction(ARItem item);
}
