/*
 * Fills one list from the adapter's bonded devices at creation and a second from discovery
 * broadcasts once the scan button is pressed, and both lists share one click listener that reads
 * the address back out of the item text. The receiver registered in onCreate feeds mNewDevices
 * while discovery runs; onDestroy stops discovery and unregisters it, so the two calls stay
 * paired.
 */
package com.ellalor.game.paigow_poker.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.ellalor.game.paigow_poker.R;

/**
 * Lists the paired devices and, after a scan, the devices found nearby; a tapped device is
 * returned to the caller as EXTRA_DEVICE_ADDRESS with RESULT_OK. Back leaves RESULT_CANCELED.
 */
public class DeviceListActivity extends Activity {
	public static final String EXTRA_DEVICE_ADDRESS = "device_address";

	private BluetoothAdapter mBtAdapter;
	private ArrayAdapter<String> mNewDevices;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_list);
		setTitle(R.string.select_device);

		ArrayAdapter<String> paired = new ArrayAdapter<String>(this, R.layout.device_name);
		mNewDevices = new ArrayAdapter<String>(this, R.layout.device_name);
		ListView pairedList = (ListView) findViewById(R.id.paired_devices);
		pairedList.setAdapter(paired);
		pairedList.setOnItemClickListener(mDeviceClick);
		ListView newList = (ListView) findViewById(R.id.new_devices);
		newList.setAdapter(mNewDevices);
		newList.setOnItemClickListener(mDeviceClick);

		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		registerReceiver(mReceiver, filter);

		mBtAdapter = BluetoothAdapter.getDefaultAdapter();
		for (BluetoothDevice device : mBtAdapter.getBondedDevices()) {
			paired.add(device.getName() + "\n" + device.getAddress());
		}
		// An empty list gets the none_paired note, which has no newline, so a tap on it does
		// nothing; the heading is shown only over real devices.
		if (paired.getCount() == 0) {
			paired.add(getString(R.string.none_paired));
		} else {
			findViewById(R.id.title_paired_devices).setVisibility(View.VISIBLE);
		}

		Button scan = (Button) findViewById(R.id.button_scan);
		scan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTitle(R.string.scanning);
				findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE);
				// Clearing drops both the last scan's devices and any none_found note, so repeated
				// scans do not pile up entries.
				mNewDevices.clear();
				// A scan already running is cancelled first, so startDiscovery begins a fresh one.
				if (mBtAdapter.isDiscovering()) {
					mBtAdapter.cancelDiscovery();
				}
				mBtAdapter.startDiscovery();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Discovery belongs to the adapter and would otherwise outlive this screen.
		mBtAdapter.cancelDiscovery();
		unregisterReceiver(mReceiver);
	}

	// Items read "name\naddress"; the none_paired / none_found notes have no address and are ignored.
	private final AdapterView.OnItemClickListener mDeviceClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			String info = (String) parent.getItemAtPosition(position);
			// The last newline marks where the address starts: for "Phone", newline,
			// "00:11:22:33:44:55" the index is 5 and the address is read from 6 on, while a note
			// has no newline, gives -1 and is ignored.
			int newline = info.lastIndexOf('\n');
			if (newline < 0) return;
			// The scan is stopped before the address goes back, so it is not still running while
			// the caller uses that device.
			mBtAdapter.cancelDiscovery();

			Intent intent = new Intent();
			intent.putExtra(EXTRA_DEVICE_ADDRESS, info.substring(newline + 1));
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	};

	// Devices found by discovery go under title_other_devices, except paired ones already listed.
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// Bonded devices are skipped here, since onCreate already listed them.
				if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
					mNewDevices.add(device.getName() + "\n" + device.getAddress());
				}
			} else {
				// Any other action is ACTION_DISCOVERY_FINISHED, the only other one registered:
				// the title leaves "scanning", and a scan that found nothing gets the none_found
				// note.
				setTitle(R.string.select_device);
				if (mNewDevices.getCount() == 0) {
					mNewDevices.add(getString(R.string.none_found));
				}
			}
		}
	};
}
