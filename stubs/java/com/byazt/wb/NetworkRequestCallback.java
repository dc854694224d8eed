// Stand-in for an obfuscated ad SDK network callback (com.byazt.wb.NetworkRequestCallback).
package com.byazt.wb;

import android.net.ConnectivityManager;

public class NetworkRequestCallback extends ConnectivityManager.NetworkCallback {
}
