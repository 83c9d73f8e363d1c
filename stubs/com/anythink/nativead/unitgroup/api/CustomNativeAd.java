// Stand-in for the ad network's SDK (not the network): the content of one native ad, as registered
// by its caller with ATNative.register.
package com.anythink.nativead.unitgroup.api;

import android.view.View;

public class CustomNativeAd {
    private final String title, description, iconImageUrl, mainImageUrl, adLogo;
    private final View mediaView;

    public CustomNativeAd(String title, String description, String iconImageUrl, String mainImageUrl,
                          String adLogo, View mediaView) {
        this.title = title;
        this.description = description;
        this.iconImageUrl = iconImageUrl;
        this.mainImageUrl = mainImageUrl;
        this.adLogo = adLogo;
        this.mediaView = mediaView;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return description;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getAdLogo() {
        return adLogo;
    }

    public View getAdMediaView(Object... args) {
        return mediaView;
    }
}
