package com.bravonor.adsdk.Interface;

/**
 * What the ad loaders report of each ad: its network, position and kind.
 */
public interface AdStateListener {
    void show(String platform, String positionId, String adKind);

    void click(String platform, String positionId, String adKind);

    void error(String platform, String msg, String adId, String positionId, String extra, int adType);
}
