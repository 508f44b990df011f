package com.donews.b.main.info;

import android.view.ViewGroup;

/**
 * Stand-in for the DoNews ad SDK's ad request, which cannot be had here: the position id and the
 * view the ad is shown in.
 */
public class DoNewsAD {
    public String positionid;
    public ViewGroup view;

    public static class Builder {
        private DoNewsAD ad = new DoNewsAD();

        public Builder setPositionid(String positionid) {
            ad.positionid = positionid;
            return this;
        }

        public Builder setView(ViewGroup view) {
            ad.view = view;
            return this;
        }

        public DoNewsAD build() {
            return ad;
        }
    }
}
