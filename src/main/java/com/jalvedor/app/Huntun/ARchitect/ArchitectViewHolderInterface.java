package com.jalvedor.app.Huntun.ARchitect;

import android.location.LocationListener;

import com.evvivo.architect.ArchitectJavaScriptInterfaceListener;
import com.evvivo.architect.ArchitectView;

/**
 * What an activity hosting an ArchitectView supplies to AbstractArchitectCamActivity.
 */
public interface ArchitectViewHolderInterface {

	/**
	 * 50000 is the default; AbstractArchitectCamActivity sets the culling distance only for other
	 * values.
	 */
	float getInitialCullingDistanceMeters();

	String getARchitectWorldPath();

	String getEvvivoSDKLicenseKey();

	int getContentViewId();

	int getArchitectViewId();

	ILocationProvider getLocationProvider(final LocationListener locationListener);

	ArchitectView.SensorAccuracyChangeListener getSensorAccuracyListener();

	ArchitectView.ArchitectWorldLoadedListener getWorldLoadedListener();

	ArchitectJavaScriptInterfaceListener getArchitectJavaScriptInterfaceListener();
}
