/*
 * Renders a native ad into an interstitial layout: title, description, icon and ad logo are set in
 * views found by resource name, and the ad's media view, or an image view loading the main image
 * URL, fills the image area. The layout from the constructor is reused for every ad, so each
 * render clears or overwrites the previous ad's content. Both the close button and the click
 * button hide the ad through the NativeSdk singleton, which also reports the hide to MARSDK.
 */
package com.torlavio.sdk.gg.topon.nv;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.torlavio.sdk.gg.topon.ToponAdSDK;

import java.util.ArrayList;
import java.util.List;

public class NativeInterRender implements ATNativeAdRenderer<CustomNativeAd> {
    Context mContext;
    CustomNativeAd mNativeAd;
    Activity mActivity;
    View adView;
    ViewGroup imageArea;
    NativeAdInst inst;

    public void setInst(NativeAdInst inst) {
        this.inst = inst;
    }

    List<View> mClickView = new ArrayList<>();

    public NativeInterRender(Context context, Activity activity, ViewGroup adView) {
        mContext = context;
        mActivity = activity;
        this.adView = adView;
        // Click views are the button, the whole container and the image area, handed to
        // NativeAdInst through getClickView.
        mClickView.add(findView("mar_inters_click_btn"));
        mClickView.add(findView("mar_custom_ad_container"));
        imageArea = (ViewGroup) findView("mar_custom_ad_image_area");
        mClickView.add(imageArea);

        View streamer = findView("mar_inters_btn_bg");
        // The button background must be an AnimationDrawable, or this cast throws; it is started
        // once, not per ad.
        final AnimationDrawable ad = (AnimationDrawable) streamer.getBackground();
        ad.start();

    }

    private void setCustomLayout(View adView, final CustomNativeAd nativeAd) {
        TextView textView = (TextView) findView("mar_inters_title");
        textView.setText(nativeAd.getTitle());

        TextView desc = (TextView) findView("mar_inters_desc");
        desc.setText(nativeAd.getDescriptionText());

        // This reads mNativeAd, so renderAdView must set it first.
        this.loadAdImages();

        View closeBtn = findView("mar_inters_close");
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeSdk.getInstance().hideInterAd();
            }
        });

        // The click button also closes the interstitial, besides being a registered click view.
        final View downloadBtn=findView("mar_inters_click_btn");
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeSdk.getInstance().hideInterAd();
            }
        });

        // Removes the previous ad's media from the reused area.
        imageArea.removeAllViews();
        // Width is the area's current width, 0 before the first layout pass.
        View mediaView = nativeAd.getAdMediaView(imageArea, imageArea.getWidth());
        if (null != mediaView) {
            // Detached first because Android will not add a view that already has a parent.
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            // Height wraps the content here, while the big-picture renderer fills the area.
            imageArea.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            ATNativeImageView imageView = new ATNativeImageView(mContext);
            // Fallback when the ad has no media view: the main image URL is loaded into a plain
            // image view with the same sizing.
            imageView.setImage(nativeAd.getMainImageUrl());
            FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(lps);
            imageArea.addView(imageView, lps);
        }


    }

    @Override
    public void renderAdView(View adView, final CustomNativeAd nativeAd) {
        mNativeAd = nativeAd;
        Log.d("MARSDK-TOPON", "InterRenderAdView");
        adView.setVisibility(View.VISIBLE);
        setCustomLayout(adView, nativeAd);

    }

    private View findView(String resName) {
        return adView.findViewById(getViewId(resName));
    }

    @Override
    public View createView(Context context, int i) {
        // Returns the constructor's layout for every ad, ignoring both arguments.
        return adView;
    }

    private void loadAdImages() {
        // Uses the icon URL, not the main image. When null, the placeholder replaces the previous
        // ad's icon, and the previous ad's logo is cleared.
        if ((mNativeAd.getIconImageUrl() != null)) {
            ToponAdSDK.getInstance().loadImage(mActivity,mNativeAd.getIconImageUrl(), (ImageView) findView("mar_inters_icon_img"),getMipmapId("mar_inters_ad_logo"));
        } else {
            ((ImageView) findView("mar_inters_icon_img")).setImageResource(getMipmapId("mar_inters_ad_logo"));
        }
        if (mNativeAd.getAdLogo() != null) {
            ToponAdSDK.getInstance().loadImage(mActivity,mNativeAd.getAdLogo(), (ImageView) findView("mar_inters_ad_logo"),getMipmapId("mar_inters_ad_logo"));
        } else {
            ((ImageView) findView("mar_inters_ad_logo")).setImageDrawable(null);
        }
    }

    private int getMipmapId(String str){
        // Returns 0 when no mipmap of that name exists.
        return mActivity.getResources().getIdentifier(str,"mipmap",mActivity.getPackageName());
    }

    private int getViewId(String str) {
        return mActivity.getResources().getIdentifier(str, "id", mActivity.getPackageName());
    }

    public List<View> getClickView() {
        return mClickView;
    }

}
