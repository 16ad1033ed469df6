package com.ellalor.game.paigow_poker.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

// SKELETON: replaced by the real service (issue 4).
public class BluetoothService {
	public static final int STATE_NONE = 0;
	public static final int STATE_LISTEN = 1;
	public static final int STATE_CONNECTING = 2;
	public static final int STATE_CONNECTED = 3;

	public BluetoothService(Context context, Handler handler) {
	}

	public synchronized int getState() {
		return STATE_NONE;
	}

	public synchronized void start() {
	}

	public synchronized void stop() {
	}

	public synchronized void connect(BluetoothDevice device, boolean secure) {
	}

	public void write(byte[] out) {
	}
}
