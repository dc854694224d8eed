// Stand-in for an obfuscated Kuaishou ad SDK class (com.kwad.sdk.h): the SDK's text prefix, empty as no SDK is loaded.
package com.kwad.sdk;

public final class h_2 {
    private h_2() {
    }

    public static String WI() {
        return "";
    }
}
