package com.example.veyra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lookingpet.www.sl.R;

import java.time.Duration;
import java.time.Instant;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import stubserver.StubServer;
import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.CallSession;
import unnamed.CallState;
import unnamed.MessageSync;
import unnamed.SdpObserverAdapter;
import unnamed.VeyraApi;

/**
 * The call jobs. CallSession is one per process, so the app plays one user and the other side is
 * played through the server's HTTP API with a stand-in peer connection of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CallJobsTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        MessageSync.running = false;
        MessageSync.retryScheduled = false;
        MessageSync.lastChatAfterId = 0;
        MessageSync.listeners.clear();
        // CallSession is one object for the whole run: a call left by an earlier test is ended.
        CallSession.finishCall("");
        CallSession.callState = CallState.IDLE;
        CallSession.callId = 0L;
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        MessageSync.running = false;
        server.stop();
    }

    @Test
    public void voiceCallFromChatConnectsAndEndsForBoth() throws Exception {
        JSONObject alice = TestServer.register("alicec"), bob = TestServer.register("bobc");
        Peer bobPeer = new Peer(bob);
        follow(alice, bob);
        follow(bob, alice);
        // Alice calls Bob from the chat's plus sheet.
        AppUtils.saveSession(alice);
        MessageSync.start2(0, alice.getString("token"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra("user_id", bobPeer.id).putExtra("nickname", "bobc")).setup().get();
        chat.findViewById(R.id.chatPlusBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.plusVoiceCall).performClick();
        Intent[] open = new Intent[1];
        waitFor(() -> (open[0] = shadowOf(chat).getNextStartedActivity()) != null);
        assertEquals(bobPeer.id, open[0].getIntExtra("peer_id", 0));
        CallActivity call = Robolectric.buildActivity(CallActivity.class, open[0]).setup().get();
        assertEquals("正在等待对方接受…", call.statusText.getText().toString());

        // Bob's sync shows the ringing call and Alice's offer; he accepts and answers.
        waitFor(() -> bobPeer.sync().optJSONArray("calls").length() > 0 && bobPeer.pc != null);
        JSONObject ringing = bobPeer.last.getJSONArray("calls").getJSONObject(0);
        assertEquals(1, ringing.getInt("status"));
        assertTrue(ringing.getBoolean("incoming"));
        assertTrue(VeyraApi.respondCall(bobPeer.callId, "accept", bobPeer.token).isSuccess());

        // Answer and candidates pass through the server: both connect and Alice's screen is active.
        waitFor(() -> bobPeer.sync() != null && bobPeer.ice == PeerConnection.IceConnectionState.CONNECTED
                && CallSession.callState == CallState.ACTIVE && call.activeRow.getVisibility() == View.VISIBLE);
        assertTrue(call.statusText.getText().toString().matches("\\d\\d:\\d\\d"));

        // Alice hangs up: the server ends the call for Bob and her screen closes.
        call.findViewById(R.id.callHangupBtn).performClick();
        waitFor(() -> bobPeer.sync().optJSONArray("calls").optJSONObject(0).optInt("status") == 0
                && CallSession.callState == CallState.IDLE);
        assertTrue(call.isFinishing());
    }

    @Test
    public void incomingCallIsAcceptedOnTheCallScreenAndEndsWhenTheCallerHangsUp() throws Exception {
        JSONObject alice = TestServer.register("alicei"), bob = TestServer.register("bobi");
        Peer alicePeer = new Peer(alice);
        CallActivity call = ringingCallScreen(alicePeer, bob);
        assertEquals("alicei", call.nameText.getText().toString());
        assertEquals("邀请你语音通话", call.statusText.getText().toString());
        assertEquals(View.VISIBLE, call.incomingRow.getVisibility());

        // Bob accepts: his answer and candidates reach Alice, and both are connected.
        call.findViewById(R.id.callAcceptBtn).performClick();
        // The accept request runs beside the answer and candidates: wait for the server's status 2 as well.
        waitFor(() -> alicePeer.sync().optJSONArray("calls").optJSONObject(0).optInt("status") == 2
                && alicePeer.ice == PeerConnection.IceConnectionState.CONNECTED
                && CallSession.callState == CallState.ACTIVE && call.activeRow.getVisibility() == View.VISIBLE);
        assertEquals(2, alicePeer.last.getJSONArray("calls").getJSONObject(0).getInt("status"));

        // After a second Alice hangs up; Bob's sync ends the call and closes his screen.
        Thread.sleep(1100);
        VeyraApi.postJson("/api/chat/call/end", alicePeer.token, new JSONObject().put("call_id", alicePeer.callId));
        waitFor(() -> CallSession.callState == CallState.ENDED);
        assertEquals("通话结束", call.statusText.getText().toString());
        waitFor(() -> CallSession.callState == CallState.IDLE && call.isFinishing());
    }

    @Test
    public void unansweredIncomingCallEndsAfter59Seconds() throws Exception {
        JSONObject alice = TestServer.register("alicen"), bob = TestServer.register("bobn");
        CallActivity call = ringingCallScreen(new Peer(alice), bob);

        // Bob never answers: 59 s after the ringing started his side ends with no answer.
        endsWithNoAnswerAfter59Seconds(call, CallState.INCOMING);
    }

    @Test
    public void unansweredOutgoingCallEndsAfter59Seconds() throws Exception {
        JSONObject alice = TestServer.register("aliceu"), bob = TestServer.register("bobu");
        AppUtils.saveSession(alice);
        MessageSync.start2(0, alice.getString("token"));
        CallActivity call = Robolectric.buildActivity(CallActivity.class, new Intent().putExtra("outgoing", true)
                .putExtra("peer_id", bob.getJSONObject("user").getInt("id")).putExtra("peer_name", "bobu")).setup().get();
        waitFor(() -> CallSession.callId > 0);

        // Bob never answers and the server says nothing: 59 s after the invite Alice's side ends with no answer.
        endsWithNoAnswerAfter59Seconds(call, CallState.OUTGOING);

        // A group call that no member joins ends the same way.
        int groupId = VeyraApi.postJson("/api/groups", alice.getString("token"), new JSONObject().put("name", "quiet")).data.getInt("id");
        GroupChatActivity group = Robolectric.buildActivity(GroupChatActivity.class, new Intent()
                .putExtra("group_id", groupId).putExtra("group_name", "quiet")).setup().get();
        group.startCall(false);
        CallActivity groupCall = Robolectric.buildActivity(CallActivity.class, shadowOf(group).getNextStartedActivity()).setup().get();
        waitFor(() -> CallSession.callId > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("无应答", groupCall.statusText.getText().toString());
    }

    @Test
    public void incomingCallInTheBackgroundPostsAFullScreenNotification() throws Exception {
        JSONObject alice = TestServer.register("aliceh"), bob = TestServer.register("bobh");
        Peer alicePeer = new Peer(alice);
        AppUtils.saveSession(bob);
        MessageSync.start2(0, bob.getString("token"));

        // No screen is resumed: the ringing call posts a full-screen call notification.
        alicePeer.call(bob.getJSONObject("user").getInt("id"));
        waitFor(() -> CallSession.callState == CallState.INCOMING);
        assertNull(VeyraApp.instance.currentActivity);
        ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification note = notes.getNotification(20261119);
        assertEquals(Notification.CATEGORY_CALL, note.category);
        assertEquals("aliceh", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent full = shadowOf(note.fullScreenIntent).getSavedIntent();
        assertEquals(CallActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(CallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The notification opens the call screen for Alice's call; rejecting it there removes the notification.
        CallActivity call = Robolectric.buildActivity(CallActivity.class, full).setup().get();
        assertEquals("aliceh", call.nameText.getText().toString());
        assertEquals(View.VISIBLE, call.incomingRow.getVisibility());
        call.findViewById(R.id.callRejectBtn).performClick();
        waitFor(() -> alicePeer.sync().optJSONArray("calls").optJSONObject(0).optInt("status") == 3);
        assertNull(notes.getNotification(20261119));
    }

    @Test
    public void rejectedCallEndsOnTheCallersScreen() throws Exception {
        JSONObject alice = TestServer.register("alicer"), bob = TestServer.register("bobr");
        Peer bobPeer = new Peer(bob);
        AppUtils.saveSession(alice);
        MessageSync.start2(0, alice.getString("token"));
        // The microphone is not granted yet: the screen asks and waits, and places the call once it is.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        CallActivity call = Robolectric.buildActivity(CallActivity.class, new Intent().putExtra("outgoing", true)
                .putExtra("peer_id", bobPeer.id).putExtra("peer_name", "bobr")).setup().get();
        assertFalse(call.isFinishing());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        call.onRequestPermissionsResult(shadowOf(call).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{0});
        waitFor(() -> bobPeer.sync().optJSONArray("calls").length() > 0);

        assertTrue(VeyraApi.respondCall(bobPeer.callId, "reject", bobPeer.token).isSuccess());
        waitFor(() -> CallSession.callState == CallState.ENDED);
        assertEquals("对方已拒绝", call.statusText.getText().toString());
        waitFor(() -> CallSession.callState == CallState.IDLE && call.isFinishing());
    }

    @Test
    public void busyCalleeRejectsASecondCall() throws Exception {
        JSONObject alice = TestServer.register("aliceb"), bob = TestServer.register("bobb"), carol = TestServer.register("carolb");
        Peer alicePeer = new Peer(alice), carolPeer = new Peer(carol);
        int bobId = bob.getJSONObject("user").getInt("id");
        AppUtils.saveSession(bob);
        MessageSync.start2(0, bob.getString("token"));
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        alicePeer.call(bobId);
        waitFor(() -> CallSession.callState == CallState.INCOMING);

        // While Alice's call rings, Carol's call is answered busy and ends for her.
        carolPeer.call(bobId);
        waitFor(() -> carolPeer.sync().optJSONArray("calls").optJSONObject(0).optInt("status") == 3);
        assertEquals(alicePeer.callId, CallSession.callId);
        assertEquals(CallState.INCOMING, CallSession.callState);
    }

    @Test
    public void groupCallConnectsTheMembersThatJoin() throws Exception {
        JSONObject alice = TestServer.register("aliceg"), bob = TestServer.register("bobg");
        Peer bobPeer = new Peer(bob);
        int groupId = VeyraApi.postJson("/api/groups", alice.getString("token"), new JSONObject().put("name", "callers")).data.getInt("id");
        VeyraApi.postJson("/api/groups/" + groupId + "/join", bobPeer.token, new JSONObject());
        AppUtils.saveSession(alice);
        MessageSync.start2(0, alice.getString("token"));
        GroupChatActivity group = Robolectric.buildActivity(GroupChatActivity.class, new Intent()
                .putExtra("group_id", groupId).putExtra("group_name", "callers")).setup().get();
        group.startCall(false);
        CallActivity call = Robolectric.buildActivity(CallActivity.class, shadowOf(group).getNextStartedActivity()).setup().get();
        assertEquals("正在等待成员加入…", call.statusText.getText().toString());

        // Bob sees the group call ringing and joins; Alice connects to him through the server.
        waitFor(() -> bobPeer.sync().optJSONArray("calls").length() > 0);
        assertEquals(groupId, bobPeer.last.getJSONArray("calls").getJSONObject(0).getInt("group_id"));
        assertTrue(VeyraApi.respondCall(bobPeer.callId, "accept", bobPeer.token).isSuccess());
        waitFor(() -> bobPeer.sync() != null && bobPeer.ice == PeerConnection.IceConnectionState.CONNECTED
                && CallSession.callState == CallState.ACTIVE && CallSession.peerConnections.containsKey(bobPeer.id));
        assertEquals("2 人参与", call.groupInfo.getText().toString());

        // Bob leaves, fewer than two stay, and the call ends for Alice.
        VeyraApi.postJson("/api/chat/call/end", bobPeer.token, new JSONObject().put("call_id", bobPeer.callId));
        waitFor(() -> CallSession.callState == CallState.IDLE && call.isFinishing());
    }

    /** The call still rings (in the given state) at 58 s, ends with no answer at 59 s, and its screen closes. */
    private static void endsWithNoAnswerAfter59Seconds(CallActivity call, CallState ringing) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertEquals(ringing, CallSession.callState);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(CallState.ENDED, CallSession.callState);
        assertEquals("无应答", call.statusText.getText().toString());
        waitFor(() -> CallSession.callState == CallState.IDLE && call.isFinishing());
    }

    private static void follow(JSONObject who, JSONObject whom) throws Exception {
        VeyraApi.postJson("/api/users/" + whom.getJSONObject("user").getInt("id") + "/follow", who.getString("token"),
                new JSONObject().put("follow", true));
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Bob's app in front with his sync running; the caller calls him and his sync opens the ringing call screen. */
    private CallActivity ringingCallScreen(Peer caller, JSONObject bob) throws Exception {
        AppUtils.saveSession(bob);
        MessageSync.start2(0, bob.getString("token"));
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        caller.call(bob.getJSONObject("user").getInt("id"));
        Intent[] open = new Intent[1];
        waitFor(() -> (open[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(CallState.INCOMING, CallSession.callState);
        return Robolectric.buildActivity(CallActivity.class, open[0]).setup().get();
    }

    /** The other user through the server's HTTP API, with a stand-in peer connection that answers or offers. */
    private static final class Peer implements PeerConnection.Observer {
        final String token;
        final int id;
        long callId;
        int signalAfter;
        JSONObject last;
        /** Candidates that came before the remote description, as the engine would drop them. */
        final java.util.List<IceCandidate> held = new java.util.ArrayList<>();
        boolean remoteSet;
        PeerConnection pc;
        volatile PeerConnection.IceConnectionState ice = PeerConnection.IceConnectionState.NEW;

        Peer(JSONObject session) throws Exception {
            token = session.getString("token");
            id = session.getJSONObject("user").getInt("id");
        }

        /** Calls the user with an offer of one audio track. */
        void call(int userId) throws Exception {
            callId = VeyraApi.postJson("/api/chat/call/invite", token, new JSONObject().put("to_user_id", userId)
                    .put("media", "audio")).data.getLong("call_id");
            connection().addTrack(factory().createAudioTrack("a" + id, null), java.util.Collections.singletonList("s" + id));
            pc.createOffer(new SdpObserverAdapter() {
                @Override
                public void onCreateSuccess(SessionDescription desc) {
                    pc.setLocalDescription(new SdpObserverAdapter(), desc);
                    send("offer", desc.description);
                }
            }, new MediaConstraints());
        }

        /** One sync: takes the call id of a ringing call and applies the signals it brings. */
        JSONObject sync() {
            try {
                return syncChecked();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        private JSONObject syncChecked() throws Exception {
            ApiResponse r = VeyraApi.getRequest("/api/chat/sync?signal_after=" + signalAfter, token);
            last = r.data;
            JSONArray calls = last.optJSONArray("calls");
            if (callId == 0 && calls.length() > 0) callId = calls.optJSONObject(0).optLong("call_id");
            JSONArray signals = last.optJSONArray("call_signals");
            for (int i = 0; i < signals.length(); i++) {
                JSONObject s = signals.optJSONObject(i);
                signalAfter = Math.max(signalAfter, s.optInt("id"));
                String payload = s.optString("payload");
                switch (s.optString("type")) {
                    case "offer":
                        connection().setRemoteDescription(new SdpObserverAdapter(), new SessionDescription(SessionDescription.Type.OFFER, payload));
                        remote();
                        pc.createAnswer(new SdpObserverAdapter() {
                            @Override
                            public void onCreateSuccess(SessionDescription desc) {
                                pc.setLocalDescription(new SdpObserverAdapter(), desc);
                                send("answer", desc.description);
                            }
                        }, new MediaConstraints());
                        break;
                    case "answer":
                        pc.setRemoteDescription(new SdpObserverAdapter(), new SessionDescription(SessionDescription.Type.ANSWER, payload));
                        remote();
                        break;
                    default:
                        JSONObject c = new JSONObject(payload.isEmpty() ? "{}" : payload);
                        held.add(new IceCandidate(c.optString("sdpMid"), c.optInt("sdpMLineIndex"), c.optString("candidate")));
                        if (remoteSet) remote();
                }
            }
            return last;
        }

        private void remote() {
            remoteSet = true;
            for (IceCandidate c : held) pc.addIceCandidate(c);
            held.clear();
        }

        void send(String type, String payload) {
            VeyraApi.sendCallSignal(callId, token, type, payload, null);
        }

        PeerConnection connection() {
            if (pc == null) pc = factory().createPeerConnection(new PeerConnection.RTCConfiguration(java.util.Collections.emptyList()), this);
            return pc;
        }

        static PeerConnectionFactory factory() {
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(RuntimeEnvironment.getApplication()).createInitializationOptions());
            return PeerConnectionFactory.builder().createPeerConnectionFactory();
        }

        @Override
        public void onIceCandidate(IceCandidate candidate) {
            try {
                send("candidate", new JSONObject().put("sdpMid", candidate.sdpMid).put("sdpMLineIndex", candidate.sdpMLineIndex)
                        .put("candidate", candidate.sdp).toString());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            ice = newState;
        }

        @Override public void onSignalingChange(PeerConnection.SignalingState newState) {}
        @Override public void onIceConnectionReceivingChange(boolean receiving) {}
        @Override public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {}
        @Override public void onIceCandidatesRemoved(IceCandidate[] candidates) {}
        @Override public void onAddStream(MediaStream stream) {}
        @Override public void onRemoveStream(MediaStream stream) {}
        @Override public void onDataChannel(DataChannel dataChannel) {}
        @Override public void onRenegotiationNeeded() {}
    }
}
