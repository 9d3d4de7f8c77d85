/*
 * Forces the owning WallFragment to refresh whenever an intent is received, whatever its action or
 * extras.
 */
package com.norrolor.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReloadReceiver extends BroadcastReceiver {
	final WallFragment fragment;
	ReloadReceiver(WallFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.forceRefresh();
	}
	
}
