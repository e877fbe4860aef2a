/*
 * Each broadcast starts Myservice again. Calling startService on a service that is already running
 * delivers another start to it rather than creating a second instance.
 */
package com.dorritec;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by Myservice for TIME_TICK: every minute it starts the service again, which runs its
 * login, invoice and ticket checks.
 */
public class ReceiverCall extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, Myservice.class));
	}
}
