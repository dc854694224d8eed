/*
 * Holds the state of a single voice or video call and drives it through WebRTC. Server call-status
 * lists arrive in onItemsReplaced, which starts ringing and the incoming-call screen for a new
 * call and moves callState to ACTIVE or ends the call. Signal lists arrive in onItemsSet and go to
 * handleSignal for a one-to-one call or to handlePeerSignal for a group call. A one-to-one call
 * uses the single peerConnection, while a group call keeps one ParticipantView per member in
 * peerConnections, and every connection shares the local tracks built by setupLocalMedia. Outgoing
 * SDP and ICE data leave through sendSignal, and finishCall releases every connection, capturer
 * and source before the delayed return to idle.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.example.veyra.CallActivity
import com.example.veyra.VeyraApp
import com.lookingpet.www.sl.R

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import unnamed.AppUtils.Companion.prefs

import org.json.JSONObject
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.DataChannel
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

/** 通话会话 */
object CallSession: PlaylistChangeListener {
    /**
     * Group-call connections keyed by member id. createPeer fills it, connectToParticipants stops
     * adding at eight entries, and finishCall closes and clears every entry. When a group signal
     * carries no usable sender id, handlePeerSignal uses the only entry, but only when exactly one
     * exists.
     */
    @JvmField val peerConnections = ConcurrentHashMap<Int, ParticipantView>()
    /**
     * Shared by runOnMainThread, the ring timeout and the delayed reset that finishCall posts, so
     * stopRinging can remove the timeout from this same queue.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Throws IllegalStateException while VeyraApp.instance is null, so any method that reads app
     * can throw before the application object exists.
     */
    val app
        get() = VeyraApp.instance ?: throw IllegalStateException("VeyraApp not ready")
    /** 状态 */
    @JvmField @Volatile var callState = CallState.IDLE
    @JvmField var mediaState = 0
    /** 群id，0代表单聊 */
    @JvmField var groupId = 0
    /** 群名称 */
    @JvmField var groupName = ""
    /** 群此次通话参与人员id */
    @JvmField @Volatile var participantIds: List<Int> = emptyList()
    /** 通话id */
    @JvmField var callId = 0L
    /** 通话会话id */
    @JvmField var callSessionId = ""
    /** 设定好的 WebRTC ICE stun 服务器 */
    val iceServers
        get() = listOf(
            PeerConnection.IceServer.builder("stun:stun.miwifi.com:3478").createIceServer(),
            PeerConnection.IceServer.builder("stun:stun.cloudflare.com:3478").createIceServer(),
            PeerConnection.IceServer.builder("stun:stun.l.google.com:19302").createIceServer()
        )
    /** 单聊可用
     * 对方id
     * */
    @JvmField var callerId = 0
    /**
     * Set from the incoming item's user nickname in onItemsReplaced, with a fallback text when
     * that is empty. The notification text, the overlay title and the overlay's one-letter avatar
     * are taken from it.
     */
    @JvmField var callerName = ""
    @JvmField var callerAvatar = ""
    /** 连接建立时间 */
    @JvmField @Volatile var callStartTime = 0L
    /** 正在等待的信息 */
    @JvmField var pendingText = ""
    /**
     * Pairs of (type, payload) for a one-to-one call that arrived before peerConnection existed or
     * before a remote description was applied. The answer branch of handleSignal and acceptCall
     * replay them, and finishCall clears them.
     */
    val pendingSignals = CopyOnWriteArrayList<Pair<String, String>>()
    /** 收到信号后来电界面切换监听器 */
    @JvmField @Volatile var ringingListener: (() -> Unit)? = null
    /** 收到信号后通话界面切换监听器 */
    @JvmField @Volatile var callStateListener: (() -> Unit)? = null
    /** 对方视频轨道 */
    @JvmField @Volatile var remoteVideoTrack: VideoTrack? = null

    /** 响铃计时任务。可被其他逻辑取消。 */
    val ringTimeoutTask = Runnable {
        // stopRinging removes this task from mainHandler, so it runs only when nothing stopped the
        // ringing during the delay set in startRinging.
        if (callState == CallState.INCOMING || callState == CallState.OUTGOING)
            showStatus("无应答")
    }
    /**
     * Ringing and its timeout stop at once on the calling thread, but the teardown runs on the
     * main thread. finishCall returns early once the call is IDLE or ENDED, so a second showStatus
     * after the end changes nothing.
     */
    @JvmStatic fun showStatus(status: String) {
        stopRinging()
        runOnMainThread { finishCall(status) }
    }
    /** 是否为群通话 */
    @JvmStatic fun isGroupCall() = groupId > 0

    /** WebRTC */
    @JvmField @Volatile var eglBase: EglBase? = null
    /**
     * Built once by getPeerConnectionFactory and reused by every one-to-one and group connection.
     */
    @JvmField var peerConnectionFactory: PeerConnectionFactory? = null
    @JvmField var peerConnection: PeerConnection? = null
    /**
     * The local sources are kept so that finishCall can dispose them. The tracks made from them
     * are only set to null there.
     */
    var localAudioSource: AudioSource? = null
    @JvmField var localAudioTrack: AudioTrack? = null
    var localVideoSource: VideoSource? = null
    @JvmField var localVideoTrack: VideoTrack?= null
    @JvmField var videoCapturer: CameraVideoCapturer? = null
    var surfaceHelper: SurfaceTextureHelper? = null
    /** 媒体类型
     * true 为视频通话
     * 声音听筒被修改
     * */
    @JvmField @Volatile var videoCall: Boolean = false
    /**
     * Gates ICE candidates for the one-to-one call: until it is true, handleSignal queues each
     * candidate in pendingSignals instead of adding it. finishCall resets it.
     */
    var remoteDescriptionSet = false
    /**
     * Holds at most one player, because startRinging calls stopRinging first and stopRinging
     * releases it.
     */
    var ringtonePlayer: MediaPlayer? = null
    var vibrator: Vibrator? = null
    /**
     * Used through ?. only, so while it is null the audio mode and speakerphone changes in
     * setupLocalMedia and finishCall are skipped.
     */
    @JvmField var audioManager: AudioManager? = null

