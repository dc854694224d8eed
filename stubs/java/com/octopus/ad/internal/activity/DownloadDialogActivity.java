// Stand-in for the Octopus ad SDK's download dialog screen (com.octopus.ad.internal.activity.DownloadDialogActivity).
package com.octopus.ad.internal.activity;

import android.app.Activity;

public class DownloadDialogActivity extends Activity {
}
