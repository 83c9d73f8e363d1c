/*
 * Renders a native ad into a big-picture layout by putting the ad's media view, or an image view
 * loading its main image URL when there is none, into a fixed image area. No text is set. The
 * background container and the image area are the click views, and the close button hides the ad
 * through the NativeSdk singleton.
 */
package com.torlavio.sdk.gg.topon.nv;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

public class NativeBigPicRender implements ATNativeAdRenderer<CustomNativeAd>{
    Context mContext;
    Activity mActivity;
    View adView;
    ViewGroup imageArea;
    NativeAdInst inst;

    public void setInst(NativeAdInst inst) {
        this.inst = inst;
    }

    List<View> mClickView=new ArrayList<>();

    public NativeBigPicRender(Context context,Activity activity,ViewGroup adView){
        mContext=context;
        mActivity=activity;
        this.adView=adView;
        // Looked up once; setCustomLayout refills it for each ad.
        imageArea=adView.findViewById(getViewId("ad_img_area"));
        mClickView.add(findView("ad_backgrand_container"));
        mClickView.add(imageArea);

        View streamer = findView("ad_backgrand_container");
        // The container's background must be an AnimationDrawable, or this cast throws.
        final AnimationDrawable ad = (AnimationDrawable) streamer.getBackground();
        ad.start();

    }



    private void setCustomLayout(View adView,final CustomNativeAd nativeAd){
        View closeBtn=this.adView.findViewById(getViewId("mar_bigpic_close_btn"));
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeSdk.getInstance().hideBigPicAd();
            }
        });

        // The layout is reused across ads, so the previous ad's media is removed first.
        imageArea.removeAllViews();
        // Passes the area's current width, which is 0 if it has not been laid out yet.
        View mediaView = nativeAd.getAdMediaView(imageArea, imageArea.getWidth());
        if (null != mediaView) {
            // A view that still has a parent cannot be added elsewhere, so it is detached first.
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            // Not clickable, so it does not consume taps, which go on to the image area registered
            // as a click view.
            mediaView.setClickable(false);
            imageArea.addView(mediaView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }else {
            ATNativeImageView imageView = new ATNativeImageView(mContext);
            imageView.setClickable(false);
            imageView.setImage(nativeAd.getMainImageUrl());
            FrameLayout.LayoutParams lps=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(lps);
            imageArea.addView(imageView,lps);
        }
    }


    @Override
    public void renderAdView(View adView, final CustomNativeAd nativeAd) {
        adView.setVisibility(View.VISIBLE);
        Log.d("MARSDK-TOPON", "BigPicrenderAdView");
        setCustomLayout(adView,nativeAd);

    }
   private View findView(String resName){
        return  adView.findViewById(getViewId(resName));
    }

    @Override
    public View createView(Context context, int i) {
        // Returns the constructor's layout for every ad, ignoring both arguments.
        return adView;
    }

    private int getViewId(String str){
        return mActivity.getResources().getIdentifier(str,"id",mActivity.getPackageName());
    }

    public List<View> getClickView() {
        return mClickView;
    }
}
