// Stand-in for the StartApp ad SDK: no ad network can be reached here.
package com.startapp.sdk.h.b;

public class a extends f_2 {
    public final int value;

    public a(int value) {
        this.value = value;
    }
}
