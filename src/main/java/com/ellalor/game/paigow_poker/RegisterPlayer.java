/*
 * Asks the player for a name and hands it back to the activity that started this screen. OK
 * returns the entered text as the "PLAYER_NAME" extra with RESULT_OK. Cancel or the back key
 * returns RESULT_CANCELED with no data, and both paths finish the screen.
 */
package com.ellalor.game.paigow_poker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class RegisterPlayer extends Activity {
	EditText edtName;
	String name;
	/**
	 * Kept so that the anonymous click listener can build its toast with this activity as the
	 * context.
	 */
	Context mContext = this;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_player);
		setTitle(this.getResources().getString(R.string.title_register));
		edtName = (EditText) findViewById(R.id.name_player);
		Button btnOk = (Button) findViewById(R.id.btn_ok);
		btnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // Only an exactly empty field is refused with a toast, so a name made only of
				 // spaces is accepted as typed.
				 if(!edtName.getText().toString().equals("")) {
					 name = edtName.getText().toString();
					 Intent i = new Intent();
					 i.putExtra("PLAYER_NAME", name);
					 setResult(Activity.RESULT_OK, i);
					 finish();
				 }else{
					 Toast.makeText(mContext, RegisterPlayer.this.getResources().getString(R.string.alert4), Toast.LENGTH_SHORT).show();
				 }
				
			}
		});
		Button btnExit = (Button) findViewById(R.id.btn_Cancle);
		btnExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(Activity.RESULT_CANCELED);
				finish();		
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			// Returning false for back here keeps the key press from the default handling, and the
			// cancel happens in onKeyUp instead.
			return false;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
	@Override
	public boolean onKeyUp(int keyCode,KeyEvent event){
		boolean mBool = false;
			switch(keyCode){
			case KeyEvent.KEYCODE_BACK:
				setResult(Activity.RESULT_CANCELED);
				finish();	
				break;	
			default:
				mBool = super.onKeyUp(keyCode, event);
			}
		return mBool;
	}
}
