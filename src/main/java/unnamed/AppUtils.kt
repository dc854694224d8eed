/*
 * Static helpers for HTTP cache decisions, coroutine setup and exception reporting, channel
 * consumption, range and map building, value clamping, duration formatting, and a comment-action
 * bottom sheet. Session and ID values live in the shared `prefs` store, which must be assigned
 * before `clearPreferencesKeepIds`, `saveSession` or `getToken` runs. `pairsToMap` depends on
 * `mapCapacity` and `putPairs` to presize and fill its map.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lookingpet.www.sl.R

import java.net.HttpURLConnection
import java.util.Collections
import java.util.SortedSet
import java.util.concurrent.CancellationException

import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

abstract class AppUtils : AppContract {


    companion object {
        /**
         * Reading this before assignment throws UninitializedPropertyAccessException.
         */
        lateinit var prefs: SharedPreferences
        /**
         * Six shared MatrixHolder constants follow, each built from its own name and the value 17.
         */
        @JvmField
        val NO_DECISION: MatrixHolder = MatrixHolder("NO_DECISION", 17)
        @JvmField
        val COMPLETING_ALREADY: MatrixHolder = MatrixHolder("COMPLETING_ALREADY", 17)
        @JvmField
        val COMPLETING_WAITING_CHILDREN: MatrixHolder = MatrixHolder("COMPLETING_WAITING_CHILDREN", 17)
        @JvmField
        val COMPLETING_RETRY: MatrixHolder = MatrixHolder("COMPLETING_RETRY", 17)
        @JvmField
        val TOO_LATE_TO_CANCEL: MatrixHolder = MatrixHolder("TOO_LATE_TO_CANCEL", 17)
        @JvmField
        val SEALED: MatrixHolder = MatrixHolder("SEALED", 17)

        /**
         * Two shared EmptyState instances, one per boolean value.
         */
        @JvmField
        val FLAG_FALSE: EmptyState = EmptyState(false)
        @JvmField
        val FLAG_TRUE: EmptyState = EmptyState(true)

        @JvmStatic
        fun isCacheable(requestMethod: Request, responseMethod: Response): Boolean {

            // Status codes outside both branches are never cacheable, whatever their headers say.
            when (responseMethod.code) {
                HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_GONE, HttpURLConnection.HTTP_REQ_TOO_LONG,
                HttpURLConnection.HTTP_NOT_IMPLEMENTED, HttpURLConnection.HTTP_NOT_AUTHORITATIVE,
                HttpURLConnection.HTTP_NO_CONTENT,
                HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_MULT_CHOICE, 308,
                HttpURLConnection.HTTP_BAD_METHOD, HttpURLConnection.HTTP_NOT_FOUND -> {
                    // Cacheable unless a no-store directive forbids it.
                }
                HttpURLConnection.HTTP_MOVED_TEMP, 307 -> {        // Temporary redirects.
                    // Cacheable only if there is an explicit caching header.
                    if (responseMethod.header("Expires") == null && (responseMethod.cacheControl).maxAgeSeconds == -1 && !responseMethod.cacheControl.isPublic && !(responseMethod.cacheControl).isPrivate) {
                        return false
                    }
                }
                else -> return false
            }
            // A no-store directive on either the response or the request vetoes caching even after
            // the status checks pass.
            return !(responseMethod.cacheControl).noStore && !(requestMethod.cacheControl).noStore

        }

        @JvmStatic
        fun createCoroutine(receiver: ResumableContinuation,
                             completion: ResumableContinuation,
                             function: (Any?, Any?) -> Any?
        ): ResumableContinuation = when (function) {
            is SuspendFunction ->
                function.create(receiver, completion)
            else -> {
                // The completion's context is compared by identity, so only the
                // EmptyCoroutineContext.INSTANCE object selects UndispatchedCoroutine.
                val context = completion.context
                if (context === EmptyCoroutineContext.INSTANCE)
                    UndispatchedCoroutine(completion, receiver, function)
                else
                    DispatchedCoroutine(completion, context, function, receiver)
            }
        }

        @JvmStatic
        fun logFine(task: AbstractTask, source: LogSource, label: String) {
            // Left-aligns the label in 22 columns so task names line up across log lines.
            val paddedLabel = String.format("%-22s", label)
            AppLogger.logger.fine("${source.tag} $paddedLabel: ${task.name}")
        }

        @JvmStatic
        fun clampInt(value: Int, minValue: Int, maxValue: Int): Int {
            // Equal bounds are allowed and return that bound; only an inverted range throws.
            if (minValue > maxValue) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maxValue is less than minimum $minValue.")
            }
            return if (value < minValue) minValue else if (value > maxValue) maxValue else value
        }

        @JvmStatic
        fun showCommentActions(context: Context, text: String, isMine: Boolean, onDelete: () -> Unit) {
            val dialog = BottomSheetDialog(context)
            val view = LayoutInflater.from(context).inflate(R.layout.sheet_comment_actions, null)
            dialog.setContentView(view)
            
            val copyBtn = view.findViewById<TextView>(R.id.sheetCopyBtn)
            val deleteBtn = view.findViewById<TextView>(R.id.sheetDeleteBtn)
            val divider = view.findViewById<View>(R.id.sheetDeleteDivider)
            val cancelBtn = view.findViewById<TextView>(R.id.sheetCancelBtn)
            
            // The delete action and its divider appear only for the user's own comment.
            deleteBtn.visibility = if (isMine) View.VISIBLE else View.GONE
            divider.visibility = deleteBtn.visibility
            
            copyBtn.setOnClickListener {
                // Copies the comment as plain text under the clip label "comment", then closes the
                // sheet.
                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                val clip = android.content.ClipData.newPlainText("comment", text)
                cm.setPrimaryClip(clip)
                dialog.dismiss()
            }
            
            deleteBtn.setOnClickListener {
                // The callback runs before the sheet is dismissed.
                onDelete()
                dialog.dismiss()
            }
            
            cancelBtn.setOnClickListener { dialog.dismiss() }
            
            dialog.show()
        }

        @JvmStatic
        fun clearPreferencesKeepIds() {
            // Reads the four kept values before clearing; a missing device_id is written back as
            // an empty string, missing ints as 0.
            val deviceId = prefs.getString("device_id", null)
            val lastNoticeId = prefs.getInt("last_notice_id", 0)
            val lastChatAfterId = prefs.getInt("last_chat_after_id", 0)
            val lastCallSignalId = prefs.getInt("last_call_signal_id", 0)

            // Both edits use apply; the clear is applied to the in-memory store before the second
            // edit puts the kept values back.
            prefs.edit().clear().apply()

            prefs.edit()
                .putString("device_id", deviceId ?: "")
                .putInt("last_notice_id", lastNoticeId)
                .putInt("last_chat_after_id", lastChatAfterId)
                .putInt("last_call_signal_id", lastCallSignalId)
                .apply()
        }

        @JvmStatic
        fun clampFloat(value: Float, minValue: Float, maxValue: Float): Float {
            // Same rule as `clampInt`: throws only when minValue exceeds maxValue.
            if (minValue > maxValue) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maxValue is less than minimum $minValue.")
            }
            return if (value < minValue) minValue else if (value > maxValue) maxValue else value
        }

        @JvmStatic
        fun mapCapacity(expectedSize: Int): Int {
            // Sizes a hash map so expectedSize entries fit under a 0.75 load factor, e.g. 12 gives
            // 12 / 0.75 + 1 = 17 and 2 gives 3.
            return when {
                // We are not coercing the value to a valid one and not throwing an exception. It is up to the caller to
                // properly handle negative values.
                expectedSize < 0 -> expectedSize
                expectedSize < 3 -> expectedSize + 1
                // Values at or above 1073741824 skip the division and return Int.MAX_VALUE.
                expectedSize < 1073741824 -> ((expectedSize / 0.75F) + 1.0F).toInt()
                // any large value
                else -> Int.MAX_VALUE
            }
        }

        @JvmStatic
        fun checkNoNullElements(length: Int,array: Array<Any?>) {
            // Checks only the first `length` slots; a length of 0 checks nothing.
            for (index in 0..length - 1) {
                if (array[index] == null) {
                    throw NullPointerException("at index $index")
                }
            }
        }

        @JvmStatic
        fun requireCondition(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun unwrapIntercepted(continuation: ResumableContinuation): ResumableContinuation {
            val intercepted = continuation as? InterceptingContinuation
                ?: return continuation

            return intercepted.intercepted() ?: continuation
        }

        @JvmStatic
        fun putPairs(destination: LinkedHashMap<Any?, Any?>,
                      pairs: ArrayList<ObjectPair>) {
            for (pair in pairs)
                // A repeated key keeps the last pair's value, while the key keeps its first
                // insertion position.
                destination[pair.first] = pair.second
        }

        @JvmStatic
        fun putAllPairs(destination: LinkedHashMap<Any?, Any?>,
                         pairs: Array<out ObjectPair>) {
            for (pair in pairs)
                destination[pair.first] = pair.second
        }

        @JvmStatic
        fun pairsToMap(pairs: ArrayList<ObjectPair>): Map<Any?, Any?> {
            // Zero or one pair returns a shared empty or single-entry map; two or more give a
            // presized, insertion-ordered LinkedHashMap.
            return when (pairs.size) {
                0 -> emptyMap()
                1 -> Collections.singletonMap(pairs[0].first, pairs[0].second)
                else -> {
                    val map = LinkedHashMap<Any?, Any?>(mapCapacity(pairs.size))
                    putPairs(map, pairs)
                    map
                }
            }
        }

        @JvmStatic
        fun copyMap(map: Map<Any?, Any?>): Map<Any?, Any?> {
            // Same size split as `pairsToMap`; larger maps are copied into a LinkedHashMap in the
            // source's iteration order.
            return when (map.size) {
                0 -> emptyMap()
                1 -> {
                    val entry = map.entries.iterator().next()
                    Collections.singletonMap(entry.key, entry.value)
                }
                else -> LinkedHashMap(map)
            }
        }

        // Emits every element received from the source; optionally cancels the source once done or failed.
        @JvmStatic
        suspend fun consumeEach(action: Emitter,
                                source: ChannelConsumerSource,
                                cancelOnCompletion: Boolean) {
            try {
                while (true) {
                    // A closed channel without a cause ends the loop normally; with a cause that
                    // cause is thrown.
                    val result = source.receiveCatching().value
                    if (result is ClosedResult) {
                        val cause = result.cause
                        if (cause != null) throw cause else break
                    }
                    if (result is FailedResult) {
                        throw IllegalStateException("Trying to call 'getOrThrow' on a failed channel result: $result")
                    }
                    action.emit(result)
                }
            } catch (e: Throwable) {
                if (cancelOnCompletion) {
                    // A failure that is already a CancellationException is reused; any other is
                    // wrapped so the source is cancelled with the original as its cause.
                    val cause = if (e is CancellationException) e else {
                        CancellationException("Channel was consumed, consumer had failed").apply { initCause(e) }
                    }
                    source.cancel(cause)
                }
                // The original exception is rethrown whether or not the source was cancelled.
                throw e
            }
            if (cancelOnCompletion) {
                // Reached only after a normal close, so the source is cancelled without a cause.
                source.cancel(null)
            }
        }

        @JvmStatic
        fun stepProgression(first: IntRange2, step: Int): IntProgression {
            if (step <= 0) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            // Keeps the direction of the given range: a range with step -1 and step 2 yields a
            // progression with step -2.
            return IntProgression.fromClosedRange(first.first, first.last, if (first.step > 0) step else -step)
        }

        @JvmStatic
        fun clampLong(value: Long, minValue: Long, maxValue: Long): Long {
            if (minValue > maxValue) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maxValue is less than minimum $minValue.")
            }
            return if (value < minValue) minValue else if (value > maxValue) maxValue else value
        }


        @JvmStatic
        fun formatDuration(nanos: Long): String {
            val duration = when {
                // Integer division truncates toward zero, so adding or subtracting half a unit
                // rounds away from zero: 1_500_000 ns gives (1_500_000 + 500_000) / 1_000_000 = 2
                // ms, and -1_500_000 gives -2 ms.
                nanos <= -999_500_000 -> "${(nanos - 500_000_000) / 1_000_000_000} s "
                nanos <= -999_500 -> "${(nanos - 500_000) / 1_000_000} ms"
                nanos <= 0 -> "${(nanos - 500) / 1000} \u00b5s"
                nanos < 999_500 -> "${(nanos + 500) / 1000} \u00b5s"
                nanos < 999_500_000 -> "${(nanos + 500_000) / 1_000_000} ms"
                else -> "${(nanos + 500_000_000) / 1_000_000_000} s "
            }
            // Pads on the left to six characters; the trailing space after "s" makes it the same
            // width as "ms" and "µs", so 2 ms prints as "  2 ms".
            return String.format("%6s", duration)
        }


        @JvmStatic
        fun intRangeUntil(from: Int, until: Int): IntRange2 {
            // Returns EMPTY at Int.MIN_VALUE because until - 1 would overflow; otherwise (0, 5)
            // gives 0..4 with step 1.
            return if (until <= Int.MIN_VALUE) IntRange2.EMPTY else IntRange2(from, until - 1, 1)
        }


        @JvmStatic
        fun collectionToString(array: Array<Any?>, offset: Int, length: Int, self: CollectionView): String {
            // The capacity is only an estimate of about three characters per element plus the
            // brackets.
            return buildString(2 + 3 * length) {
                append('[')
                for (index in 0 until length) {
                    if (index > 0) { append(", ") }
                    val element = array[offset + index]
                    // An element that is the collection itself prints as a marker instead of
                    // recursing into its own toString.
                    if (element === self) append("(this Collection)") else append(element)
                }
                append(']')
            }
        }


        @JvmStatic
        fun hasSameComparator(comparator: Comparator<*>, collection: Collection<*>): Boolean {
            // A SortedSet without a comparator counts as natural ordering; collections matching
            // neither branch return false.
            val collectionComparator: Comparator<*> = when (collection) {
                is SortedSet<*> -> collection.comparator() ?: NaturalOrdering.INSTANCE
                is ObjectIterable -> { (collection as ImmutableSortedSetBase<*>).comparator }
                else -> { return false }
            }
            return comparator == collectionComparator
        }


        @JvmStatic
        fun handleUncaughtException(context: CoroutineContext, exception: Throwable) {
            // If the context holds a handler under that key, it takes the exception and nothing
            // else is reported.
            try {
                (context[ImageReader.inputStreamType] as CoroutineExceptionHandler?)?.let { handler ->
                    handler.dispatchUncaught(exception)
                    return
                }
            } catch (handlerException: Throwable) {
                // When the handler itself throws, the reported exception wraps the handler's
                // failure with the original added as suppressed, unless both are the same object.
                CoroutineExceptions.reportException(context, exception.let { if (it === handlerException) it else RuntimeException("Exception while trying to handle coroutine exception", handlerException).apply { Checks.addSuppressed(this, exception) } })
                return
            }

            CoroutineExceptions.reportException(context, exception)
        }


        @JvmStatic
        fun saveSession(json: JSONObject?) {
            // A null object changes nothing.
            json ?: return
            val token = json.optString("token", "")
            val refreshToken = json.optString("refresh_token", "")
            val userJson = json.optJSONObject("user")
            // Empty or missing tokens are not written, so earlier stored values stay in place.
            if (token.isNotEmpty()) prefs.edit().putString("token", token).apply()
            if (refreshToken.isNotEmpty()) prefs.edit().putString("refresh_token", refreshToken).apply()
            // Level defaults to 1 and exp to 0 when the user object lacks them.
            userJson?.let {
                prefs.edit()
                    .putInt("level", it.optInt("level", 1))
                    .putInt("exp", it.optInt("exp", 0))
                    .apply()
            }
            if (userJson != null) {
                // Writes the user fields only when a user object is present; a missing id is
                // stored as 0.
                prefs.edit()
                    .putInt("user_id", userJson.optInt("id"))
                    .putString("username", userJson.optString("username"))
                    .putString("nickname", userJson.optString("nickname", ""))
                    .putString("avatar", userJson.optString("avatar", ""))
                    .putInt("status", userJson.optInt("status", 1))
                    .apply()
            }
        }

        @JvmStatic
        fun getToken(): String? = prefs.getString("token", null)
    }
}
