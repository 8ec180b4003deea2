/*
 * Stand-in for RxPermissions (served only from JitPack): the app creates one per fragment and asks
 * it for nothing, so it only holds its fragment.
 */
package com.tbruyelle.rxpermissions3;

import androidx.fragment.app.Fragment;

public class RxPermissions {
    private final Fragment fragment;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }
}
