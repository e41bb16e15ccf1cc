package com.jalvedor.app.Huntun.ARchitect;

/**
 * Location source that follows the hosting activity's life cycle.
 */
public interface ILocationProvider {

	void onResume();

	void onPause();
}
