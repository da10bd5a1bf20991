// Stand-in for the StartApp ad SDK: no ad network can be reached here.
package com.startapp.sdk.h.b;

/** The plain action. */
public class f_2 {
}
