package com.jalvedor.app.Huntun.RoomList;

import com.jalvedor.app.Huntun.Models.Room;

/**
 * Implemented by screens that need to react when a room in the list is selected.
 */
public interface OnListInteractionListener {
    /**
     * Called with the room whose row was tapped in RoomListAdapter.
     */
    void onListFragmentInteraction(Room item);
}
