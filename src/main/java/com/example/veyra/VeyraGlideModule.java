/*
 * Sets Glide up so that every GlideUrl image load fetches its stream through one OkHttp client.
 * That client has a 15 second connect timeout, a 20 second read timeout and a
 * UrlRewriteInterceptor.
 */
package com.example.veyra;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import unnamed.SharedClientCallFactory;
import unnamed.UrlRewriteInterceptor;

@GlideModule
public final class VeyraGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide builder, Registry apiEnv) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new UrlRewriteInterceptor())
                .build();
        // replace removes Glide's default GlideUrl-to-InputStream loaders, so these loads go only
        // through this client instead of the built-in network stack.
        apiEnv.replace(GlideUrl.class, InputStream.class, new SharedClientCallFactory(client));
    }
}
