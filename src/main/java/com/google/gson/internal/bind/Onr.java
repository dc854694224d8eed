package com.google.gson.internal.bind;

import com.google.gson.Gson;

/**
 * A tree type adapter; c2c is the Gson its serialization contexts delegate to.
 */
public final class Onr {
    public final Gson c2c;

    public Onr(Gson c2c) {
        this.c2c = c2c;
    }
}
