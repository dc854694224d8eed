/*
 * Supplier that returns the result of one static no-argument call, chosen by a kind fixed at
 * construction. Each get makes a fresh call, so whether the same object comes back depends on the
 * method being called.
 */
package unnamed;

import androidx.emoji2.text.flatbuffer.Utf8Old;

import com.byazt.hf.z;

import java.util.function.Supplier;

public final class ServiceSupplier implements Supplier {
    /**
     * Values 0 to 28 each have a case: 0 calls Utf8Old.Ipw, and 1 to 28 call methods of z.
     */
    public final int kind;

    public ServiceSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Example: kind 7 returns z.Ipw(), while kind 29 or any negative value matches no case and
        // returns z.WVo().
        switch (this.kind) {
            case 0:
                return Utf8Old.Ipw();
            case 1:
                return z.Vme();
            case 2:
                return z.mzh();
            case 3:
                return z.hyc();
            case 4:
                return z.hvI();
            case 5:
                return z.soh();
            case 6:
                return z.tim();
            case 7:
                return z.Ipw();
            case 8:
                return z.thp();
            case 9:
                return z.rdV();
            case 10:
                return z.yho();
            case 11:
                return z.WIV();
            case 12:
                return z.iuj();
            case 13:
                return z.oht();
            case 14:
                return z.eIb();
            case 15:
                return z.qht();
            case 16:
                return z.cUl();
            case 17:
                return z.tcd();
            case 18:
                return z.b2i();
            case 19:
                return z.eW0();
            case 20:
                return z.Wbi();
            case 21:
                return z.cUV();
            case 22:
                return z.Onr();
            case 23:
                return z.Wpz();
            case 24:
                return z.s1I();
            case 25:
                return z.xqW();
            case 26:
                return z.lpy();
            case 27:
                return z.nl2();
            case 28:
                return z.oj0();
            // default also covers every value above 28, so an out-of-range kind still returns a
            // result rather than failing.
            default:
                return z.WVo();
        }
    }
}
