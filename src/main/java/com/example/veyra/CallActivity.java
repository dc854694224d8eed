/*
 * Drives the full-screen voice and video call screen, taking every call fact from the static
 * fields of CallSession and showing the matching controls, text and video. onCreate reads the
 * intent extras, prepares the WebRTC renderers and registers listeners on CallSession. It then
 * either asks for the microphone permission or goes to startMediaIfReady, which may check the
 * camera permission before placeCall starts an outgoing one-to-one or group invite. updateCallUi
 * switches on the call state's ordinal to show the waiting, incoming, active or ended layout and
 * to start or stop the main-thread timers and the audio visualizer. onDestroy detaches every video
 * sink, releases the renderers, clears the listeners and hangs up a call that is still live.
 */
package com.example.veyra;

import android.content.SharedPreferences;
import android.media.audiofx.Visualizer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lookingpet.www.sl.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import kotlin.concurrent.ThreadsKt;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

import unnamed.AppUtils;
import unnamed.ActivityActionTask2;
import unnamed.CallActivityAction;
import unnamed.CallActivityWindowHelper;
import unnamed.CallControlClickListener;
import unnamed.CallInviteTask;
import unnamed.CallSession;
import unnamed.CallState;
import unnamed.CallTimerTask;
import com.bumptech.glide.RequestBuilder;
import unnamed.Intrinsics;
import unnamed.OverlayManager;
import unnamed.ParticipantView;
import unnamed.PermissionResultCallback;
import unnamed.UserProfileTask;
import unnamed.VisualizerListener;

public final class CallActivity extends AppCompatActivity {

    public static final int initialState = 0;
    public ImageView avatarImg;
    public VoiceWaveView waveView;
    public TextView nameText;
    public TextView statusText;
    public View incomingRow;
    public View activeRow;
    public ImageView muteBtn;
    public ImageView speakerBtn;
    public View avatarWrap;
    /**
     * Runnable posted on the main handler while the call is active, and removed in stopVisualizer,
     * in onDestroy and when the call ends; it is built with this activity and the flag 1.
     */
    public final unnamed.CallTimerTask waveUpdater = new unnamed.CallTimerTask(this, 1);
    public final android.os.Handler handler = new Handler(Looper.getMainLooper());
    public Visualizer visualizer;
    /**
     * Second Runnable on the same handler, built with the flag 0; it is always removed before it
     * is posted again, so at most one copy is queued.
     */
    public final unnamed.CallTimerTask callTicker = new unnamed.CallTimerTask(this, 0);
    public org.webrtc.SurfaceViewRenderer remoteVideo;
    public org.webrtc.SurfaceViewRenderer localVideo;
    /**
     * Each flag records that the matching renderer was added as a sink of the session's video
     * track, so a sink is never added twice and onDestroy removes only sinks that were added.
     */
    public boolean remoteSinkAttached;
    public boolean localSinkAttached;
    /**
     * Set from the "outgoing" extra in onCreate; only when it is true can this screen place a call
     * itself.
     */
    public boolean outgoing;
    public int peerId;
    public String peerName = "";
    public String peerAvatar = "";
    public LinearLayout groupVideoList;
    public View groupVideoScroll;
    public TextView groupInfo;

    public boolean wasVideoShown;
    public final ActivityResultLauncher audioPermissionLauncher;
    public final ActivityResultLauncher cameraPermissionLauncher;
    public final HashMap groupRenderers = new HashMap();

