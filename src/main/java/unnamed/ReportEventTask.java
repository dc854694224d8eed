/*
 * Deferred analytics call: invoke sends the stored timestamp, category, action, label and value to
 * VeyraApi.sendCallSignal and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReportEventTask implements Function0 {
    public final String action;
    public final long timestamp;
    public final Integer value;
    public final String label;
    public final String category;

    /**
     * Arguments arrive as timestamp, category, action, label and value, which is not the order the
     * fields are declared in.
     */
    public ReportEventTask(long j, String str, String str2, String str3, Integer num) {
        this.timestamp = j;
        this.category = str;
        this.action = str2;
        this.label = str3;
        this.value = num;
    }

    @Override
    public final Object invoke() {
        long j = this.timestamp;
        String str = this.category;
        String str2 = this.action;
        String str3 = this.label;
        Integer num = this.value;
        // Any Exception from sending is caught and not rethrown, so a failed report never reaches
        // the caller; Errors still propagate.
        try {
            VeyraApi.sendCallSignal(j, str, str2, str3, num);
        } catch (Exception e) {
            e.getMessage();
        }
        return Unit.INSTANCE;
    }
}
