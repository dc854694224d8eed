/*
 * Static helpers for two notification channels and their builders, plus colour-component readers
 * and a vibration pattern. Each builder must use the id of its channel: chat_service is created at
 * minimum importance and call_incoming at high importance. Descriptions and vibration are set by
 * separate methods, so callers apply them to a channel after creating it and before registering
 * it.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.os.VibrationEffect;

import com.example.veyra.ChatForegroundService;
import com.example.veyra.VeyraApp;

public abstract class NotificationHelper {
    public static Notification.Builder createChatServiceBuilder(ChatForegroundService ctx) {
        return new Notification.Builder(ctx, "chat_service");
    }

    /**
     * getComponent indices follow the Color's colour space. For sRGB, 0 to 2 are red, green and
     * blue, and alpha is the last component, index 3.
     */
    public static float red(Color color) {
        return color.getComponent(0);
    }

    public static void configureChatChannel(NotificationChannel channel) {
        channel.setDescription("保持消息通道在线");
    }

    /**
     * Repeat index 0 makes the pattern loop from the first timing until the vibration is
     * cancelled.
     */
    public static VibrationEffect createWaveform(long[] timings) {
        return VibrationEffect.createWaveform(timings, 0);
    }

    public static float blue(Color color) {
        return color.getComponent(2);
    }

    public static void configureCallChannel(NotificationChannel channel) {
        channel.setDescription("来电时全屏提醒");
    }

    public static float alpha(Color color) {
        return color.getComponent(3);
    }

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static Notification.Builder createCallIncomingBuilder(VeyraApp context) {
        return new Notification.Builder(context, "call_incoming");
    }

    public static NotificationChannel createChatChannel() {
       return new NotificationChannel("chat_service", "消息服务", NotificationManager.IMPORTANCE_MIN);
    }

    public static NotificationChannel createCallChannel() {
        NotificationChannel channel = new NotificationChannel("call_incoming", "语音/视频来电", NotificationManager.IMPORTANCE_HIGH);
        return channel;
    }

    public static float green(Color color) {
        return color.getComponent(1);
    }

}
