/*
 * Renders a native ad into one fixed banner layout, writing title, description, main image and ad
 * logo into views found by resource name. The same layout is returned from createView for every
 * ad, so each render overwrites or resets what the previous ad left behind. The close button hides
 * the banner through the NativeSdk singleton.
 */
package com.torlavio.sdk.gg.topon.nv;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.torlavio.sdk.gg.topon.ToponAdSDK;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerRender implements ATNativeAdRenderer<CustomNativeAd> {
    Context mContext;
    CustomNativeAd mNativeAd;
    Activity mActivity;
    View adView;
    ViewGroup imageArea;
    NativeAdInst inst;

    List<View> mClickView = new ArrayList<>();

    public NativeBannerRender(Context context, Activity activity, ViewGroup adView) {
        mContext = context;
        mActivity = activity;
        this.adView = adView;
        // The whole banner layout is the click view, so once NativeAdInst prepares the ad a tap
        // anywhere on it counts as an ad click.
        mClickView.add(findView("mar_banner_layout"));

        View streamer = findView("mar_banner_streamer");
        // The layout must give this view an AnimationDrawable background, or the cast throws; the
        // animation is started once here, not per ad.
        final AnimationDrawable ad = (AnimationDrawable) streamer.getBackground();
        ad.start();
    }

    private void setCustomLayout(View adView, final CustomNativeAd nativeAd) {
        TextView textView = (TextView) findView("mar_banner_title");
        textView.setText(nativeAd.getTitle());

        TextView desc = (TextView) findView("mar_banner_desc");
        desc.setText(nativeAd.getDescriptionText());

        // This reads mNativeAd, so renderAdView must set it first.
        this.loadAdImages();

       View closeBtn=findView("mar_banner_close");
       closeBtn.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Hiding goes through NativeSdk so NativeAdInst marks the ad as previewed and its
               // poll can load the next id.
               NativeSdk.getInstance().hideNativeBannerAd();
           }
       });

    }

    @Override
    public void renderAdView(final View adView, final CustomNativeAd nativeAd) {
        mNativeAd = nativeAd;
        Log.d("MARSDK-TOPON", "BannerRenderAdView");
        adView.setVisibility(View.VISIBLE);
        setCustomLayout(adView, nativeAd);
    }

    @Override
    public View createView(Context context, int i) {
        // Ignores both arguments and hands back the layout given to the constructor.
        return adView;
    }

    private void loadAdImages() {
        if((mNativeAd.getMainImageUrl()!=null)) {
            // The mar_banner_logo mipmap serves as the placeholder passed to loadImage.
            ToponAdSDK.getInstance().loadImage(mActivity,mNativeAd.getMainImageUrl(), (ImageView) findView("mar_banner_img"),getMipmapId("mar_banner_logo"));
        } else {
            // The placeholder replaces the image from the previous ad in the reused view.
            ((ImageView) findView("mar_banner_img")).setImageResource(getMipmapId("mar_banner_logo"));
        }
        if (mNativeAd.getAdLogo()!= null) {
            Log.d("MARSDK-TOPON", "getAdLogo: ");

            ToponAdSDK.getInstance().loadImage(mActivity,mNativeAd.getAdLogo(), (ImageView) findView("mar_banner_logo"),getMipmapId("mar_banner_logo"));
        } else {
            ((ImageView) findView("mar_banner_logo")).setImageDrawable(null);
        }
    }

    private View findView(String resName){
        return  adView.findViewById(getViewId(resName));
    }

    private int getMipmapId(String str){
        // Resources.getIdentifier returns 0 when no resource of that name exists.
        return mActivity.getResources().getIdentifier(str,"mipmap",mActivity.getPackageName());
    }

    private int getViewId(String str){
        return mActivity.getResources().getIdentifier(str,"id",mActivity.getPackageName());
    }

    public List<View> getClickView() {
        return mClickView;
    }

}
