package com.example.veyra;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import unnamed.BaseGlideModule;
import unnamed.LoaderRegistry;
import unnamed.SharedClientCallFactory;
import unnamed.UrlRewriteInterceptor;

public final class VeyraGlideModule extends BaseGlideModule {
    @Override
    public void applyOptions(Context context, Glide builder, LoaderRegistry apiEnv) {
        // Every request on this client uses a 15 s connect timeout and a 20 s read timeout, and
        // passes through the rewrite interceptor.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new UrlRewriteInterceptor())
                .build();
        apiEnv.register(new SharedClientCallFactory(client));
    }
}
