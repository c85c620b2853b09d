// Stand-in for the Airpush ad SDK: the ad service is not rebuilt. It only notes which ads were
// started and shows nothing.
package com.airpush.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Airpush {

	public final List<String> started = new ArrayList<String>();

	public Airpush(Context context) {
	}

	public void startPushNotification(boolean test) {
		started.add("pushNotification " + test);
	}

	public void startIconAd() {
		started.add("iconAd");
	}

	public void startSmartWallAd() {
		started.add("smartWall");
	}
}
