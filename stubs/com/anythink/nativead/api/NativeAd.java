// Stand-in for the ad network's SDK (not the network): one loaded ad, rendered into an ATNativeAdView
// at the size the request's key_width/key_height ask for, with a small close control of its own.
package com.anythink.nativead.api;

import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;
import java.util.Map;

public class NativeAd {
    private final ATAdInfo adInfo;
    private final CustomNativeAd ad;
    private final Map<String, Object> localExtra;
    private ATNativeDislikeListener dislikeListener;
    private ATNativeEventExListener eventListener;

    NativeAd(String placementId, CustomNativeAd ad, Map<String, Object> localExtra) {
        this.adInfo = new ATAdInfo(placementId);
        this.ad = ad;
        this.localExtra = localExtra;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        eventListener = listener;
    }

    public void renderAdView(final ATNativeAdView atView, ATNativeAdRenderer<CustomNativeAd> renderer) {
        View view = renderer.createView(atView.getContext(), 0);
        atView.removeAllViews();
        atView.addView(view, new FrameLayout.LayoutParams(size("key_width"), size("key_height"), Gravity.CENTER));
        renderer.renderAdView(view, ad);
        TextView close = new TextView(atView.getContext());
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(atView, adInfo);
            }
        });
        atView.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        atView.setVisibility(View.VISIBLE);
    }

    private int size(String key) {
        Object value = localExtra == null ? null : localExtra.get(key);
        return value instanceof Integer ? (Integer) value : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** Each click view reports its clicks; a touch listener leaves the view's own click listener in place. */
    public void prepare(final ATNativeAdView atView, List<View> clickViews, FrameLayout.LayoutParams closeParams) {
        for (View view : clickViews) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP && eventListener != null) {
                        eventListener.onAdClicked(atView, adInfo);
                    }
                    return false;
                }
            });
        }
    }
}
