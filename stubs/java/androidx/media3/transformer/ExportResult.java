// Stand-in for media3-transformer's ExportResult (not served here).
package androidx.media3.transformer;

public final class ExportResult {
    ExportResult() {
    }
}
