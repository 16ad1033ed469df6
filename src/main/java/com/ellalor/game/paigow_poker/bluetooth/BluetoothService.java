package com.ellalor.game.paigow_poker.bluetooth;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.UUID;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ellalor.game.paigow_poker.PPoker;

/**
 * The two-player link: listens for one RFCOMM connection or connects to a listening peer, then
 * carries whole messages. Each write goes out as a 4-byte length and its bytes, so the peer reads
 * it back as one MESSAGE_READ however the stream splits or joins them. State changes, the peer's
 * name and failures go to the Handler as PPoker's MESSAGE_* messages.
 */
public class BluetoothService {
	private static final String TAG = "BluetoothService";
	// The service record start() listens on and connect() asks the peer for.
	private static final String NAME = "PaiGowPoker";
	private static final UUID MY_UUID = UUID.fromString("b1bf0813-4c95-4c7d-ba4a-c5cb466e5b8c");

	public static final int STATE_NONE = 0;
	public static final int STATE_LISTEN = 1;
	public static final int STATE_CONNECTING = 2;
	public static final int STATE_CONNECTED = 3;

	private final Handler mHandler;
	private int mState = STATE_NONE;
	// The listening socket and the connecting or connected one; closing them ends their threads.
	// Package access lets the tests reach the shadowed sockets.
	BluetoothServerSocket mServerSocket;
	BluetoothSocket mSocket;

	public BluetoothService(Context context, Handler handler) {
		mHandler = handler;
	}

	public synchronized int getState() {
		return mState;
	}

	/**
	 * Every caller holds the lock. arg1 of MESSAGE_STATE_CHANGE is the new state.
	 */
	private void setState(int state) {
		mState = state;
		mHandler.obtainMessage(PPoker.MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
	}

	private void send(int what, String key, String value) {
		Message msg = mHandler.obtainMessage(what);
		Bundle bundle = new Bundle();
		bundle.putString(key, value);
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}

	private static void close(Closeable socket) {
		try {
			if (socket != null) socket.close();
		} catch (IOException e) {
			Log.e(TAG, "close() failed", e);
		}
	}

	/**
	 * Closing makes a thread blocked in accept(), connect() or a read throw. Nulling the fields
	 * makes that thread's "still current?" check fail, so it reports nothing.
	 */
	private void cancel() {
		close(mServerSocket);
		close(mSocket);
		mServerSocket = null;
		mSocket = null;
	}

	public synchronized void start() {
		cancel();
		try {
			mServerSocket = BluetoothAdapter.getDefaultAdapter().listenUsingRfcommWithServiceRecord(NAME, MY_UUID);
		} catch (IOException e) {
			Log.e(TAG, "listen failed", e);
			setState(STATE_NONE);
			return;
		}
		// Kept so the accept thread can tell, under the lock, whether this listener is still the
		// current one.
		final BluetoothServerSocket server = mServerSocket;
		new Thread() {
			public void run() {
				try {
					BluetoothSocket socket = server.accept();
					synchronized (BluetoothService.this) {
						// A connection accepted on a listener that has since been replaced or
						// closed is dropped.
						if (server == mServerSocket) connected(socket, socket.getRemoteDevice());
						else close(socket);
					}
				} catch (IOException e) {
					// Unless stop(), start() or connect() closed it, the listener has died: stop.
					synchronized (BluetoothService.this) {
						if (server == mServerSocket) stop();
					}
				}
			}
		}.start();
		setState(STATE_LISTEN);
	}

	public synchronized void stop() {
		cancel();
		setState(STATE_NONE);
	}

	public synchronized void connect(final BluetoothDevice device, boolean secure) {
		// Any earlier listener or socket is closed first, so its thread goes quiet.
		cancel();
		setState(STATE_CONNECTING);
		try {
			mSocket = secure ? device.createRfcommSocketToServiceRecord(MY_UUID)
					: device.createInsecureRfcommSocketToServiceRecord(MY_UUID);
		} catch (IOException e) {
			send(PPoker.MESSAGE_TOAST, PPoker.TOAST, "Unable to connect device");
			// If the socket cannot even be made, the user gets the toast and the service goes back
			// to listening.
			start();
			return;
		}
		final BluetoothSocket socket = mSocket;
		new Thread() {
			public void run() {
				try {
					socket.connect();
				} catch (IOException e) {
					failed(socket, "Unable to connect device");
					return;
				}
				synchronized (BluetoothService.this) {
					if (socket == mSocket) connected(socket, device);
				}
			}
		}.start();
	}

	// Called holding the lock, by the thread that got the socket.
	private void connected(final BluetoothSocket socket, BluetoothDevice device) {
		// Only one link at a time: the listener is closed once a socket is connected.
		close(mServerSocket);
		mServerSocket = null;
		mSocket = socket;
		send(PPoker.MESSAGE_DEVICE_NAME, PPoker.DEVICE_NAME, device.getName());
		setState(STATE_CONNECTED);
		new Thread() {
			public void run() {
				try {
					DataInputStream in = new DataInputStream(socket.getInputStream());
					while (true) {
						// Frames are a 4-byte big-endian length and then that many bytes.
						// readFully waits for all of them, so a message split over several reads
						// still arrives whole.
						byte[] buffer = new byte[in.readInt()];
						in.readFully(buffer);
						mHandler.obtainMessage(PPoker.MESSAGE_READ, buffer.length, -1, buffer).sendToTarget();
					}
				} catch (IOException e) {
					// Reached when the peer or a local cancel() closes the socket; failed() tells
					// the two apart.
					failed(socket, "Device connection was lost");
				}
			}
		}.start();
	}

	// A connect that failed or a connection that broke: tell the user and listen again, unless
	// stop(), start() or connect() closed the socket on purpose.
	private synchronized void failed(BluetoothSocket socket, String text) {
		// A socket that is no longer mSocket was closed on purpose.
		if (socket != mSocket) return;
		send(PPoker.MESSAGE_TOAST, PPoker.TOAST, text);
		start();
	}

	public void write(byte[] out) {
		BluetoothSocket socket;
		// The state is read under the lock, but the write runs outside it, so a slow write does
		// not hold up start(), stop() or connect().
		synchronized (this) {
			if (mState != STATE_CONNECTED) return;
			socket = mSocket;
		}
		try {
			// One write per frame keeps the length and bytes together: 3 bytes go out as 7, the
			// length 00 00 00 03 and then the bytes. ByteBuffer is big-endian, as readInt()
			// expects.
			socket.getOutputStream().write(ByteBuffer.allocate(4 + out.length).putInt(out.length).put(out).array());
			mHandler.obtainMessage(PPoker.MESSAGE_WRITE, out.length, -1, out).sendToTarget();
		} catch (IOException e) {
			// The read thread reports the lost connection.
			Log.e(TAG, "write() failed", e);
		}
	}
}
