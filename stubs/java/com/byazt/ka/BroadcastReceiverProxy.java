// Stand-in for an obfuscated ad SDK broadcast receiver (com.byazt.ka.BroadcastReceiverProxy).
package com.byazt.ka;

import android.content.BroadcastReceiver;

public abstract class BroadcastReceiverProxy extends BroadcastReceiver {
}
