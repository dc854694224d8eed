package com.example.veyra;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;
import unnamed.VeyraApi;

/** The start command: the stub server with a few posts, the app from SplashActivity to its home feed, drawn to target/start-screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {
    @Test
    public void startScreen() throws Exception {
        StubServer server = TestServer.start();
        try {
            String token = TestServer.register("veyra").getString("token");
            int circleId = VeyraApi.postJson("/api/circles/apply", token,
                    new JSONObject().put("name", "摄影").put("description", "拍照与分享")).data.getInt("id");
            for (int i = 1; i <= 3; i++) {
                VeyraApi.postJson("/api/posts", token, new JSONObject().put("circle_id", circleId)
                        .put("title", "第 " + i + " 篇帖子").put("content", "来自服务器的内容 " + i));
            }

            MainActivity activity = StartChainTest.launch();
            TestServer.await(() -> {
                Fragment hot = activity.getSupportFragmentManager().findFragmentByTag("f0");
                return hot instanceof HomeFeedFragment && ((HomeFeedFragment) hot).postAdapter.items.size() == 3;
            });
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
                assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
            }
        } finally {
            server.stop();
        }
    }
}
