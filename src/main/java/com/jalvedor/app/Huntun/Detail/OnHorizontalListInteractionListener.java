/*
 * Callback through which a horizontal list reports the position of the item the user interacted
 * with.
 */
package com.jalvedor.app.Huntun.Detail;

public interface OnHorizontalListInteractionListener {
    void onListFragmentInteraction(int position);
}
