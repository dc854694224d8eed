// Stand-in for an obfuscated ad SDK callback type (com.byazt.gt.Callback).
package com.byazt.gt;

public interface Callback {
}
