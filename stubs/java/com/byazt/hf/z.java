// Stand-in for an obfuscated ad SDK service table (com.byazt.hf.z): without the SDK no service exists, so each accessor gives null.
package com.byazt.hf;

public final class z {
    private z() {
    }

    public static Object I1v() { return null; }
    public static Object I2u() { return null; }
    public static Object Iel() { return null; }
    public static Object Ieu() { return null; }
    public static Object Ipw() { return null; }
    public static Object Onr() { return null; }
    public static Object UO() { return null; }
    public static Object Ubb() { return null; }
    public static Object Vme() { return null; }
    public static Object WIV() { return null; }
    public static Object WVo() { return null; }
    public static Object Wbi() { return null; }
    public static Object Wec() { return null; }
    public static Object Wpz() { return null; }
    public static Object b2i() { return null; }
    public static Object c2c() { return null; }
    public static Object cUV() { return null; }
    public static Object cUl() { return null; }
    public static Object eIb() { return null; }
    public static Object eW0() { return null; }
    public static Object hvI() { return null; }
    public static Object hxn() { return null; }
    public static Object hyc() { return null; }
    public static Object iuj() { return null; }
    public static Object lpy() { return null; }
    public static Object mzh() { return null; }
    public static Object mzw() { return null; }
    public static Object nl2() { return null; }
    public static Object oht() { return null; }
    public static Object oj0() { return null; }
    public static Object ovu() { return null; }
    public static Object qht() { return null; }
    public static Object rdV() { return null; }
    public static Object s1I() { return null; }
    public static Object sOg() { return null; }
    public static Object soh() { return null; }
    public static Object tcd() { return null; }
    public static Object thp() { return null; }
    public static Object tim() { return null; }
    public static Object u1U() { return null; }
    public static Object uV() { return null; }
    public static Object vnc() { return null; }
    public static Object vr() { return null; }
    public static Object xqW() { return null; }
    public static Object yho() { return null; }
}
