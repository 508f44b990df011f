package com.donews.b.start;

import com.donews.b.main.DoNewsAdNative;

/**
 * Stand-in for the DoNews ad SDK's entry point, which cannot be had here.
 */
public class DoNewsAdManagerHolder {
    private static DoNewsAdManagerHolder holder = new DoNewsAdManagerHolder();

    public static DoNewsAdManagerHolder get() {
        return holder;
    }

    public DoNewsAdNative createDoNewsAdNative() {
        return new DoNewsAdNative();
    }
}
