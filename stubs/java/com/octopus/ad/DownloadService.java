// Stand-in for the Octopus ad SDK's download service (com.octopus.ad.DownloadService).
package com.octopus.ad;

import android.app.Service;

public abstract class DownloadService extends Service {
}
