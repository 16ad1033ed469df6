package com.ellalor.game.paigow_poker.bluetooth;

import android.app.Activity;

// SKELETON: replaced by the real activity (issue 5).
public class DeviceListActivity extends Activity {
	public static final String EXTRA_DEVICE_ADDRESS = "device_address";
}
