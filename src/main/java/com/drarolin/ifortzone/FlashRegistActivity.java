/*
 * Routes the user from this registration entry screen to HomeActivity. onCreate attaches a
 * listener object to each of three buttons. guideKey is the only way out: it starts HomeActivity
 * and finishes this activity. It runs when back is pressed, on resume when a local session exists,
 * and when request code 1 or 2 returns RESULT_OK.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.UserAccountService;
import com.drarolin.ifortzone.util.CommonUtils;

public class FlashRegistActivity extends IfzBaseActivity {
	
	final int requestCodeOne = 1;
	
	final int requestCodeTwo = 2; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.layoutResId = R.layout.w_activity_flash_regist;
		super.onCreate(savedInstanceState);

		// A failure finding or wiring any button is reported instead of crashing onCreate, and
		// buttons wired before the failure keep their listeners.
		try {
			Button button1 = (Button) findViewById(R.id.button1);
			button1.setOnClickListener(new FlashRegistLoginListener(this));
			
			Button button2 = (Button) findViewById(R.id.button2);
			button2.setOnClickListener(new FlashRegistResultOpener(this));
			
			Button button3 = (Button) findViewById(R.id.button3);
			button3.setOnClickListener(new FlashRegistCancelListener(this));
		} catch (Exception e) {
			CommonUtils.reportException(context, "FlashRegistActivity onCreate error", e);
		}
	}
	
	/**
	 * 点击返回键时跳到主界面
	 */
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	     if (keyCode == KeyEvent.KEYCODE_BACK) {    
	    	 guideKey();
	    	 // super.onKeyDown is skipped, so the default back handling never runs; guideKey has
	    	 // already started HomeActivity and finished this activity.
	    	 return false;
	     }
	     return super.onKeyDown(keyCode, event);
	}
	
	final void guideKey() {
		Intent intent = new Intent(this, HomeActivity.class);
		// With SINGLE_TOP, an existing HomeActivity at the top of the task is reused instead of
		// stacking a second copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("param", 0);
		this.startActivity(intent);
		this.finish();
	}
	
	@Override
	protected void onResume() {
		// 已有登录信息时直接进入主界面
		if (UserAccountService.hasLocalSession(context)) {
			guideKey();
		}
		super.onResume();
	}
	
	@ Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode)
		{
			// Both request codes lead home only on RESULT_OK; any other result, or an unknown
			// request code, leaves this screen open.
			case requestCodeOne:
				// 返回成功时跳转到主界面
				if(resultCode == RESULT_OK){		
					guideKey();
				}
				break;
			case requestCodeTwo:
				if (resultCode == RESULT_OK) {		
					guideKey();
				}
				break;
		}
	}
}
