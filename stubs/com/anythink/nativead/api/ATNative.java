// Stand-in for the ad network's SDK (not the network): serves to each placement id the ad that its
// caller registered for that id, answering on the main looper after the request.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.HashMap;
import java.util.Map;

public class ATNative {
    private static final Map<String, CustomNativeAd> ADS = new HashMap<>();

    private final String placementId;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra;
    private NativeAd nativeAd;

    public static void register(String placementId, CustomNativeAd ad) {
        ADS.put(placementId, ad);
    }

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void makeAdRequest() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CustomNativeAd ad = ADS.get(placementId);
                if (ad == null) {
                    listener.onNativeAdLoadFail(new AdError("4001", "no ad for " + placementId));
                    return;
                }
                nativeAd = new NativeAd(placementId, ad, localExtra);
                listener.onNativeAdLoaded();
            }
        });
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
