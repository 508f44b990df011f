package com.qq.e.ads.splash;

/**
 * Stand-in for the Tencent ad SDK's splash ad, which cannot be had here. KjSplashActivity only
 * declares a field of it.
 */
public class SplashAD {
}