    /**
     * The permission launchers are registered in the constructor, before onCreate runs, because
     * the androidx result API needs registration before the activity starts; callback flag 1
     * answers the microphone request and flag 0 the camera request.
     */
    public CallActivity() {
        this.audioPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new PermissionResultCallback(this, 1));
        this.cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new PermissionResultCallback(this, 0));
    }

    /**
     * 主叫时（单聊有 peerId，群聊有待发起的群）先检查摄像头权限再发起通话，最后刷新界面。
     */
    public final void startMediaIfReady() {
        // An incoming or joined call skips placing and only refreshes the UI.
        if (this.outgoing) {
            boolean hasPeer = this.peerId > 0;
            // placeCall treats a positive mediaState as the id of a group waiting to be called, so
            // either a peer or a pending group is enough to place a call.
            boolean hasGroup = CallSession.mediaState > 0;
            if (hasPeer || hasGroup) {
                // A video call without a granted camera permission returns here without refreshing
                // the UI, and the request goes to the camera launcher's callback instead.
                if (CallSession.videoCall && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0) {
                    this.cameraPermissionLauncher.launch("android.permission.CAMERA");
                    return;
                }

                this.placeCall();
            }
        }

        // Reached after placing a call as well as when nothing was placed, so the screen always
        // reflects the current CallSession state.
        this.updateCallUi();
    }

    /**
     * In video mode the speaker button's description changes to camera flip; only the description
     * changes here.
     */
    public final void updateVideoViews(boolean showVideo) {
        // The same visibility value goes to both renderers, so the remote and local views are
        // always shown or hidden together here.
        int visibility = showVideo ? 0 : 8;
        SurfaceViewRenderer remote = this.remoteVideo;
        if (remote != null) {
            remote.setVisibility(visibility);
        }

        SurfaceViewRenderer local = this.localVideo;
        if (local != null) {
            local.setVisibility(visibility);
        }

        // The avatar is shown again only when video is hidden; when video is shown its visibility
        // is left unchanged here, and the active-state branch of updateCallUi hides it.
        if (!showVideo) {
            View wrap = this.avatarWrap;
            if (wrap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("avatarWrap");
                throw null;
            }

            wrap.setVisibility(View.VISIBLE);
            ImageView speaker = this.speakerBtn;
            if (speaker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("speakerBtn");
                throw null;
            }

            speaker.setContentDescription("免提");
        } else {
            ImageView speaker = this.speakerBtn;
            if (speaker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("speakerBtn");
                throw null;
            }

            speaker.setContentDescription("翻转摄像头");
        }
    }

    public final void stopVisualizer() {
        // The wave updater is removed first so it cannot run again against a visualizer that is
        // being released.
        this.handler.removeCallbacks(this.waveUpdater);

        // Disable and release share one try, so an exception from setEnabled skips release;
        // exceptions are ignored so the rest of the reset still runs.
        try {
            Visualizer current = this.visualizer;
            if (current != null) {
                current.setEnabled(false);
            }

            current = this.visualizer;
            if (current != null) {
                current.release();
            }
        } catch (Exception e) {
        }

        // Cleared in every case, so the next active state in updateCallUi creates a fresh
        // Visualizer.
        this.visualizer = null;
        VoiceWaveView wave = this.waveView;
        if (wave != null) {
            wave.idle = false;
            wave.animating = false;
            wave.level = 0.0F;
            wave.lastTouchMillis = 0L;

            // Clears all 60 smoothed and peak bar heights so the view draws a flat wave after
            // invalidate.
            for (int i = 0; i < 60; ++i) {
                wave.smoothedHeights[i] = 0.0F;
                wave.peakHeights[i] = 0.0F;
            }

            wave.invalidate();
        }
    }

    @Override
    public final void onBackPressed() {
        // Backing out of a live call (outgoing, incoming or active) hangs it up before the default
        // back handling closes the screen.
        if (CallSession.callState == CallState.OUTGOING || CallSession.callState == CallState.INCOMING || CallSession.callState == CallState.ACTIVE) {
            CallSession.hangup();
        }

        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_call);
        // API level 27 and up use the helper calls; older versions add window flags directly.
        if (Build.VERSION.SDK_INT >= 27) {
            CallActivityWindowHelper.showWhenLocked(this);
            CallActivityWindowHelper.turnScreenOn(this);
        } else {
            this.getWindow().addFlags(2621440);
        }

        // Opening the call screen removes the call notification and any overlay; onResume repeats
        // the notification cancel each time the screen returns.
        CallSession.cancelNotification();
        OverlayManager.dismiss();
        this.avatarImg = (ImageView) this.findViewById(R.id.callAvatar);
        this.waveView = (VoiceWaveView) this.findViewById(R.id.callWave);
        this.nameText = (TextView) this.findViewById(R.id.callName);
        this.statusText = (TextView) this.findViewById(R.id.callStatus);
        this.incomingRow = this.findViewById(R.id.callIncomingRow);
        this.activeRow = this.findViewById(R.id.callActiveRow);
        this.muteBtn = (ImageView) this.findViewById(R.id.callMuteBtn);
        this.speakerBtn = (ImageView) this.findViewById(R.id.callSpeakerBtn);
        this.avatarWrap = this.findViewById(R.id.callAvatarWrap);
        this.remoteVideo = (SurfaceViewRenderer) this.findViewById(R.id.callRemoteVideo);
        this.localVideo = (SurfaceViewRenderer) this.findViewById(R.id.callLocalVideo);
        // Missing extras fall back to false, peer id 0, the name "用户" and an empty avatar; peer id
        // 0 means no one-to-one peer for startMediaIfReady.
        this.outgoing = this.getIntent().getBooleanExtra("outgoing", false);
        this.peerId = this.getIntent().getIntExtra("peer_id", 0);
        String extra = this.getIntent().getStringExtra("peer_name");
        if (extra == null) {
            extra = "用户";
        }

        this.peerName = extra;
        extra = this.getIntent().getStringExtra("peer_avatar");
        if (extra == null) {
            extra = "";
        }

        this.peerAvatar = extra;
        if (this.outgoing) {
            boolean video = this.getIntent().getBooleanExtra("video", false);
            // The video extra overwrites the session only while it is idle, so reopening the
            // screen during a live call keeps the session's current video mode.
            if (CallSession.callState == CallState.IDLE) {
                CallSession.videoCall = video;
            }
        }

        this.groupVideoList = (LinearLayout) this.findViewById(R.id.callGroupVideoList);
        this.groupVideoScroll = this.findViewById(R.id.callGroupVideoScroll);
        this.groupInfo = (TextView) this.findViewById(R.id.callGroupInfo);
        if (CallSession.videoCall) {
            // Renderers are initialised with the shared EGL context from CallSession before any
            // track is attached; group video initialises only the local renderer because the
            // full-screen remote view stays hidden.
            if (CallSession.isGroupCall()) {
                // 群视频：全屏 remoteVideo 不显示，只显示本地视频，成员视频之后动态加到 groupVideoList
                this.updateVideoViews(false);
                // updateVideoViews(false) hid both renderers and set the speaker text to "免提", so
                // the local preview is shown again here and the camera-flip text is restored
                // below.
                org.webrtc.SurfaceViewRenderer renderer = this.localVideo;
                if (renderer != null) {
                    renderer.setVisibility(View.VISIBLE);
                }

                renderer = this.localVideo;
                if (renderer != null) {
                    renderer.init(CallSession.getEglBase().getEglBaseContext(), null);
                }

                renderer = this.localVideo;
                if (renderer != null) {
                    // setZOrderMediaOverlay places the small local preview surface above the
                    // full-screen remote surface.
                    renderer.setZOrderMediaOverlay(true);
                }

                renderer = this.localVideo;
                if (renderer != null) {
                    renderer.setMirror(true);
                }

                ImageView speaker = this.speakerBtn;
                if (speaker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("speakerBtn");
                    throw null;
                }

                speaker.setContentDescription("翻转摄像头");
            } else {
                // One-to-one video shows both renderers and initialises both, so updateCallUi can
                // attach tracks once the call is active.
                this.updateVideoViews(true);
                org.webrtc.SurfaceViewRenderer renderer = this.remoteVideo;
                if (renderer != null) {
                    renderer.init(CallSession.getEglBase().getEglBaseContext(), null);
                }

                renderer = this.localVideo;
                if (renderer != null) {
                    renderer.init(CallSession.getEglBase().getEglBaseContext(), null);
                }

                renderer = this.localVideo;
                if (renderer != null) {
                    renderer.setZOrderMediaOverlay(true);
                }

                renderer = this.localVideo;
                if (renderer != null) {
                    renderer.setMirror(true);
                }
            }
        }

        // Both listeners are static fields on CallSession, so only the latest CallActivity
        // receives state and ringing updates; onDestroy sets them back to null.
        CallSession.ringingListener = new CallActivityAction(this, 1);
        CallSession.callStateListener = new CallActivityAction(this, 0);
        // Each control button shares one listener class, told apart by the index: 0 accept, 1
        // reject, 2 hang up, 3 mute, 4 speaker.
        this.findViewById(R.id.callAcceptBtn).setOnClickListener(new CallControlClickListener(this, 0));
        this.findViewById(R.id.callRejectBtn).setOnClickListener(new CallControlClickListener(this, 1));
        this.findViewById(R.id.callHangupBtn).setOnClickListener(new CallControlClickListener(this, 2));
        ImageView button = this.muteBtn;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("muteBtn");
            throw null;
        }

        button.setOnClickListener(new CallControlClickListener(this, 3));
        button = this.speakerBtn;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("speakerBtn");
            throw null;
        }

        button.setOnClickListener(new CallControlClickListener(this, 4));
        // With the microphone granted, an outgoing call that has a peer or a pending group goes
        // through startMediaIfReady, and every other case only refreshes the UI.
        int audioPermission = ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO");
        if (audioPermission == 0) {
            if (this.outgoing && (this.peerId > 0 || CallSession.mediaState > 0)) {
                this.startMediaIfReady();
            } else {
                this.updateCallUi();
            }
        } else {
            // Without the microphone the request is launched first, and an outgoing call that is
            // still idle skips the UI refresh here.
            this.audioPermissionLauncher.launch("android.permission.RECORD_AUDIO");
            if (!this.outgoing || CallSession.callState != CallState.IDLE) {
                this.updateCallUi();
            }
        }
        // Profile refetch is only for one-to-one calls: a positive callerId with an empty avatar,
        // an empty name or the placeholder "用户" starts a background UserProfileTask, and only when
        // a token is stored.
        if (CallSession.groupId <= 0) {
            int callerId = CallSession.callerId;
            // 单聊资料不全时重新拉取对方资料
            if (callerId > 0 && (CallSession.callerAvatar.length() <= 0 || CallSession.callerName.length() <= 0
                    || Intrinsics.areEqual(CallSession.callerName, "用户"))) {
                // placeCall can run earlier in this method and copy the placeholder peer name into
                // CallSession, so an outgoing call with no name extra can reach this refetch.
                SharedPreferences prefs = AppUtils.prefs;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }

                String authToken = prefs.getString("token", null);
                if (authToken != null) {
                    ThreadsKt.thread(true, false, null, null, -1, new UserProfileTask(callerId, authToken));
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Timers and the visualizer stop first so no posted task runs against views that are about
        // to be released.
        this.handler.removeCallbacks(this.callTicker);
        this.stopVisualizer();
        VideoTrack track = CallSession.remoteVideoTrack;
        // Sinks are removed before the renderers are released, and only when the matching flag
        // shows they were added.
        if (track != null && this.remoteSinkAttached) {
            track.removeSink(this.remoteVideo);
        }

        track = CallSession.localVideoTrack;
        if (track != null && this.localSinkAttached) {
            track.removeSink(this.localVideo);
        }

        SurfaceViewRenderer renderer;
        // Each release has its own try so a failure on the remote renderer does not stop the local
        // one from being released.
        try {
            renderer = this.remoteVideo;
            if (renderer != null) {
                renderer.release();
            }
        } catch (Exception e) {
        }

        try {
            renderer = this.localVideo;
            if (renderer != null) {
                renderer.release();
            }
        } catch (Exception e) {
        }

        // Nulling the fields makes later null checks in updateVideoViews and updateCallUi skip the
        // released renderers.
        this.remoteVideo = null;
        this.localVideo = null;
        // Group sinks are detached from the participants' tracks before those renderers are
        // released and the map is emptied.
        this.detachGroupRenderers();
        for (Object value : this.groupRenderers.values()) {
            try {
                ((SurfaceViewRenderer) value).release();
            } catch (Exception e) {
            }
        }

        this.groupRenderers.clear();
        LinearLayout list = this.groupVideoList;
        if (list != null) {
            list.removeAllViews();
        }

        // The listeners are cleared before any hangup below, so later state updates no longer
        // point at this destroyed activity.
        CallSession.callStateListener = null;
        if (CallSession.ringingListener != null) {
            CallSession.ringingListener = null;
        }

        // Leaving the screen in any live state ends the call, just as the back button does.
        if (CallSession.callState == CallState.ACTIVE || CallSession.callState == CallState.OUTGOING || CallSession.callState == CallState.INCOMING) {
            CallSession.hangup();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        CallSession.cancelNotification();
    }

    public final void placeCall() {
        // A positive mediaState selects a group call to the pending group; otherwise a one-to-one
        // call goes to peerId. Both paths need an idle session and a stored token.
        int pendingGroupId = CallSession.mediaState;
        boolean started = true;
        if (pendingGroupId > 0) {
            String groupName = CallSession.pendingText;
            boolean videoCall = CallSession.videoCall;
            Intrinsics.checkNotNullParameter(groupName, "gname");
            // For example, mediaState 12, pendingText "Team" and an idle session with a token give
            // groupId 12, groupName "Team", state OUTGOING, and a background invite to 12.
            if (CallSession.callState == CallState.IDLE) {
                SharedPreferences prefs = AppUtils.prefs;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }

                String authToken = prefs.getString("token", null);
                if (authToken != null) {
                    CallSession.groupId = pendingGroupId;
                    CallSession.groupName = groupName;
                    CallSession.callSessionId = "";
                    CallSession.videoCall = videoCall;
                    CallSession.callState = CallState.OUTGOING;
                    CallSession.notifyCallState();
                    // The session moves to OUTGOING and listeners are notified before the invite
                    // thread starts, so the UI shows the waiting state while the request runs.
                    ThreadsKt.thread(true, false, null, null, -1, new CallInviteTask(pendingGroupId, 0, authToken, videoCall));
                } else {
                    started = false;
                }
            } else {
                started = false;
            }

            // The pending group is cleared only after a successful start, so a failed attempt
            // keeps mediaState and pendingText.
            if (started) {
                CallSession.mediaState = 0;
                CallSession.pendingText = "";
            }
        } else {
            // The one-to-one branch copies this screen's peer id, name and avatar into the
            // session's caller fields, which updateCallUi then reads for the name and avatar.
            int targetId = this.peerId;
            String targetName = this.peerName;
            String targetAvatar = this.peerAvatar;
            boolean videoCall = CallSession.videoCall;
            Intrinsics.checkNotNullParameter(targetName, "name");
            Intrinsics.checkNotNullParameter(targetAvatar, "avatar");
            if (CallSession.callState == CallState.IDLE) {
                SharedPreferences prefs = AppUtils.prefs;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }

                String authToken = prefs.getString("token", null);
                if (authToken != null) {
                    CallSession.callerId = targetId;
                    CallSession.callerName = targetName;
                    CallSession.callerAvatar = targetAvatar;
                    CallSession.callSessionId = "";
                    CallSession.videoCall = videoCall;
                    CallSession.callState = CallState.OUTGOING;
                    CallSession.notifyCallState();
                    // The second CallInviteTask argument is 1 here and 0 in the group branch.
                    ThreadsKt.thread(true, false, null, null, -1, new CallInviteTask(targetId, 1, authToken, videoCall));
                } else {
                    started = false;
                }
            } else {
                started = false;
            }
        }

        // Any failed start, whether the session was not idle or no token was stored, shows a short
        // toast and closes the screen.
        if (!started) {
            Toast.makeText(this, "当前无法发起通话", Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }

    private void detachGroupRenderers() {
        // Keys of groupRenderers are member ids, which are also the keys of
        // CallSession.peerConnections; a member with no entry or no video track is skipped.
        for (Object key : this.groupRenderers.keySet()) {
            ParticipantView view = CallSession.peerConnections.get(key);
            if (view != null && view.videoTrack != null) {
                try {
                    // Errors are ignored so one failed removal does not stop the others.
                    view.videoTrack.removeSink((SurfaceViewRenderer) this.groupRenderers.get(key));
                } catch (Exception e) {
                }
            }
        }
    }

    public final void buildGroupVideoViews() {
        LinearLayout list = this.groupVideoList;
        if (list != null) {
            // Built only for an active group video call; in any other case the list is left as it
            // is.
            if (CallSession.isGroupCall() && CallSession.videoCall && CallSession.callState == CallState.ACTIVE) {
                float density = getResources().getDisplayMetrics().density;
                // Every rebuild tears down all tiles first: sinks are removed, renderers released,
                // the map and the list emptied, then one tile per current peer connection is
                // created.
                this.detachGroupRenderers();
                for (Object value : this.groupRenderers.values()) {
                    try {
                        ((SurfaceViewRenderer) value).release();
                    } catch (Exception e) {
                    }
                }

                this.groupRenderers.clear();
                list.removeAllViews();
                for (Map.Entry entry : CallSession.peerConnections.entrySet()) {
                    int memberId = ((Number) entry.getKey()).intValue();
                    ParticipantView participantView = (ParticipantView) entry.getValue();
                    FrameLayout tile = new FrameLayout(this);
                    // Sizes are scaled by density; at density 2.0 a tile is full width and 560 px
                    // high with a 4 px bottom margin, and the name label gets 16 px bottom and 20
                    // px start margins.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, (int) (280 * density));
                    lp.bottomMargin = (int) (2 * density);
                    tile.setLayoutParams(lp);
                    tile.setBackgroundColor(-15461356);
                    SurfaceViewRenderer renderer = new SurfaceViewRenderer(this);
                    renderer.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                    // Each new renderer is initialised with the shared EGL context before the
                    // member's track is added as its sink.
                    renderer.init(CallSession.getEglBase().getEglBaseContext(), null);
                    // 把成员的视频轨道绑到渲染器
                    VideoTrack videoTrack = participantView.videoTrack;
                    if (videoTrack != null) {
                        videoTrack.addSink(renderer);
                    }

                    tile.addView(renderer);
                    TextView nameTv = new TextView(this);
                    FrameLayout.LayoutParams lpName = new FrameLayout.LayoutParams(-2, -2, 8388691);
                    lpName.bottomMargin = (int) (8 * density);
                    lpName.setMarginStart((int) (10 * density));
                    nameTv.setLayoutParams(lpName);
                    // The label shows the numeric member id, for example "成员 7" for member 7.
                    nameTv.setText("成员 " + memberId);
                    nameTv.setTextSize(12.0F);
                    nameTv.setTextColor(-1);
                    nameTv.setShadowLayer(4.0F, 0.0F, 1.0F, Integer.MIN_VALUE);
                    tile.addView(nameTv);
                    list.addView(tile);

                    // Stored by member id so detachGroupRenderers and onDestroy can find and
                    // release this renderer later.
                    this.groupRenderers.put(memberId, renderer);
                }

                // The local preview is attached only once; if the local track is still null the
                // flag stays false and a later rebuild tries again.
                if (!this.localSinkAttached) {
                    VideoTrack localTrack = CallSession.localVideoTrack;
                    if (localTrack != null) {
                        SurfaceViewRenderer local = this.localVideo;
                        if (local != null) {
                            localTrack.addSink(local);
                            this.localSinkAttached = true;
                        }
                    }
                }
            }
        }
    }

    public final void updateCallUi() {
        // Group calls show the group name, or "群聊" when it is empty, plus a participant count;
        // one-to-one calls show the caller name, or "用户", and hide the group info line.
        if (CallSession.isGroupCall()) {
            TextView name = this.nameText;
            if (name == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nameText");
                throw null;
            }

            String groupName = CallSession.groupName;
            name.setText(groupName.length() == 0 ? "群聊" : groupName);
            TextView info = this.groupInfo;
            if (info != null) {
                info.setVisibility(View.VISIBLE);
            }

            info = this.groupInfo;
            if (info != null) {
                // The count is the size of participantIds, for example three ids give "3 人参与".
                info.setText(((List) CallSession.participantIds).size() + " 人参与");
            }
        } else {
            TextView name = this.nameText;
            if (name == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nameText");
                throw null;
            }

            String callerName = CallSession.callerName;
            name.setText(callerName.length() == 0 ? "用户" : callerName);
            TextView info = this.groupInfo;
            if (info != null) {
                info.setVisibility(View.GONE);
            }

            // The avatar is loaded with a circle crop only when a URL is set, so an empty avatar
            // leaves the image view unchanged.
            if (CallSession.callerAvatar.length() > 0) {
                RequestBuilder request = (RequestBuilder) com.bumptech.glide.Glide.with(this)
                        .load(CallSession.callerAvatar)
                        .circleCrop();
                ImageView avatar = this.avatarImg;
                if (avatar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("avatarImg");
                    throw null;
                }

                request.into(avatar);
            }
        }

        View incoming;
        View active;
        TextView status;
        // The layout follows the call state's ordinal, 0 to 4; any other ordinal throws.
        switch (CallSession.callState.ordinal()) {
            // Ordinal 0 stops the call timer and closes the screen, unless it is already
            // finishing.
            case 0:
                this.handler.removeCallbacks(this.callTicker);
                if (!this.isFinishing()) {
                    this.finish();
                }
                break;

            // Ordinal 1 shows the active controls with waiting text chosen from group or
            // one-to-one and video or voice, and stops the call timer.
            case 1:
                incoming = this.incomingRow;
                if (incoming == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("incomingRow");
                    throw null;
                }
                incoming.setVisibility(View.GONE);

                active = this.activeRow;
                if (active == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activeRow");
                    throw null;
                }
                active.setVisibility(View.VISIBLE);

                status = this.statusText;
                if (status == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusText");
                    throw null;
                }

                String waiting;
                if (CallSession.isGroupCall() && CallSession.videoCall) {
                    waiting = "正在等待成员加入视频通话…";
                } else if (CallSession.isGroupCall()) {
                    waiting = "正在等待成员加入…";
                } else if (CallSession.videoCall) {
                    waiting = "正在等待对方接受视频邀请…";
                } else {
                    waiting = "正在等待对方接受…";
                }
                status.setText(waiting);
                this.handler.removeCallbacks(this.callTicker);
                break;

            // Ordinal 2 shows only the accept and reject row, with invite text chosen from group
            // or one-to-one and video or voice.
            case 2:
                incoming = this.incomingRow;
                if (incoming == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("incomingRow");
                    throw null;
                }
                incoming.setVisibility(View.VISIBLE);

                active = this.activeRow;
                if (active == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activeRow");
                    throw null;
                }
                active.setVisibility(View.GONE);

                status = this.statusText;
                if (status == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusText");
                    throw null;
                }

                String invite;
                if (CallSession.isGroupCall()) {
                    invite = CallSession.videoCall ? "邀请你加入群视频通话" : "邀请你加入群语音通话";
                } else {
                    invite = CallSession.videoCall ? "邀请你视频通话" : "邀请你语音通话";
                }
                status.setText(invite);
                break;

            // Ordinal 3 shows the active controls and starts the call timer, the visualizer and
            // the video views.
            case 3:
                incoming = this.incomingRow;
                if (incoming == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("incomingRow");
                    throw null;
                }
                incoming.setVisibility(View.GONE);

                active = this.activeRow;
                if (active == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activeRow");
                    throw null;
                }
                active.setVisibility(View.VISIBLE);

                // Remove then post keeps a single pending copy of the ticker even when this state
                // is entered many times.
                this.handler.removeCallbacks(this.callTicker);
                this.handler.post(this.callTicker);
                // The visualizer is created only once per active period; stopVisualizer clears the
                // field so a later active state creates a new one.
                if (this.visualizer == null) {
                    try {
                        Visualizer v = new Visualizer(0);

                        // The capture size is the platform maximum capped at 256: a maximum of
                        // 1024 gives 256, and a maximum of 128 gives 128.
                        int[] range = Visualizer.getCaptureSizeRange();
                        int size = Math.min(range[1], 256);
                        v.setCaptureSize(size);
                        // Waveform and FFT capture are both requested at half the maximum capture
                        // rate.
                        v.setDataCaptureListener(new VisualizerListener(this), Visualizer.getMaxCaptureRate() / 2, true, true);
                        v.setEnabled(true);
                        this.visualizer = v;
                        VoiceWaveView wave = this.waveView;
                        if (wave == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("waveView");
                            throw null;
                        }
                        // If creating or starting the visualizer throws, the exception is
                        // swallowed, the field stays null and a later active state tries again.
                        wave.setIdle(true);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }

                // The wave updater is posted even when no visualizer could be created.
                this.handler.removeCallbacks(this.waveUpdater);
                this.handler.post(this.waveUpdater);
                // Group video hides the avatar, shows the tile list and rebuilds the tiles each
                // time this state is shown; group voice keeps the avatar.
                if (CallSession.isGroupCall()) {
                    if (CallSession.videoCall) {
                        View wrap = this.avatarWrap;
                        if (wrap == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("avatarWrap");
                            throw null;
                        }

                        wrap.setVisibility(View.GONE);
                        View scroll = this.groupVideoScroll;
                        if (scroll != null) {
                            scroll.setVisibility(View.VISIBLE);
                        }

                        this.buildGroupVideoViews();
                    }
                } else if (CallSession.videoCall) {
                    View wrap = this.avatarWrap;
                    if (wrap == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("avatarWrap");
                        throw null;
                    }

                    wrap.setVisibility(View.GONE);
                    SurfaceViewRenderer remote = this.remoteVideo;
                    if (remote != null) {
                        SurfaceViewRenderer local = this.localVideo;
                        if (local != null) {
                            if (!this.remoteSinkAttached) {
                                VideoTrack remoteTrack = CallSession.remoteVideoTrack;
                                if (remoteTrack != null) {
                                    remoteTrack.addSink(remote);
                                    this.remoteSinkAttached = true;
                                }
                            }

                            if (!this.localSinkAttached) {
                                VideoTrack localTrack = CallSession.localVideoTrack;
                                if (localTrack != null) {
                                    localTrack.addSink(local);
                                    this.localSinkAttached = true;
                                }
                            }
                        }
                    }
                }
                break;

            // Ordinal 4 hides both control rows and shows callSessionId when it is not empty,
            // otherwise "通话已结束".
            case 4:
                incoming = this.incomingRow;
                if (incoming == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("incomingRow");
                    throw null;
                }
                incoming.setVisibility(View.GONE);

                active = this.activeRow;
                if (active == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activeRow");
                    throw null;
                }
                active.setVisibility(View.GONE);

                status = this.statusText;
                if (status == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusText");
                    throw null;
                }
                String endText = CallSession.callSessionId;
                status.setText(endText.length() == 0 ? "通话已结束" : endText);

                // stopVisualizer also removes the wave updater; the removal below repeats it
                // alongside the call timer.
                this.stopVisualizer();
                this.handler.removeCallbacks(this.callTicker);
                this.handler.removeCallbacks(this.waveUpdater);
                // Timers stop at once, and the finish is posted after 1500 ms so the end text
                // stays visible for a moment.
                this.handler.postDelayed(new ActivityActionTask2(this, 0), 1500L);
                break;

            // Reached only for an ordinal outside 0 to 4.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
