/*
 * Callback through which a deck card reports a tapped community to its owner.
 */
package com.jalvedor.app.Huntun.ARDialogs;

import com.jalvedor.app.Huntun.Models.Community;

public interface OnTinderInteractionListener {

    void onListFragmentInteraction(Community xiaoqu);

}
