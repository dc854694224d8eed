/*
 * Wraps one target object and a kind code, and each interface method casts target to the type it
 * needs, so a holder only answers the calls that match the object it was built with; a wrong
 * target ends in a ClassCastException. The secondary constructors build target and choose the
 * kind. With kind 20 the nine doubles are read as a row-major 3x3 matrix at index row * 3 + col,
 * used by the instance matrix methods and the companion functions. Other kinds cover buffered
 * stream reading with mark and rewind, resource conversion, file encoding, Gson contexts and
 * object constructors, WebRTC answer callbacks, native ad callbacks on PostDetailActivity and
 * coroutine flow collection.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.view.View
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.bumptech.glide.util.LruCache
import com.example.veyra.PostDetailActivity
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonSerializationContext
import com.google.gson.internal.ObjectConstructor
import com.yufeng.listener.AdError
import com.yufeng.listener.YFNativeAdListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Collections
import java.util.EnumSet
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.webrtc.PeerConnection
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/**
 * Multi-purpose holder whose behaviour is selected by [kind]; with kind 20 [target]
 * holds a row-major 3x3 matrix.
 */
class MatrixHolder(@JvmField val target: Any?, @JvmField val kind: Int) : AsyncStream, SdpObserver,
    ResourceConverter, ByteSource, StreamRewinder, ObjectConstructor<Any?>, YFNativeAdListener, FileEncoder,
    CancellableStream, JsonSerializationContext, JsonDeserializationContext {

    /** The same object as [target], under the names the Java callers read it by. */
    @JvmField val payload: Any? = target
    @JvmField val typeMap: Any? = target

    /**
     * Kind 9: wraps the stream in a pooled buffered stream and marks its start, so rewindAndGet
     * can reset to it as long as no more than 5242880 bytes have been read since.
     */
    constructor(stream: InputStream, pool: ArrayPool) : this(RecyclableBufferedInputStream(stream, pool), 9) {
        (target as RecyclableBufferedInputStream).mark(5242880)
    }

    /**
     * Kind 8: copies the builder's headers into a new HashMap before wrapping it read-only, so
     * later changes to the builder do not show through and callers cannot change this map.
     */
    constructor(builder: HeaderBuilder) : this(Collections.unmodifiableMap(HashMap(builder.headers)), 8)

    constructor(context: Context) : this(ConnectivityManagerProvider(context), 10)

    /**
     * Only kind 20 gets the nine-element matrix array, all zeros at first; every other kind gets
     * an LruCache created with a size of 500.
     */
    constructor(kind: Int) : this(if (kind == 20) DoubleArray(9) else LruCache<Any, Any>(500L), kind)

    constructor(function: Function2<*, *, *>) : this(function as SuspendBlock, 2)

    /**
     * Kind 18: no core threads and a SynchronousQueue, so each task goes to an idle thread or to a
     * new one with no upper bound on thread count; idle threads end after 60 seconds.
     */
    constructor(factory: ThreadFactory) : this(
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), factory),
        18
    )

    /**
     * Casts target on every access, so the matrix methods need target to be a DoubleArray of at
     * least nine elements, as the kind-20 constructor supplies.
     */
    private val m: DoubleArray
        get() = target as DoubleArray

    private fun noOp() {}

    /**
     * Arguments go row by row, mNM being row N and column M; setValues(1,0,0, 0,1,0, 0,0,1) gives
     * the identity.
     */
    fun setValues(m00: Double, m01: Double, m02: Double, m10: Double, m11: Double, m12: Double, m20: Double, m21: Double, m22: Double) {
        m[0] = m00; m[1] = m01; m[2] = m02
        m[3] = m10; m[4] = m11; m[5] = m12
        m[6] = m20; m[7] = m21; m[8] = m22
    }

    fun setIdentity() {
        m[0] = 1.0; m[1] = 0.0; m[2] = 0.0
        m[3] = 0.0; m[4] = 1.0; m[5] = 0.0
        m[6] = 0.0; m[7] = 0.0; m[8] = 1.0
    }

    fun setZero() {
        m[0] = 0.0; m[1] = 0.0; m[2] = 0.0
        m[3] = 0.0; m[4] = 0.0; m[5] = 0.0
        m[6] = 0.0; m[7] = 0.0; m[8] = 0.0
    }

    /**
     * Writes only m[0], m[4] and m[8]; the six off-diagonal cells keep their values, so call
     * setZero first for a pure scaled identity.
     */
    fun setDiagonal(value: Double) {
        m[0] = value; m[4] = value; m[8] = value
    }

    /**
     * Only the array's own bounds are checked: getElement(1, 2) and getElement(0, 5) both read
     * index 5.
     */
    fun getElement(row: Int, col: Int): Double = m[row * 3 + col]

    fun setElement(row: Int, col: Int, value: Double) {
        m[row * 3 + col] = value
    }

    fun copyFrom(other: MatrixHolder) {
        for (i in 0..8) m[i] = other.m[i]
    }

    /**
     * Saves the three upper cells that would be overwritten before they are read, so result may be
     * this holder and the transpose then happens in place.
     */
    fun transposeInto(result: MatrixHolder) {
        val t1 = m[1]; val t2 = m[2]; val t5 = m[5]
        result.m[0] = m[0]; result.m[1] = m[3]; result.m[2] = m[6]
        result.m[3] = t1; result.m[4] = m[4]; result.m[5] = m[7]
        result.m[6] = t2; result.m[7] = t5; result.m[8] = m[8]
    }

    /** Leaves [result] unchanged when this matrix is singular. */
    fun invertInto(result: MatrixHolder) {
        // Cofactor expansion along row 0; for diag(2, 3, 4), det = 2 * (3 * 4 - 0) - 0 + 0 = 24.
        val det = getElement(0, 0) * (getElement(1, 1) * getElement(2, 2) - getElement(1, 2) * getElement(2, 1)) -
                   getElement(0, 1) * (getElement(1, 0) * getElement(2, 2) - getElement(1, 2) * getElement(2, 0)) +
                   getElement(0, 2) * (getElement(1, 0) * getElement(2, 1) - getElement(1, 1) * getElement(2, 0))
        // Only an exact zero counts as singular; a determinant that is tiny but not zero is still
        // inverted.
        if (det == 0.0) return
        val invDet = 1.0 / det
        // All nine arguments come from this matrix before setValues writes, so result may be this
        // holder; each entry is a cofactor times 1/det in transposed layout, so diag(2, 3, 4)
        // gives diag(0.5, 0.333..., 0.25).
        result.setValues(
            (m[4] * m[8] - m[7] * m[5]) * invDet,
            -(m[1] * m[8] - m[2] * m[7]) * invDet,
            (m[1] * m[5] - m[2] * m[4]) * invDet,
            -(m[3] * m[8] - m[5] * m[6]) * invDet,
            (m[0] * m[8] - m[2] * m[6]) * invDet,
            -(m[0] * m[5] - m[2] * m[3]) * invDet,
            (m[3] * m[7] - m[6] * m[4]) * invDet,
            -(m[0] * m[7] - m[1] * m[6]) * invDet,
            (m[0] * m[4] - m[3] * m[1]) * invDet
        )
    }

    /**
     * index is the column, 0 to 2, and the vector fills it top to bottom: setColumn(1, v) writes
     * m[1], m[4] and m[7].
     */
    fun setColumn(index: Int, v: Vector3) {
        m[index] = v.x; m[index + 3] = v.y; m[index + 6] = v.z
    }

    override fun collect(collector: Emitter, continuation: ResumableContinuation): Any? {
        when (kind) {
            2 -> {
                // Kind 2 runs a CollectBlock for collector undispatched, in a FlowScope built on
                // the caller's continuation; a run that finishes is reported as Unit, a suspension
                // as COROUTINE_SUSPENDED.
                val block = CollectBlock(collector, this, null)
                val scope = FlowScope(continuation, continuation.context)
                val result = CoroutineSupport.startUndispatched(scope, scope, block)
                return if (result != COROUTINE_SUSPENDED) Unit else result
            }
            else -> {
                (target as SharedStream).collect(collector, continuation)
                return COROUTINE_SUSPENDED
            }
        }
    }

    override fun transcode(resource: ImageResource?, options: DecodeOptions?): ImageResource? {
        // target is cast before the null check, so a wrong target fails even for a null resource.
        val resources = target as Resources
        if (resource == null) {
            return null
        }
        return LazyDrawableResource(resources, resource)
    }

    override fun read(buffer: ByteArray, byteCount: Int): Int {
        var total = 0
        var count = 0
        // One InputStream.read may return fewer bytes than asked, so reading repeats until
        // byteCount is filled or the stream ends; with byteCount 10 and reads of 6 then -1 the
        // result is 6.
        while (total < byteCount) {
            count = (target as InputStream).read(buffer, total, byteCount - total)
            if (count == -1) {
                break
            }
            total += count
        }
        // Throws only if the stream ended before any byte arrived; byteCount 0 skips the loop,
        // leaves count at 0 and returns 0.
        if (total == 0 && count == -1) {
            throw EndOfStreamException()
        }
        return total
    }

    override fun rewindAndGet(): Any {
        return when (kind) {
            5 -> target!!
            else -> {
                val stream = target as RecyclableBufferedInputStream
                // Goes back to the mark set in the kind-9 constructor, so the caller reads the
                // stream from its start again.
                stream.reset()
                stream
            }
        }
    }

    @Throws(EndOfStreamException::class)
    override fun readUInt16(): Int {
        // Big-endian: the first byte read becomes the high byte, so bytes 1 then 2 give 258.
        return readUInt8().toInt() shl 8 or readUInt8().toInt()
    }

    override fun <R : Any?> deserialize(element: JsonElement?, type: Type?): R {
        // Delegates to fromJson on the c2c of target.
        return (target as com.google.gson.internal.bind.Onr).c2c.fromJson(element, type)
    }

    fun describe(): String {
        val list = ArrayList<String>(4)
        list.add("capacity=-2")
        // The list always holds only capacity=-2, so a holder prints as MatrixHolder[capacity=-2].
        return javaClass.simpleName + '[' + list.joinToString(", ") + ']'
    }

    override fun onClick() {}

    override fun onClose() {}

    override fun onCreateFailure(s: String?) {
        CallSession.showStatus("\u5e94\u7b54\u521b\u5efa\u5931\u8d25")
    }

    override fun onCreateSuccess(desc: SessionDescription) {
        val connection = target as PeerConnection
        // The local description is requested with an ImageReader of kind 18 as observer before the
        // SDP text goes out as an "answer" signal.
        connection.setLocalDescription(ImageReader(18), desc)
        val description = desc.description
        CallSession.sendSignal("answer", description, null)
    }

    override fun onError(e: AdError?) {
        val activity = target as PostDetailActivity
        // Cancels the pending ad refresh on the activity's handler.
        activity.adHandler.removeCallbacks(activity.adRefreshRunnable)
        e?.toString()
    }

    override fun onExposure() {
        val activity = target as PostDetailActivity
        activity.adExposed = true
        activity.adHandler.removeCallbacks(activity.adRefreshRunnable)
        activity.feedAdContainer.visibility = View.VISIBLE
        // The report task starts only when a token is stored under "token" and postId is positive;
        // the exposure flag, cancelled refresh and visible container apply either way.
        val token = AppUtils.prefs.getString("token", null)
        if (token == null || activity.postId <= 0) {
            return
        }
        RuntimeSupport.startThread(31, null, RejectReportTask(token, activity.postId.toLong(), 2))
    }

    override fun onLoaded() {}

    override fun onSetFailure(s: String?) {}

    override fun onSetSuccess() {}

    override fun construct(): Any? {
        when (kind) {
            3 -> {
                // Kind 3 calls the no-arg constructor; an InvocationTargetException is unwrapped
                // so the RuntimeException carries the exception the constructor itself threw.
                val constructor = target as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke $constructor with no args", e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException("Failed to invoke $constructor with no args", e.targetException)
                } catch (e: IllegalAccessException) {
                    throw AssertionError(e)
                }
            }
            else -> {
                // Other kinds read target as the declared EnumSet type: EnumSet<TimeUnit> gives an
                // empty EnumSet of TimeUnit, while a raw EnumSet or a type variable as argument
                // throws JsonIOException.
                val type = target as Type
                if (type !is ParameterizedType) {
                    throw JsonIOException("Invalid EnumSet type: " + type.toString())
                }
                val elementType = type.actualTypeArguments[0]
                if (elementType !is Class<*>) {
                    throw JsonIOException("Invalid EnumSet type: " + type.toString())
                }
                @Suppress("UNCHECKED_CAST")
                return EnumSet.noneOf(elementType as Class<Nothing>)
            }
        }
    }

    override fun serialize(src: Any?): JsonElement {
        // Delegates to toJsonTree on the c2c of target; the overload below also passes the
        // declared type.
        return (target as com.google.gson.internal.bind.Onr).c2c.toJsonTree(src)
    }

    override fun serialize(src: Any?, type: Type?): JsonElement {
        return (target as com.google.gson.internal.bind.Onr).c2c.toJsonTree(src, type)
    }

    override fun skip(total: Long): Long {
        val stream = target as InputStream
        // A negative count skips nothing and returns 0.
        if (total < 0L) {
            return 0L
        }
        var remaining = total
        while (remaining > 0L) {
            var skipped = stream.skip(remaining)
            // When skip makes no progress, a single read tells end of stream from a stalled skip,
            // and a byte read counts as one skipped; total 100 with skips of 40 then 0 and a read
            // of -1 returns 40.
            if (skipped <= 0L) {
                if (stream.read() == -1) {
                    break
                }
                skipped = 1L
            }
            remaining -= skipped
        }
        return total - remaining
    }

    suspend fun collectTo(scope: SendScope) {
        @Suppress("UNCHECKED_CAST")
        (target as suspend (SendScope) -> Any?).invoke(scope)
        // The body must leave its channel closed; returning with it still open throws.
        if ((scope as ChannelScope).channel.closeState() == null) {
            throw IllegalStateException("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of external cancellation.\nSee callbackFlow API documentation for the details.")
        }
    }

    /**
     * collectTo as the Java state machine SuspendState drives it: a SuspendState whose label has
     * the sign bit set is a resumption, which goes on to the close check with the scope it saved.
     */
    fun collectCallbackFlow(scope: SendScope?, continuation: InterceptingContinuation): Any? {
        // A resumed state has its flag bit removed here so label holds 1 again; any other
        // continuation gets a fresh SuspendState whose label starts at 0.
        val state = if (continuation is SuspendState && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else SuspendState(this, continuation)
        if (state.label == 0) {
            // The scope is saved in the state and label set to 1 before the body runs, so a
            // resumption skips the body and still finds the scope.
            state.flow = scope
            state.label = 1
            @Suppress("UNCHECKED_CAST")
            val result = (target as Function2<Any?, Any?, Any?>).invoke(scope, state)
            if (result === COROUTINE_SUSPENDED) return result
        }
        // Reads the saved flow rather than the parameter, since this point is reached both
        // directly and on resumption.
        if ((state.flow as ChannelScope).channel.closeState() == null) {
            throw IllegalStateException("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of external cancellation.\nSee callbackFlow API documentation for the details.")
        }
        return Unit
    }

    @Throws(EndOfStreamException::class)
    override fun readUInt8(): Short {
        val read = (target as InputStream).read()
        if (read == -1) {
            throw EndOfStreamException()
        }
        // A byte read is 0 to 255, so the Short is never negative.
        return read.toShort()
    }

    override fun cleanup() {
        when (kind) {
            // Kind 5 holds nothing to release; other kinds release the buffered stream made by the
            // kind-9 constructor.
            5 -> {}
            else -> (target as RecyclableBufferedInputStream).release()
        }
    }

    override fun toString(): String {
        return when (kind) {
            2 -> "block[" + (target as SuspendBlock) + "] -> " + describe()
            17 -> "<" + (target as String) + '>'
            // Kind 20 prints all nine cells in row order, so the identity prints as { 1.0, 0.0,
            // 0.0, 0.0, 1.0, 0.0, 0.0, 0.0, 1.0 }.
            20 -> {
                val builder = StringBuilder("{ ")
                for (i in 0 until 9) {
                    builder.append(m[i].toString())
                    if (i < 8) {
                        builder.append(", ")
                    }
                }
                builder.append(" }").toString()
            }
            else -> super.toString()
        }
    }

    override fun encode(data: Any, file: File, options: DecodeOptions): Boolean {
        val stream = data as InputStream
        val pool = target as LruArrayPool
        // Borrows a 65536-byte buffer from the pool; it goes back in the finally block, even when
        // the copy fails.
        val buffer = pool.get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            output.close()
            // success is set only after every write and the close succeed, so any IOException
            // makes the method return false.
            success = true
        } catch (e: IOException) {
            Log.isLoggable("StreamEncoder", Log.DEBUG)
        } finally {
            // A second close after a successful one has no effect on a FileOutputStream; output is
            // null here if opening the file failed.
            if (output != null) {
                try {
                    output.close()
                } catch (e: IOException) {
                }
            }
            pool.put(buffer)
        }
        return success
    }

    companion object {
        @JvmStatic
        fun multiplyMatrices(a: MatrixHolder, b: MatrixHolder, result: MatrixHolder) {
            // Entry (i, j) is row i of a dotted with column j of b; all nine are computed before
            // setValues writes, so result may be a or b.
            val am = a.m; val bm = b.m
            result.setValues(
                am[0]*bm[0] + am[1]*bm[3] + am[2]*bm[6],
                am[0]*bm[1] + am[1]*bm[4] + am[2]*bm[7],
                am[0]*bm[2] + am[1]*bm[5] + am[2]*bm[8],
                am[3]*bm[0] + am[4]*bm[3] + am[5]*bm[6],
                am[3]*bm[1] + am[4]*bm[4] + am[5]*bm[7],
                am[3]*bm[2] + am[4]*bm[5] + am[5]*bm[8],
                am[6]*bm[0] + am[7]*bm[3] + am[8]*bm[6],
                am[6]*bm[1] + am[7]*bm[4] + am[8]*bm[7],
                am[6]*bm[2] + am[7]*bm[5] + am[8]*bm[8]
            )
        }

        @JvmStatic
        fun addMatrices(a: MatrixHolder, b: MatrixHolder, result: MatrixHolder) {
            // Element-wise sum; each cell is read before it is written, so result may be a or b.
            for (i in 0..8) result.m[i] = a.m[i] + b.m[i]
        }

        @JvmStatic
        fun transformVector(matrix: MatrixHolder, input: Vector3, output: Vector3) {
            val mm = matrix.m
            // x, y and z are read before any write, so output may be the same Vector3 as input;
            // output.x is row 0 of the matrix dotted with input.
            val x = input.x; val y = input.y; val z = input.z
            output.x = mm[0]*x + mm[1]*y + mm[2]*z
            output.y = mm[3]*x + mm[4]*y + mm[5]*z
            output.z = mm[6]*x + mm[7]*y + mm[8]*z
        }
    }
}
