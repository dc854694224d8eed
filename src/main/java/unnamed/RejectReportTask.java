/*
 * No-argument task whose mode chooses between answering a call with "reject" and reporting an ad,
 * each through a static API call that uses tag and timestamp.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RejectReportTask implements Function0 {
    public final int mode;
    public final String tag;
    public final long timestamp;

    public RejectReportTask(String tag, long timestamp, int mode) {
        this.mode = mode;
        this.tag = tag;
        this.timestamp = timestamp;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Modes 0 and 1 run the same code: they skip when tag is null and swallow any Exception,
        // so a failed reject never reaches the caller.
        switch (this.mode) {
            case 0:
                if (this.tag != null) {
                    try {
                        VeyraApi api = VeyraApi.INSTANCE;
                        VeyraApi.respondCall(this.timestamp, "reject", this.tag);
                    } catch (Exception ignored) {
                    }
                }
                return Unit.INSTANCE;
            case 1:
                if (this.tag != null) {
                    try {
                        VeyraApi api = VeyraApi.INSTANCE;
                        VeyraApi.respondCall(this.timestamp, "reject", this.tag);
                    } catch (Exception ignored) {
                    }
                }
                return Unit.INSTANCE;
            default:
                // Any other mode calls reportAd with no null check and no catch, so its exceptions
                // propagate to whoever invokes the task.
                VeyraApi api = VeyraApi.INSTANCE;
                VeyraApi.reportAd(this.tag, this.timestamp);
                return Unit.INSTANCE;
        }
    }
}
