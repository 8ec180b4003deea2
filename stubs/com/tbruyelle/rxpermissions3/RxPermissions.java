/*
 * Stand-in for RxPermissions (served only from JitPack): the app creates one per fragment and asks
 * it for nothing.
 */
package com.tbruyelle.rxpermissions3;

import androidx.fragment.app.Fragment;

public class RxPermissions {
    public RxPermissions(Fragment fragment) {
    }
}
