package com.ellalor.game.paigow_poker.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ellalor.game.paigow_poker.PPoker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/** Two services over Robolectric's sockets, the test carrying the bytes between them. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothServiceTest {

	/** A Handler on the main looper that logs what PPoker's handlers read from each message. */
	static Handler recorder(final List<String> log) {
		// Bound to the main looper, the log only grows while a test idles it.
		return new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case PPoker.MESSAGE_STATE_CHANGE: log.add("state " + msg.arg1); break;
				case PPoker.MESSAGE_DEVICE_NAME: log.add("name " + msg.getData().getString(PPoker.DEVICE_NAME)); break;
				// arg1 is the byte count; bytes of the buffer beyond it are not part of the
				// message.
				case PPoker.MESSAGE_READ: log.add("read " + new String((byte[]) msg.obj, 0, msg.arg1)); break;
				case PPoker.MESSAGE_TOAST: log.add("toast " + msg.getData().getString(PPoker.TOAST)); break;
				}
			}
		};
	}

	/** Runs the main looper until the log holds n messages (the services post from their threads). */
	static void await(List<String> log, int n) throws InterruptedException {
		// Gives up after 500 passes of 10 ms, so a missing message shows as a failed assertion
		// instead of a hang.
		for (int i = 0; i < 500 && log.size() < n; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Moves the bytes one socket has sent into the other's input, in the given pieces. */
	static void carry(BluetoothSocket from, BluetoothSocket to, int... cuts) throws Exception {
		InputStream sent = shadowOf(from).getOutputStreamSink();
		// Reads at once everything the sink holds; nothing written later is carried.
		byte[] bytes = new byte[sent.available()];
		sent.read(bytes);
		OutputStream feeder = shadowOf(to).getInputStreamFeeder();
		int start = 0;
		// Cuts are ascending offsets: 2, 30 sends [0,2), [2,30) and the rest.
		for (int end : cuts) {
			feeder.write(bytes, start, end - start);
			feeder.flush();
			// Let the reader take this piece before the next one comes.
			while (to.getInputStream().available() > 0) Thread.sleep(5);
			start = end;
		}
		feeder.write(bytes, start, bytes.length - start);
		feeder.flush();
	}

	@Test
	public void messagesArriveWholeBothWays() throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice hostDevice = adapter.getRemoteDevice("00:11:22:33:44:55");
		BluetoothDevice guestDevice = adapter.getRemoteDevice("66:77:88:99:AA:BB");
		shadowOf(hostDevice).setName("Host");
		shadowOf(guestDevice).setName("Guest");
		List<String> hostLog = new ArrayList<String>();
		List<String> guestLog = new ArrayList<String>();
		BluetoothService host = new BluetoothService(RuntimeEnvironment.getApplication(), recorder(hostLog));
		BluetoothService guest = new BluetoothService(RuntimeEnvironment.getApplication(), recorder(guestLog));

		host.start();
		// The host end has to exist before guest.connect, which picks up the same connection.
		BluetoothSocket hostSide = shadowOf(host.mServerSocket).deviceConnected(guestDevice);
		guest.connect(hostDevice, true);
		// 3 entries: a state, the peer's name, then the connected state.
		await(hostLog, 3);
		await(guestLog, 3);
		BluetoothSocket guestSide = guest.mSocket;

		// Two writes back to back reach the host joined in one piece; the deal reaches the guest in three.
		guest.write("1Guest_acc50".getBytes());
		guest.write("0_1".getBytes());
		carry(guestSide, hostSide);
		String deal = "T3_1.12.5.1.13.2.3.4.0s.1s.2s.3s.0s.1s.2s.3s.0s.1s.2s.3s.0s.1s_nameHost_acc50";
		host.write(deal.getBytes());
		// Cut 2 falls inside the 4-byte length, cut 30 inside the payload; the guest must still
		// read one message.
		carry(hostSide, guestSide, 2, 30);
		guest.write("n_2".getBytes());
		carry(guestSide, hostSide);
		// 3 connection entries plus the host's 3 reads and the guest's 1: joined writes come out
		// as two reads, split ones as one.
		await(hostLog, 6);
		await(guestLog, 4);

		assertEquals(Arrays.asList("state 1", "name Guest", "state 3", "read 1Guest_acc50", "read 0_1",
				"read n_2"), hostLog);
		assertEquals(Arrays.asList("state 2", "name Host", "state 3", "read " + deal), guestLog);
		host.stop();
		guest.stop();
	}

	@Test
	public void failedConnectToastsAndListensAgain() throws Exception {
		BluetoothDevice hostDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
		// Robolectric hands every secure connect one shared socket; closed, it refuses with this exception.
		BluetoothSocket socket = hostDevice.createRfcommSocketToServiceRecord(UUID.randomUUID());
		shadowOf(socket).setConnectException(new IOException("refused"));
		socket.close();
		List<String> log = new ArrayList<String>();
		BluetoothService guest = new BluetoothService(RuntimeEnvironment.getApplication(), recorder(log));

		guest.connect(hostDevice, true);
		await(log, 3);

		// After the failure the service returns to listening instead of staying in its connecting
		// state.
		assertEquals(Arrays.asList("state 2", "toast Unable to connect device", "state 1"), log);
		assertEquals(BluetoothService.STATE_LISTEN, guest.getState());
		guest.stop();
	}
}
