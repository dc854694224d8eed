/*
 * Runnable that does one of five unrelated jobs picked by variant, with owner and target holding
 * that job's inputs. Variant 0 delivers a finished future's outcome to a callback, 1 polls a
 * DownloadManager entry and reports progress, 2 finishes first-draw work for a view, 3 runs a task
 * under an optional strict network policy, and any other value refreshes a video seek bar. Variant
 * 1 and the last variant post themselves again after 500 ms, so their later runs come from a
 * handler. toString includes the callback only for variant 0.
 */
package unnamed;

import android.app.DownloadManager;
import android.database.Cursor;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.common.Player;

import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.internal.InternalFutureFailureAccess;
import com.google.common.util.concurrent.internal.InternalFutures;

import com.example.veyra.PostDetailActivity;

import java.io.Closeable;
import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class TaskRunnable2 implements Runnable
{
    public final int variant;
    public final Object target;
    public final Object owner;

    public TaskRunnable2(final int variant, final Object target, final Object owner) {
        this.variant = variant;
        this.target = target;
        this.owner = owner;
    }

    /**
     * Sets the same fields with a different argument order; the boolean is not stored.
     */
    public TaskRunnable2(final Object owner, final Object target, final int variant, final boolean unused) {
        this.variant = variant;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void run() {
        final int variant = this.variant;
        Throwable failure = null;
        switch (variant) {
            case 0: {
                // Variant 0 must run only once the future is done, because getDone below does not
                // wait.
                final FutureCallback callback = (FutureCallback) this.owner;
                final Future future = (Future) this.target;
                // Fast path: read a failure stored directly in a trusted future
                if (future instanceof InternalFutureFailureAccess) {
                    failure = InternalFutures.tryInternalFastPathGetFailure((InternalFutureFailureAccess) future);
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    }
                }
                final Object result;
                try {
                    // ExecutionException is unwrapped so the callback sees the task's own cause;
                    // any other throwable, such as a cancellation, is passed on as is.
                    result = Futures.getDone(future);
                }
                catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                }
                catch (Throwable t) {
                    callback.onFailure(t);
                    return;
                }
                // onSuccess runs outside the try, so an exception it throws is not turned into
                // onFailure.
                callback.onSuccess(result);
                return;
            }
            case 1: {
                // Polls only while the task is active; once a poll finds success or failure, it
                // clears active so that no further poll is queued.
                if (((DownloadTask) this.target).active) {
                    try {
                        // Reads the one row for this task's download id; any Exception here is
                        // ignored and the poll is simply repeated.
                        final Cursor query = ((DownloadManager) this.owner).query(new DownloadManager.Query().setFilterById(((DownloadTask) this.target).downloadId));
                        if (query != null) {
                            final Cursor cursor = query;
                            final DownloadTask downloadTask = (DownloadTask) this.target;
                            boolean finished = false;
                            try {
                                if (cursor.moveToFirst()) {
                                    // status 2 = running, 8 = successful, 16 = failed
                                    final int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                                    if (status == 2) {
                                        final long bytesSoFar = cursor.getLong(cursor.getColumnIndexOrThrow("bytes_so_far"));
                                        final long totalSize = cursor.getLong(cursor.getColumnIndexOrThrow("total_size"));
                                        int percent;
                                        // An unknown total, reported as zero or less, shows 0
                                        // percent; otherwise 3,000 of 12,000 bytes gives 25.
                                        if (totalSize > 0L) {
                                            percent = (int)(bytesSoFar * 100L / totalSize);
                                        }
                                        else {
                                            percent = 0;
                                        }
                                        FileOpener.handler.post(new DownloadStatusTask(downloadTask, percent, 0));
                                    }
                                    else if (status != 8) {
                                        if (status == 16) {
                                            downloadTask.active = false;
                                            final int reason = cursor.getInt(cursor.getColumnIndexOrThrow("reason"));
                                            // On failure, the download's reason code goes to the
                                            // UI instead of a percentage, and the pending task is
                                            // cleared.
                                            FileOpener.handler.post(new DownloadStatusTask(downloadTask, reason, 1));
                                            FileOpener.pendingTask = null;
                                            finished = true;
                                        }
                                    }
                                    else {
                                        downloadTask.active = false;
                                        // The finished file is looked up in the app's external
                                        // downloads folder, using the task's url value as its
                                        // name.
                                        final File file = new File(downloadTask.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), downloadTask.url);
                                        FileOpener.handler.post(new UiTaskRunnable(1, file, downloadTask));
                                        FileOpener.pendingTask = null;
                                        finished = true;
                                    }
                                }
                            }
                            catch (Throwable t) {
                                // The cursor is closed before the throwable moves on, so a failed
                                // read doesn't leave it open.
                                RuntimeSupport.closeFinally((Closeable) cursor, t);
                                throw t;
                            }
                            cursor.close();
                            if (finished) {
                                return;
                            }
                        }
                    }
                    catch (Exception ex) {}
                    if (((DownloadTask) this.target).active) {
                        // Queues this same runnable on FileOpener's handler to run half a second
                        // later.
                        FileOpener.handler.postDelayed(this, 500L);
                    }
                }
                return;
            }
            case 2: {
                final HardwareConfigState instance = HardwareConfigState.getInstance();
                // Runs after the view's first draw: it unblocks hardware bitmaps, marks the owner
                // as drawn, detaches the draw listener passed as target and clears the owner's
                // pending list.
                CharArrayHolder.checkMainThread();
                instance.unblockHardwareBitmaps();
                ((PostDrawScheduler) this.owner).owner.drawn = true;
                final View view = ((PostDrawScheduler) this.owner).view;
                view.getViewTreeObserver().removeOnDrawListener((PostDrawScheduler) this.target);
                ((PostDrawScheduler) this.owner).owner.pending.clear();
                return;
            }
            case 3: {
                final ExecutorThreadFactory factory = (ExecutorThreadFactory) this.owner;
                // When enabled, any network access on this thread kills the process, because the
                // policy uses penaltyDeath.
                if (factory.enforceStrictMode) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.target).run();
                }
                catch (Throwable t) {
                    // A throwable from the task stops here and is not rethrown, so run returns
                    // normally.
                    Log.isLoggable("GlideExecutor", 6);
                }
                return;
            }
            default: {
                final PostDetailActivity postDetailActivity = (PostDetailActivity) this.owner;
                final VideoPlayerController videoPlayerController = (VideoPlayerController) this.target;
                final Player player = videoPlayerController.player;
                final ProgressBar seekBar = videoPlayerController.seekBar;
                // The bar is updated only when a player and a bar exist and prepared is false, but
                // the loop below keeps running either way.
                if (player != null && seekBar != null && !videoPlayerController.prepared) {
                    long max = player.getDuration();
                    // A negative duration, such as an unknown one, is treated as 0.
                    if (max < 0L) {
                        max = 0L;
                    }
                    final long position = player.getCurrentPosition();
                    long upperBound;
                    if (max > 0L) {
                        upperBound = max;
                    }
                    else {
                        // With no known duration, the position is only kept non-negative.
                        upperBound = Long.MAX_VALUE;
                    }
                    // For example, a duration of 90,000 ms with a position of 95,000 gives 90,000,
                    // and a position of -50 gives 0.
                    final long clampLong = AppUtils.clampLong(position, 0L, upperBound);
                    seekBar.setMax((int)max);
                    seekBar.setProgress((int)clampLong);
                    // The buffered position is clamped to the bar's new maximum, so the secondary
                    // progress never exceeds it.
                    seekBar.setSecondaryProgress(AppUtils.clampInt((int)player.getBufferedPosition(), 0, seekBar.getMax()));
                    final TextView hintView = videoPlayerController.hintView;
                    if (hintView != null) {
                        // Shows elapsed and total time, both formatted by the activity.
                        hintView.setText((CharSequence)(PostDetailActivity.formatDuration(postDetailActivity, clampLong) + " / " + PostDetailActivity.formatDuration(postDetailActivity, max)));
                    }
                }
                // Posts itself again every 500 ms on the activity's main handler, whether or not
                // anything was updated.
                postDetailActivity.mainHandler.postDelayed(this, 500L);
                return;
            }
        }
    }

    @Override
    public String toString() {
        switch (this.variant) {
            default: {
                return super.toString();
            }
            case 0: {
                final FutureCallback callback = (FutureCallback) this.owner;
                // Builds a description named after this class and appends a node holding the
                // callback to its chain, so the returned string includes the callback.
                final BitmapSourceHolder bitmapSourceHolder = new BitmapSourceHolder(TaskRunnable2.class.getSimpleName());
                final MixedEventHandler mixedEventHandler = new MixedEventHandler(8);
                ((MixedEventHandler)bitmapSourceHolder.aux).secondary = mixedEventHandler;
                bitmapSourceHolder.aux = mixedEventHandler;
                mixedEventHandler.primary = callback;
                return bitmapSourceHolder.toString();
            }
        }
    }
}
