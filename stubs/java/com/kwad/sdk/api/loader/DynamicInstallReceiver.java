// Stand-in for the Kuaishou ad SDK's install receiver (com.kwad.sdk.api.loader.DynamicInstallReceiver).
package com.kwad.sdk.api.loader;

import android.content.BroadcastReceiver;

public abstract class DynamicInstallReceiver extends BroadcastReceiver {
}
