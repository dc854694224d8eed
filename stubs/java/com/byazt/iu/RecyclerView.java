// Stand-in for an ad SDK's repackaged RecyclerView (com.byazt.iu.RecyclerView): only its exception label is used.
package com.byazt.iu;

public class RecyclerView {
    /** A label naming this view, appended to exception messages. */
    public String t() {
        return " " + super.toString();
    }
}