    /**
     * Created on first use and then reused. The factory's encoder and decoder and the camera's
     * SurfaceTextureHelper are all built on this one EGL context.
     */
    @JvmStatic fun getEglBase(): EglBase =
        eglBase ?: EglBase.create().also { eglBase = it }

    /**
     * Returns the cached factory when one exists. Otherwise it initializes WebRTC with the
     * application context, builds video encoder and decoder factories on the shared EGL context,
     * and caches the result. On any exception it logs the error and returns null without caching,
     * so the next call tries again.
     */
    fun getPeerConnectionFactory(): PeerConnectionFactory? {
        peerConnectionFactory?.let { return it }
        return try {
            PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(app)
                    .createInitializationOptions())
            val egl = getEglBase()
            PeerConnectionFactory.builder()
                .setVideoEncoderFactory(
                    DefaultVideoEncoderFactory(egl.eglBaseContext, true, true))
                .setVideoDecoderFactory(
                    DefaultVideoDecoderFactory(egl.eglBaseContext))
                .createPeerConnectionFactory().also { peerConnectionFactory = it }
        } catch (e: Exception) { "getPeerConnectionFactory: ${e.message}".e(); null }
    }

    /**
     * Creates the local audio track once and, for a video call, one camera track. Camera problems
     * never fail the call: videoCall is set to false and the call goes on with audio only. Returns
     * true whenever an audio track exists. Before returning, it also moves audio into
     * communication mode. If there is no factory, it ends the call through showStatus and returns
     * false.
     */
    @JvmStatic fun setupLocalMedia(): Boolean {
        val factory = getPeerConnectionFactory() ?: run {
            showStatus("通话引擎初始化失败")
            return false
        }
        if (localAudioTrack == null) {
            localAudioSource = factory.createAudioSource(MediaConstraints())
            localAudioTrack = factory.createAudioTrack("veyra_call_audio", localAudioSource)
        }
        if (videoCall && localVideoTrack == null) {
            try {
                val enumerator = Camera2Enumerator(app)
                // Prefers the first front-facing camera and otherwise takes the first device. An
                // empty device list leaves mainenum null, which turns the call into audio only.
                val mainenum = enumerator.deviceNames.firstOrNull { enumerator.isFrontFacing(it) }
                    ?: enumerator.deviceNames.firstOrNull()
                if (mainenum == null) {
                    videoCall = false
                } else {
                    val capturer = enumerator.createCapturer(mainenum, null)
                    val helper = SurfaceTextureHelper.create("veyra_cam", getEglBase().eglBaseContext)
                    val source = factory.createVideoSource(capturer.isScreencast)
                    capturer.initialize(helper, app, source.capturerObserver)
                    // Tries 960x540 at 24 fps first and then 640x480. If both fail, the error is
                    // only logged, and the capturer, helper and source are still stored so that
                    // finishCall can stop and dispose them.
                    try {
                        capturer.startCapture(960, 540, 24)
                    } catch (_: Exception) {
                        try {
                            capturer.startCapture(640, 480, 24)
                        } catch (e: Exception) { "setupLocalMedia: startCapture: ${e.message}".e() }
                    }
                    videoCapturer = capturer
                    surfaceHelper = helper
                    localVideoSource = source
                    localVideoTrack = factory.createVideoTrack("veyra_call_video", source)
                }
            } catch (e: Exception) {
                "setupLocalMedia: ${e.message}".e()
                videoCall = false
            }
        }
        // The speakerphone follows videoCall after any fallback. A video call that lost its camera
        // above therefore plays through the earpiece, like a voice call.
        audioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
        @Suppress("DEPRECATION")
        audioManager?.isSpeakerphoneOn = videoCall
        // Only the audio track decides the result, so a failed camera setup still returns true.
        return localAudioTrack != null
    }

    /** 连接webrtc */
    @JvmStatic fun connectPeer() {
        val factory = getPeerConnectionFactory() ?: run {
            showStatus("通话引擎初始化失败")
            return
        }
        // setupLocalMedia runs after the factory check and fails only when no audio track could be
        // made. A false result leaves peerConnection null.
        if (!setupLocalMedia()) return
        val rtcConfig = PeerConnection.RTCConfiguration(iceServers).apply {
            sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        }
        val pc = factory.createPeerConnection(rtcConfig, webRtcObserver)
        if (pc == null) {
            showStatus("通话连接创建失败")
            return
        }
        peerConnection = pc
        localAudioTrack?.let { pc.addTrack(it, listOf("veyra_call")) }
        localVideoTrack?.let { peerConnection?.addTrack(it, listOf("veyra_call")) }
    }
    /**
     * Observer for the one-to-one connection. Only ICE state changes, local candidates and added
     * remote tracks are acted on.
     */
    private val webRtcObserver = object : PeerConnection.Observer {
        override fun onSignalingChange(p0: PeerConnection.SignalingState?) {}
        override fun onIceConnectionChange(p0: PeerConnection.IceConnectionState?) {
            when (p0) {
                PeerConnection.IceConnectionState.CONNECTED,
                PeerConnection.IceConnectionState.COMPLETED -> {
                    // callStartTime doubles as a flag. The first CONNECTED or COMPLETED event sets
                    // it before posting, so a COMPLETED that follows CONNECTED does not post a
                    // second state change. The state change itself runs on the main thread.
                    if (callStartTime == 0L) {
                        callStartTime = System.currentTimeMillis()
                        runOnMainThread {
                            callState = CallState.ACTIVE
                            stopRinging()
                            notifyCallState()
                        }
                    }
                }
                // Only FAILED ends the call. DISCONNECTED and the other states fall to the empty
                // else branch.
                PeerConnection.IceConnectionState.FAILED -> {
                    runOnMainThread { showStatus("通话连接失败") }
                }
                else -> {}
            }
        }
        override fun onIceConnectionReceivingChange(p0: Boolean) {}
        override fun onIceGatheringChange(p0: PeerConnection.IceGatheringState?) {}

        // Each local candidate is sent as JSON with the keys candidate, sdpMid and sdpMLineIndex,
        // which are the keys the candidate branch of handleSignal reads back. A null target marks
        // a one-to-one signal.
        override fun onIceCandidate(candidate: IceCandidate?) {
            candidate ?: return
            sendSignal("candidate",
                JSONObject().apply {
                    put("candidate", candidate.sdp)
                    put("sdpMid", candidate.sdpMid)
                    put("sdpMLineIndex", candidate.sdpMLineIndex)
                }.toString(), null)
        }
        override fun onIceCandidatesRemoved(p0: Array<out IceCandidate>?) {}
        override fun onAddStream(p0: MediaStream?) {}

        override fun onRemoveStream(p0: MediaStream?) {}
        override fun onDataChannel(p0: DataChannel?) {}
        override fun onRenegotiationNeeded() {}

        /** 接收到对方媒体信息 */
        override fun onAddTrack(receiver: RtpReceiver?, streams: Array<out MediaStream>?) {
            try {
                // Only video tracks are stored and shown. Remote audio tracks are passed over
                // without being stored here.
                val video = receiver?.track() ?: return
                if (video is VideoTrack) {
                    runOnMainThread {
                        remoteVideoTrack = video
                        notifyCallState()
                    }
                }
            } catch (e: Exception) { "onAddTrack: ${e.message}".e() }
        }
    }

    /** 处理单聊的 SDP/ICE 信令 */
    fun handleSignal(type: String, payload: String) {
        // An empty type or payload is dropped, and a type other than offer, answer or candidate
        // matches no branch and is ignored.
        if (type.isEmpty() || payload.isEmpty()) return
        val pc = peerConnection
        when (type) {
            "offer" -> {
                // An offer that arrives before connectPeer has run is queued. acceptCall replays
                // it after building the connection.
                if (pc == null) { pendingSignals.add(type to payload); return }
                pc.setRemoteDescription(SetRemoteDescObserver,
                    SessionDescription(SessionDescription.Type.OFFER, payload))
                // The flag is set as soon as the request is made, without waiting for the
                // observer's result, so candidates that follow are added directly.
                remoteDescriptionSet = true
                // The answer is sent only after it has been applied as the local description. The
                // chain is createAnswer, then setLocalDescription, then sendSignal.
                pc.createAnswer(object : SdpObserverAdapter() {
                    override fun onCreateSuccess(desc: SessionDescription?) {
                        desc ?: return
                        pc.setLocalDescription(object : SdpObserverAdapter() {
                            override fun onSetSuccess() {
                                sendSignal("answer", desc.description, null)
                            }
                        }, desc)
                    }
                }, MediaConstraints())
            }
            "answer" -> {
                if (pc == null) { pendingSignals.add(type to payload); return }
                pc.setRemoteDescription(SetRemoteDescObserver,
                    SessionDescription(SessionDescription.Type.ANSWER, payload))
                remoteDescriptionSet = true
                // The queue is copied and cleared before the replay. A signal that is queued again
                // during the replay lands in the fresh list and is not read twice. For example,
                // two queued candidates are both added here, because the remote description flag
                // is now true.
                val queued = pendingSignals.toList()
                pendingSignals.clear()
                for ((t, p) in queued) handleSignal(t, p)
            }
            "candidate" -> {
                // A missing sdpMid defaults to "0" and a missing index to 0. A payload that is not
                // JSON is logged and dropped.
                try {
                    val json = JSONObject(payload)
                    val cand = IceCandidate(
                        json.optString("sdpMid", "0"),
                        json.optInt("sdpMLineIndex", 0),
                        json.optString("candidate"))
                    // A candidate waits in the queue until both the connection and the remote
                    // description exist.
                    if (pc != null && remoteDescriptionSet) pc.addIceCandidate(cand)
                    else pendingSignals.add(type to payload)
                } catch (e: Exception) { "candidate parse: ${e.message}".e() }
            }
        }
    }

    /** 群聊：处理来自特定成员的信令，没有对应连接时新建 */
    fun handlePeerSignal(fromId: Int, type: String, payload: String) {
        // Only group calls are handled. A known sender uses its own connection. An unknown
        // positive id gets a new connection through createPeer and a ringing-listener callback. An
        // id of zero or less falls back to the single existing connection, and the signal is
        // dropped when there are none or several.
        if (type.isEmpty() || payload.isEmpty() || !isGroupCall()) return
        var peer: ParticipantView? = peerConnections[fromId]
        if (peer == null){
            if (fromId > 0) {
                peer = createPeer(fromId)
                notifyRingingListener()
            }else if (peerConnections.size == 1){
                peer = peerConnections.values.first()
            }else {
                return
            }
        }
        // By this point peer has been found or created, because every path that left it null has
        // already returned.
        val part: ParticipantView = peer!!

        val pc = part.peerConnection
        when (type) {
            "offer" -> {
                // An offer is queued while this member has no connection, for example when
                // createPeer had no factory.
                if (pc == null) { part.pendingSignals.add(type to payload); return }
                pc.setRemoteDescription(SetRemoteDescObserver,
                    SessionDescription(SessionDescription.Type.OFFER, payload))
                part.remoteDescriptionSet = true
                // Unlike the one-to-one offer branch, this member's queued signals are replayed as
                // soon as the remote offer is set, so early candidates are added before the answer
                // is built. The recursion uses participantId, so it always finds this same entry.
                val queued = part.pendingSignals.toList()
                part.pendingSignals.clear()
                for ((t, p) in queued) handlePeerSignal(part.participantId, t, p)
                pc.createAnswer(object : SdpObserverAdapter() {
                    override fun onCreateSuccess(desc: SessionDescription?) {
                        desc ?: return
                        pc.setLocalDescription(object : SdpObserverAdapter() {
                            override fun onSetSuccess() {
                                // The answer is addressed to the member whose offer produced it.
                                sendSignal("answer", desc.description, part.participantId)
                            }
                        }, desc)
                    }
                }, MediaConstraints())
            }
            "answer" -> {
                if (pc == null) { part.pendingSignals.add(type to payload); return }
                pc.setRemoteDescription(SetRemoteDescObserver,
                    SessionDescription(SessionDescription.Type.ANSWER, payload))
                part.remoteDescriptionSet = true
                // Copied and cleared before the replay, for the same reason as in handleSignal:
                // signals queued again go into a fresh list.
                val queued = part.pendingSignals.toList()
                part.pendingSignals.clear()
                for ((t, p) in queued) handlePeerSignal(part.participantId, t, p)
            }
            "candidate" -> {
                try {
                    val json = JSONObject(payload)
                    val cand = IceCandidate(
                        json.optString("sdpMid", "0"),
                        json.optInt("sdpMLineIndex", 0),
                        json.optString("candidate"))
                    // Candidates are queued per member until that member's connection and remote
                    // description both exist.
                    if (pc != null && part.remoteDescriptionSet) pc.addIceCandidate(cand)
                    else part.pendingSignals.add(type to payload)
                } catch (e: Exception) { "candidate parse: ${e.message}".e() }
            }
        }
    }
    /**
     * Shared by every setRemoteDescription call in both handlers. It adds no handling of its own.
     */
    private val SetRemoteDescObserver = object : SdpObserverAdapter() {}

    /** 向服务器发送信令，群聊时带上目标成员id */
    @JvmStatic fun sendSignal(type: String, payload: String, targetUserId: Int?) {
        // Signals are dropped without a log when no token is stored or callId is not positive.
        // Otherwise ReportEventTask sends them on a thread started by RuntimeSupport.
        val id = callId
        val token = prefs.getString("token", null)
        if (token == null || id <= 0L) return
        RuntimeSupport.startThread(31, null, ReportEventTask(id, token, type, payload, targetUserId))
    }

    /** 计数归零时回调结果 */
    @JvmStatic fun finishWhenLast(callback: (Any?) -> Unit, result: TimeValue, remaining: IntHolder, lock: Any) {
        // The count goes down under the lock, and only the caller that takes it from 1 to 0
        // invokes the callback, outside the lock. With remaining at 3, the third call delivers
        // result.time.
        val last = synchronized(lock) { --remaining.value == 0 }
        if (last) callback(result.time)
    }

    fun startRinging() {
        // Any earlier player, vibration and pending timeout are released first, so repeated calls
        // never leave two ringtones playing.
        stopRinging()
        try {
            ringtonePlayer = MediaPlayer()
            var started = false
            // Tries the default ringtone, then the alarm sound, then the notification sound. The
            // first one that prepares and starts wins, and the loop breaks.
            for (t in intArrayOf(
                RingtoneManager.TYPE_RINGTONE,
                RingtoneManager.TYPE_ALARM,
                RingtoneManager.TYPE_NOTIFICATION,
            )) {
                try {
                    val uri = RingtoneManager.getDefaultUri(t)
                    // A type with no default URI moves on to the next type. The player stays idle,
                    // so no reset is needed.
                    if (uri != null) {
                        ringtonePlayer!!.setDataSource(app, uri)
                        ringtonePlayer!!.isLooping = true
                        ringtonePlayer!!.setAudioAttributes(AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                        ringtonePlayer!!.prepare()
                        ringtonePlayer!!.start()
                        started = true
                        break
                    }
                } catch (e: Exception) {
                    "startRinging: ${e.message}".e()
                    // 失败后播放器处于错误状态，重置后才能尝试下一个铃声
                    try { ringtonePlayer?.reset() } catch (_: Exception) {}
                }
            }
            // When no source could be played, the player is released and cleared, and the
            // vibration alone signals the call.
            if (!started) {
                try { ringtonePlayer?.release() } catch (_: Exception) {}
                ringtonePlayer = null
            }
        } catch (e: Exception) { "startRinging: ${e.message}".e() }
        try {
            @Suppress("DEPRECATION")
            vibrator = app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // In a waveform the timings alternate between off and on, starting with off. Here that
            // means 600 ms of silence and then 400 ms of vibration, repeated from index 0 until
            // cancel.
            vibrator?.vibrate(VibrationEffect.createWaveform(longArrayOf(600, 400), 0))
        } catch (_: Exception) {}
        // If nothing stops the ringing within 59 s, ringTimeoutTask shows the no-answer status. It
        // does so only if the call is still INCOMING or OUTGOING at that moment.
        mainHandler.postDelayed(ringTimeoutTask, 59000L)
    }

    /**
     * Each release is wrapped on its own, so a failing player does not stop the vibration from
     * being cancelled. Calling this again does nothing harmful, because every field is already
     * null.
     */
    @JvmStatic fun stopRinging() {
        mainHandler.removeCallbacks(ringTimeoutTask)
        try { ringtonePlayer?.stop(); ringtonePlayer?.release() }
        catch (_: Exception) {}
        ringtonePlayer = null
        try { vibrator?.cancel() }
        catch (_: Exception) {}
        vibrator = null
    }

    /** 挂断 */
    @JvmStatic fun hangup() {
        // The state is read before stopRinging and finishCall change it. Ending an ACTIVE call
        // shows the ended text, and hanging up during ringing shows the cancelled text.
        val wasActive = callState == CallState.ACTIVE
        val id = callId
        stopRinging()
        if (id > 0L) {
            // The server is told only when there is a positive call id. The local teardown below
            // runs in either case.
            RuntimeSupport.startThread(31, null, EndCallTask(id))
        }
        val status = if (wasActive) "通话已结束" else "已取消"
        runOnMainThread { finishCall(status) }
    }

    /** 结束通话：关闭连接、停止采集，显示结束文字，稍后回到空闲 */
    @JvmStatic fun finishCall(status: String) {
        // A call that has already ended or never started is left alone, so a late server update
        // does not end it twice.
        if (callState == CallState.IDLE || callState == CallState.ENDED) return
        // Ringing, the notification and the overlay go first, then the connections, then the
        // camera. The capturer is stopped before the helper and the sources it feeds are disposed.
        stopRinging()
        cancelNotification()
        OverlayManager.dismiss()
        try { peerConnection?.close(); peerConnection?.dispose() } catch (_: Exception) {}
        peerConnection = null
        for (part in peerConnections.values) {
            try { part.peerConnection?.close(); part.peerConnection?.dispose() } catch (_: Exception) {}
        }
        peerConnections.clear()
        try { videoCapturer?.stopCapture() } catch (_: Exception) {}
        try { videoCapturer?.dispose() } catch (_: Exception) {}
        videoCapturer = null
        try { surfaceHelper?.dispose() } catch (_: Exception) {}
        surfaceHelper = null
        try { localVideoSource?.dispose() } catch (_: Exception) {}
        localVideoSource = null
        try { localAudioSource?.dispose() } catch (_: Exception) {}
        localAudioSource = null
        // The tracks are only set to null here, while their sources were disposed above.
        // setupLocalMedia rebuilds both sources and tracks for the next call because the tracks
        // are null.
        localVideoTrack = null
        localAudioTrack = null
        remoteVideoTrack = null
        pendingSignals.clear()
        remoteDescriptionSet = false
        callStartTime = 0L
        // Restores the normal audio mode and the earpiece that setupLocalMedia changed.
        audioManager?.mode = AudioManager.MODE_NORMAL
        @Suppress("DEPRECATION")
        audioManager?.isSpeakerphoneOn = false
        // The call screen shows callSessionId as the end text; MediaTaskRunnable(0) resets the
        // session to IDLE once the text has been shown.
        callSessionId = status
        // For the 1500 ms before the reset, the ENDED state makes finishCall and onItemsSet return
        // early. During that time onItemsReplaced neither accepts nor reports a new incoming call.
        callState = CallState.ENDED
        callStateListener?.invoke()
        mainHandler.postDelayed(MediaTaskRunnable(0), 1500L)
    }

    /** 展示来电：前台直接打开通话界面，否则发通知并显示悬浮窗 */
    fun showIncomingCall() {
        // Falls back to the generic user text when callerName is empty.
        var name = "用户"
        val app = app
        val intent = Intent(app, CallActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        if (app.currentActivity != null) {
            try {
                app.startActivity(intent)
            } catch (e: Exception) { "showIncomingCall: ${e.message}".e() }
            return
        }
        try {
            val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val pending = PendingIntent.getActivity(app, 9001, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val builder: Notification.Builder
            // On API 26 and later the high-importance channel is created before each post. Sound
            // and vibration are off on the channel, because startRinging's player and vibrator
            // provide them.
            if (Build.VERSION.SDK_INT >= 26) {
                val channel = NotificationChannel("veyra_incoming_call", "来电",
                    NotificationManager.IMPORTANCE_HIGH)
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                channel.enableVibration(false)
                channel.setSound(null, null)
                manager.createNotificationChannel(channel)
                builder = Notification.Builder(app, channel.id)
            } else {
                @Suppress("DEPRECATION")
                builder = Notification.Builder(app).setPriority(Notification.PRIORITY_MAX)
            }
            val content = if (groupId > 0) {
                groupName.ifEmpty { "群聊" }
            } else {
                callerName.ifEmpty { "用户" }
            }
            // The full-screen intent and the tap both open CallActivity through the same
            // PendingIntent. Auto-cancel removes the notification once it is tapped.
            val notification = builder.setSmallIcon(android.R.drawable.ic_menu_call)
                .setContentTitle(if (videoCall) "视频通话邀请" else "语音通话邀请")
                .setContentText(content)
                .setFullScreenIntent(pending, true)
                .setContentIntent(pending)
                .setCategory(Notification.CATEGORY_CALL)
                .setAutoCancel(true)
                .build()
            // cancelNotification removes the notification by this same id.
            manager.notify(20261119, notification)
        } catch (e: Exception) { "showIncomingCall: notify: ${e.message}".e() }
        // The overlay is only drawn with overlay permission. Any overlay still shown is dismissed
        // first, so only one exists at a time.
        if (Settings.canDrawOverlays(app)) {
            OverlayManager.dismiss()
            try {
                val windowManager = app.getSystemService(WindowManager::class.java)
                val density = app.resources.displayMetrics.density
                val root = FrameLayout(app)
                root.setBackgroundColor(0xB3000000.toInt())
                val avatar = TextView(app)
                avatar.gravity = Gravity.CENTER
                avatar.textSize = 34f
                avatar.setTextColor(-1)
                avatar.setTypeface(avatar.typeface, Typeface.BOLD)
                avatar.text = if (groupId > 0) {
                    "群"
                } else {
                    // Shows the first character of callerName, or "?" when the name is empty. A
                    // group call shows a fixed character instead.
                    callerName.take(1).ifEmpty { "?" }
                }
                val circle = GradientDrawable()
                circle.shape = GradientDrawable.OVAL
                circle.setColor(0xFF0E9384.toInt())
                avatar.background = circle
                val title = TextView(app)
                title.gravity = Gravity.CENTER
                title.textSize = 20f
                title.setTextColor(-1)
                title.setTypeface(title.typeface, Typeface.BOLD)
                if (groupId > 0) {
                    name = groupName.ifEmpty { "群聊通话" }
                } else if (callerName.isNotEmpty()) {
                    name = callerName
                }
                title.text = name
                val subtitle = TextView(app)
                subtitle.gravity = Gravity.CENTER
                subtitle.textSize = 14f
                subtitle.setTextColor(0xCCFFFFFF.toInt())
                subtitle.text = if (videoCall) "邀请你视频通话" else "邀请你语音通话"
                val acceptButton: View = OverlayManager.createIcon(app, density,
                    R.drawable.bg_call_btn_green, R.drawable.ic_call_accept, "接听")
                val rejectButton: View = OverlayManager.createIcon(app, density,
                    R.drawable.bg_call_btn_red, R.drawable.ic_call_hangup, "拒绝")
                val buttons = LinearLayout(app)
                buttons.orientation = LinearLayout.HORIZONTAL
                buttons.gravity = Gravity.CENTER
                // The reject button is added before the accept button, so in a left-to-right
                // layout reject sits on the left.
                buttons.addView(rejectButton)
                buttons.addView(acceptButton)
                val column = LinearLayout(app)
                column.orientation = LinearLayout.VERTICAL
                column.gravity = Gravity.CENTER_HORIZONTAL
                // Every size is given in dp and multiplied by the screen density. For example, 32
                // dp at a density of 3.0 gives 96 px of padding.
                val padding = (32 * density).toInt()
                column.setPadding(padding, padding, padding, padding)
                val avatarSize = (88 * density).toInt()
                column.addView(avatar, LinearLayout.LayoutParams(avatarSize, avatarSize))
                val titleParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                titleParams.topMargin = (18 * density).toInt()
                column.addView(title, titleParams)
                column.addView(subtitle)
                val buttonsParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                buttonsParams.topMargin = (30 * density).toInt()
                column.addView(buttons, buttonsParams)
                root.addView(column, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                // A full-screen translucent overlay window that also shows over the lock screen.
                val windowParams = WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT)
                // Accepting here only dismisses the overlay and opens CallActivity. acceptCall is
                // not called from this listener.
                acceptButton.setOnClickListener {
                    OverlayManager.dismiss()
                    app.startActivity(Intent(app, CallActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
                rejectButton.setOnClickListener {
                    OverlayManager.dismiss()
                    rejectCall()
                }
                // The view and the window manager are handed to OverlayManager so that
                // OverlayManager.dismiss can remove this window later.
                windowManager.addView(root, windowParams)
                OverlayManager.windowManager = windowManager
                root.alpha = 0f
                root.animate().alpha(1f).setDuration(200L).start()
                OverlayManager.overlayView = root
                // 来电结束后自动关闭悬浮窗
                val watcher = object : Runnable {
                    override fun run() {
                        // Checks every second while the call is still INCOMING and closes the
                        // overlay on the first check where it is not.
                        if (callState != CallState.INCOMING) OverlayManager.dismiss()
                        else OverlayManager.handler.postDelayed(this, 1000L)
                    }
                }
                OverlayManager.pendingDismiss = watcher
                OverlayManager.handler.postDelayed(watcher, 1000L)
            } catch (_: Exception) {}
        }
        try {
            // Runs in the background case too, after the notification and overlay. A failure is
            // only logged.
            app.startActivity(intent)
        } catch (e: Exception) { "showIncomingCall: ${e.message}".e() }
    }

    @JvmStatic fun cancelNotification() {
        try {
            // Uses the same notification id as showIncomingCall, and any failure is ignored.
            val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            nm?.cancel(20261119)
        } catch (_: Exception) {}
    }

    /** 拒绝来电 */
    @JvmStatic fun rejectCall() {
        // Only a ringing incoming call can be rejected. A stored token that is null is passed on
        // unchanged. The last argument is 0 here, while the busy rejects in onItemsReplaced pass
        // 1.
        if (callState != CallState.INCOMING) return
        stopRinging()
        val token = prefs.getString("token", null)
        RuntimeSupport.startThread(31, null, RejectReportTask(token, callId, 0))
        runOnMainThread { finishCall("已拒绝") }
    }

    /** 接听来电 */
    @JvmStatic fun acceptCall() {
        // callState stays INCOMING after this returns. It becomes ACTIVE only when ICE connects or
        // the server reports status 2. Without a token the method stops after the UI update and
        // makes no connection.
        if (callState != CallState.INCOMING) return
        stopRinging()
        notifyCallState()
        val token = prefs.getString("token", null) ?: return
        val gid = groupId
        // A group call only reports the accept here. Its connections are made later by
        // connectToParticipants, once onItemsReplaced receives status 2 for this call.
        if (gid > 0) {
            RuntimeSupport.startThread(31, null, UserProfileTask(token, gid, 1))
            return
        }
        RuntimeSupport.startThread(31, null, UserProfileTask(token, 0, 1))
        // For a one-to-one call, the connection is built before the queue is replayed, so a queued
        // offer is applied before the queued candidates. For example, an offer and two candidates
        // are replayed in arrival order: the offer sets the remote description, and then both
        // candidates are added.
        connectPeer()
        if (peerConnection != null) {
            val queued = pendingSignals.toList()
            pendingSignals.clear()
            for ((type, payload) in queued) handleSignal(type, payload)
        }
    }

    @JvmStatic fun connectToParticipants() {
        // Runs only during a live group call and needs a positive stored user id.
        if (!isGroupCall() || callState == CallState.IDLE || callState == CallState.ENDED) return
        val myId = prefs.getInt("user_id", 0)
        if (myId <= 0) return
        for (id in participantIds) {
            // Skips the user's own id, ids of zero or less, and members who already have a
            // connection. Repeated status updates therefore only connect newly listed members.
            if (id == myId || id <= 0 || peerConnections.containsKey(id)) continue
            // The limit uses return rather than continue, so once there are eight connections the
            // remaining ids are not looked at.
            if (peerConnections.size >= 8) return
            val part = createPeer(id)
            val pc = part.peerConnection
            val queuedSignals = part.pendingSignals
            if (pc != null) {
                val queued = queuedSignals.toList()
                queuedSignals.clear()
                for ((type, payload) in queued) handlePeerSignal(part.participantId, type, payload)
            }
            // Only the side with the lower user id sends an offer, so each pair gets exactly one
            // offer. With myId 5 and participants [3, 5, 9], this device offers to 9 and waits for
            // an offer from 3.
            if (id > myId) {
                val offerPc = part.peerConnection
                offerPc?.createOffer(object : SdpObserverAdapter() {
                    override fun onCreateSuccess(desc: SessionDescription?) {
                        desc ?: return
                        offerPc.setLocalDescription(object : SdpObserverAdapter() {
                            override fun onSetSuccess() {
                                sendSignal("offer", desc.description, part.participantId)
                            }
                        }, desc)
                    }
                }, MediaConstraints())
            }
            // Called once for each new member connection.
            notifyRingingListener()
        }
    }

    /**
     * Always returns a ParticipantView. When there is no factory, the call is ended and the
     * returned entry has no connection and is not stored. Otherwise the entry is stored under id,
     * replacing any existing one. Only the local tracks that exist at this moment are added, so
     * setupLocalMedia must already have run for this member to receive media.
     */
    fun createPeer(id: Int): ParticipantView {
        val factory = getPeerConnectionFactory()
        val part = ParticipantView(id)
        if (factory == null) {
            showStatus("通话引擎初始化失败")
            return part
        }
        val observer = object : PeerConnection.Observer {
            override fun onSignalingChange(p0: PeerConnection.SignalingState?) {}
            override fun onIceConnectionChange(p0: PeerConnection.IceConnectionState?) {
                when (p0) {
                    PeerConnection.IceConnectionState.CONNECTED,
                    PeerConnection.IceConnectionState.COMPLETED -> {
                        // Whichever group member connects first makes the whole call active. The
                        // start time is set before posting, so only the first event posts.
                        if (callStartTime == 0L) {
                            callStartTime = System.currentTimeMillis()
                            runOnMainThread {
                                callState = CallState.ACTIVE
                                stopRinging()
                                notifyCallState()
                            }
                        }
                    }
                    else -> {}
                }
            }
            override fun onIceConnectionReceivingChange(p0: Boolean) {}
            override fun onIceGatheringChange(p0: PeerConnection.IceGatheringState?) {}
            // Each candidate is addressed to this member, using the same JSON keys as the
            // one-to-one path.
            override fun onIceCandidate(candidate: IceCandidate?) {
                candidate ?: return
                val content = JSONObject().apply {
                    put("candidate", candidate.sdp)
                    put("sdpMid", candidate.sdpMid)
                    put("sdpMLineIndex", candidate.sdpMLineIndex)
                }.toString()
                sendSignal("candidate", content, id)
            }
            override fun onIceCandidatesRemoved(p0: Array<out IceCandidate>?) {}
            override fun onAddStream(p0: MediaStream?) {}
            override fun onRemoveStream(p0: MediaStream?) {}
            override fun onDataChannel(p0: DataChannel?) {}
            override fun onRenegotiationNeeded() {}
            override fun onAddTrack(receiver: RtpReceiver?, streams: Array<out MediaStream>?) {
                try {
                    // A member's remote video track is not stored in remoteVideoTrack. The UI is
                    // only notified.
                    val video = receiver?.track() ?: return
                    if (video is VideoTrack) {
                        runOnMainThread {
                            notifyCallState()
                        }
                    }
                } catch (e: Exception) { "onAddTrack: ${e.message}".e() }
            }
        }

        // Uses the same ICE servers and Unified Plan semantics as connectPeer.
        val config = PeerConnection.RTCConfiguration(iceServers).apply {
            sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        }
        val connection = factory.createPeerConnection(config, observer)
        part.peerConnection = connection
        peerConnections[id] = part
        localAudioTrack?.let { connection?.addTrack(it, listOf("veyra_call")) }
        localVideoTrack?.let { connection?.addTrack(it, listOf("veyra_call")) }
        return part
    }

    /** 处理服务器下发的通话状态 */
    override fun onItemsReplaced(items: List<*>) {
        @Suppress("UNCHECKED_CAST")
        for (j in items as List<JSONObject>) {
            // The id is read from call_id, then from id, and is 0 when both are missing. An item
            // with only "id": 7 gives 7.
            val id = j.optLong("call_id", j.optLong("id", 0L))
            val status = j.optInt("status", -1)
            val incoming = j.optBoolean("incoming", false)
            val gid = j.optInt("group_id", 0)
            if (gid > 0) {
                // Status 1 with incoming set and a new id is a new call. It is taken only when the
                // session is IDLE. During another live call it is reported as rejected, and while
                // ENDED it is skipped. Comparing with callId keeps a repeated listing of the
                // current call from ringing again.
                if (status == 1 && incoming && id != callId) {
                    if (callState == CallState.IDLE) {
                        groupId = gid
                        groupName = j.optString("group_name", "群聊")
                        callId = id
                        callSessionId = ""
                        videoCall = j.optString("media", "audio") == "video"
                        val array = j.optJSONArray("participants")
                        // Ids of zero or less are dropped, and a missing array gives an empty
                        // list.
                        participantIds = if (array == null) {
                            emptyList()
                        } else {
                            val ids = ArrayList<Int>()
                            for (i in 0 until array.length()) {
                                val pid = array.optInt(i, 0)
                                if (pid > 0) ids.add(pid)
                            }
                            ids
                        }
                        callState = CallState.INCOMING
                        startRinging()
                        showIncomingCall()
                        notifyCallState()
                        continue
                    }
                    if (callState != CallState.ENDED) {
                        val token = prefs.getString("token", null)
                        RuntimeSupport.startThread(31, null, RejectReportTask(token, id, 1))
                    }
                    continue
                }
                // A later update for the current group call replaces participantIds only with a
                // non-empty list, so an update without members keeps the known ones.
                if (id == callId && callState != CallState.IDLE) {
                    val array = j.optJSONArray("participants")
                    if (array != null) {
                        val ids = ArrayList<Int>()
                        for (i in 0 until array.length()) {
                            val pid = array.optInt(i, 0)
                            if (pid > 0) ids.add(pid)
                        }
                        if (ids.isNotEmpty()) participantIds = ids
                    }
                    when (status) {
                        0 -> if (callState != CallState.IDLE) showStatus("通话已结束")
                        2 -> {
                            // Only the first status 2 sets the start time and makes the call
                            // active. connectToParticipants still runs on every status 2, and it
                            // only connects members that have no connection yet.
                            if (callState != CallState.ACTIVE && callStartTime == 0L) {
                                callStartTime = System.currentTimeMillis()
                                callState = CallState.ACTIVE
                                stopRinging()
                                notifyCallState()
                            }
                            connectToParticipants()
                        }
                    }
                }
                continue
            }
            // The peer id is read from caller_id or from_user_id. For an outgoing item it comes
            // from callee_id or to_user_id instead.
            var peerId = j.optInt("caller_id", j.optInt("from_user_id", 0))
            val calleeId = j.optInt("callee_id", j.optInt("to_user_id", 0))
            if (!incoming) peerId = calleeId
            if (status == 1 && incoming && id != callId) {
                if (callState == CallState.IDLE) {
                    callerId = peerId
                    // A missing or empty nickname falls back to the generic user text, and a
                    // missing avatar falls back to an empty string.
                    val nickname = j.optJSONObject("user")?.optString("nickname", "")
                    callerName = if (nickname.isNullOrEmpty()) "用户" else nickname
                    callerAvatar = j.optJSONObject("user")?.optString("avatar", "") ?: ""
                    callId = id
                    callSessionId = ""
                    videoCall = j.optString("media", "audio") == "video"
                    callState = CallState.INCOMING
                    startRinging()
                    showIncomingCall()
                    notifyCallState()
                    continue
                }
                if (callState != CallState.ENDED) {
                    val token = prefs.getString("token", null)
                    RuntimeSupport.startThread(31, null, RejectReportTask(token, id, 1))
                }
                continue
            }
            if (id == callId && callState != CallState.IDLE) {
                when (status) {
                    // A positive duration picks one ended text, and any other duration picks the
                    // other. Statuses 3, 4 and 5 end the call with the rejected, no-answer and
                    // cancelled texts.
                    0 -> showStatus(if (j.optInt("duration", 0) > 0) "通话结束" else "通话已结束")
                    2 -> {
                        if (callState != CallState.ACTIVE && callStartTime == 0L) {
                            callStartTime = System.currentTimeMillis()
                            callState = CallState.ACTIVE
                            stopRinging()
                            notifyCallState()
                        }
                    }
                    3 -> showStatus("对方已拒绝")
                    4 -> showStatus("无应答")
                    5 -> showStatus("已取消")
                }
            }
        }
    }

    /**
     * List changes other than a replace or a set are ignored.
     */
    override fun onItemRemoved(index: Int) {}

    override fun onItemsAdded(items: ArrayList<*>) {}

    override fun onItemMoved(index: Int) {}

    override fun onItemsInserted(items: ArrayList<*>) {}

    override fun onItemsSet(items: List<*>) {
        // Signals are ignored unless a call is live, and items for any other call id are skipped.
        // For a group call, the sender comes from from_user_id, from or sender_id. When all three
        // are missing, 0 is passed, which makes handlePeerSignal use its single-connection
        // fallback.
        if (callState == CallState.IDLE || callState == CallState.ENDED) return
        @Suppress("UNCHECKED_CAST")
        for (j in items as List<JSONObject>) {
            if (j.optLong("call_id", j.optLong("id", 0L)) != callId) continue
            val type = j.optString("type", "")
            val payload = j.optString("payload", "")
            if (groupId > 0) {
                val fromId = j.optInt("from_user_id", j.optInt("from", j.optInt("sender_id", 0)))
                handlePeerSignal(fromId, type, payload)
            } else {
                handleSignal(type, payload)
            }
        }
    }

    /** 在主线程执行 */
    @JvmStatic fun runOnMainThread(block: () -> Unit) {
        // Runs the block inline when already on the main thread, so it completes before the caller
        // goes on. On any other thread the block is posted to mainHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) block()
        else mainHandler.post(block)
    }
    @JvmStatic fun notifyRingingListener() {
        // The listener is read once before posting, so the posted block runs the listener that was
        // set when this was called, even if the field changes before the block runs.
        ringingListener?.let { runOnMainThread { it() } }
    }
    @JvmStatic fun notifyCallState() {
        callStateListener?.let { runOnMainThread { it() } }
    }

    /** Logs this text as an error. */
    private fun String.e() {
        Log.e("CallSession", this)
    }
}
