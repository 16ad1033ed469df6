/*
 * Tests the device picker that the joining phone uses to choose a host, both alone and as started
 * by PPoker's Join button. Bluetooth is faked through Robolectric's shadows: bonded devices are
 * set on the adapter, and scan results arrive as broadcasts the test sends. join() opens the
 * picker the way PPoker asks for it. returnToPPoker() hands the picker's result back to that same
 * PPoker, so the tests can check how PPoker reacts to a picked address and to a cancel.
 */
package com.ellalor.game.paigow_poker.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.ellalor.game.paigow_poker.PPoker;
import com.ellalor.game.paigow_poker.R;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {
	private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

	/**
	 * Built through the shadow so its name can be set; the list entries show that name with the
	 * address.
	 */
	private static BluetoothDevice device(String address, String name) {
		BluetoothDevice d = ShadowBluetoothDevice.newInstance(address);
		shadowOf(d).setName(name);
		return d;
	}

	/**
	 * Runs only the tasks already posted to the main looper, without moving the clock.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Join from PPoker's multiplayer dialog, pick a device list entry, hand the result back to PPoker.
	private PPoker ppoker;
	/**
	 * Kept so that the result goes back to PPoker against the same request that started the
	 * picker.
	 */
	private Intent request;

	private DeviceListActivity join() {
		// The player values are stored before the activity is built, so setup() already finds them
		// in place.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("PLAYER_NEW", false).putString("PLAYER_NAME", "Ann").putInt("PLAYER_ACCOUNT", 20).commit();
		shadowOf(adapter).setEnabled(true);
		ppoker = Robolectric.buildActivity(PPoker.class).setup().get();
		ppoker.showDialog(0);
		ShadowDialog.getLatestDialog().findViewById(R.id.join).performClick();
		// Lets posted work finish before the test reads which activity PPoker started for a
		// result.
		idle();
		request = shadowOf(ppoker).getNextStartedActivityForResult().intent;
		assertEquals(DeviceListActivity.class.getName(), request.getComponent().getClassName());
		// Built with PPoker's own intent, so the picker's getIntent() is the one that PPoker sent.
		return Robolectric.buildActivity(DeviceListActivity.class, request).setup().get();
	}

	private void returnToPPoker(Activity list) {
		// The picker must already have finished; only then are its result code and intent final
		// and ready to pass back.
		assertTrue(list.isFinishing());
		shadowOf(ppoker).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		idle();
	}

	@Test
	public void pairedDeviceIsPickedAndPPokerConnectsToIt() {
		shadowOf(adapter).setBondedDevices(new HashSet<BluetoothDevice>(Arrays.asList(
				device("00:11:22:33:44:01", "Bob"), device("00:11:22:33:44:02", "Cid"))));
		DeviceListActivity list = join();
		Dialog joinDialog = ShadowDialog.getLatestDialog();
		assertEquals(list.getString(R.string.select_device), list.getTitle().toString());
		ListView paired = (ListView) list.findViewById(R.id.paired_devices);
		assertEquals(2, paired.getCount());
		assertEquals(View.VISIBLE, list.findViewById(R.id.title_paired_devices).getVisibility());
		// A HashSet has no order, so the entry at position 1 may be either device. The expected
		// address is derived from it: if the entry is "Bob\n00:11:22:33:44:01" the test expects
		// ...01, otherwise ...02.
		String second = paired.getItemAtPosition(1).toString();

		shadowOf(paired).performItemClick(1);
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		assertEquals(second.equals("Bob\n00:11:22:33:44:01") ? "00:11:22:33:44:01" : "00:11:22:33:44:02",
				shadowOf(list).getResultIntent().getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS));
		// PPoker takes the connect branch: getRemoteDevice accepts the address, the join dialog stays.
		returnToPPoker(list);
		assertTrue(joinDialog.isShowing());
	}

	@Test
	public void noneListedThenADiscoveredDeviceIsPicked() {
		shadowOf(adapter).setBondedDevices(new HashSet<BluetoothDevice>());
		// No intent is given, since this test never hands a result back to PPoker.
		DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
		ListView paired = (ListView) list.findViewById(R.id.paired_devices);
		ListView found = (ListView) list.findViewById(R.id.new_devices);
		assertEquals(list.getString(R.string.none_paired), paired.getItemAtPosition(0));
		// The none_paired line is only text: clicking it neither sets a result nor finishes the
		// picker.
		shadowOf(paired).performItemClick(0);
		assertFalse(list.isFinishing());

		// A scan that ends with nothing shows none_found; a second scan finds a device.
		list.findViewById(R.id.button_scan).performClick();
		assertEquals(list.getString(R.string.scanning), list.getTitle().toString());
		assertTrue(adapter.isDiscovering());
		assertEquals(View.VISIBLE, list.findViewById(R.id.title_new_devices).getVisibility());
		// The test ends discovery itself with the broadcast; the picker then shows none_found and
		// puts its title back.
		list.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		idle();
		assertEquals(list.getString(R.string.none_found), found.getItemAtPosition(0));
		assertEquals(list.getString(R.string.select_device), list.getTitle().toString());
		list.findViewById(R.id.button_scan).performClick();
		list.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
				.putExtra(BluetoothDevice.EXTRA_DEVICE, device("00:11:22:33:44:03", "Dee")));
		idle();
		// A count of one shows that Dee's row replaced the earlier none_found line rather than
		// being added under it.
		assertEquals(1, found.getCount());
		shadowOf(found).performItemClick(0);
		assertFalse(adapter.isDiscovering());
		assertEquals("00:11:22:33:44:03",
				shadowOf(list).getResultIntent().getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS));
	}

	@Test
	public void backCancelsAndPPokerLeaves() {
		shadowOf(adapter).setBondedDevices(new HashSet<BluetoothDevice>());
		DeviceListActivity list = join();
		Dialog joinDialog = ShadowDialog.getLatestDialog();
		// Back leaves RESULT_CANCELED. PPoker answers that with the bt_not_enabled_leaving toast
		// and closes the join dialog.
		list.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());
		returnToPPoker(list);
		assertEquals(ppoker.getString(R.string.bt_not_enabled_leaving), ShadowToast.getTextOfLatestToast());
		assertFalse(joinDialog.isShowing());
	}
}
