// Stand-in for an obfuscated Meishu ad SDK class (com.meishu.sdk.core.utils.j0): type only.
package com.meishu.sdk.core.utils;

public class j0 {
}
