/*
 * Manages one native ad slot that rotates through a list of placement ids. startLoad requests an
 * ad for the current id through a new ATNative, and the network listener stores the result in
 * nativeAd and loadState. showAd renders that ad into a given ATNativeAdView with the renderer and
 * registers the click views, so setRender, setClickViews and setExtraMap must be called before it.
 * hideAd marks a loaded ad as previewed, and the 5-second poll started by the constructor then
 * requests the next id.
 */
package com.torlavio.sdk.gg.topon.nv;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

import java.util.List;
import java.util.Map;

public class NativeAdInst {
    private Activity activity;
    private View view;
    private List<View> clickList;
    private ATNativeAdRenderer render;
    private String[] idList;
    private Boolean isLoaded = false;
    private NativeAd nativeAd=null;
    private ATNativeNetworkListener networkListener;
    private ATNative atNative=null;
    /**
     * Passed to each ATNative request as local extras; NativeSdk fills it with the ad width and
     * height.
     */
    Map<String, Object> localMap;
    /**
     * Index into idList of the id used by the next startLoad; startLoadNext advances it with
     * wrap-around.
     */
    private int idPos=0;

    private String TAG="MARSDK-TOPON";

    private  final  static  int LS_INIT=0;
    private  final  static  int LS_LOADING=1;
    private  final  static  int LS_LOADFAILD=2;
    private  final  static  int LS_LOADED=3;
    /**
     * Only LS_LOADING blocks new requests; the other states just record the last outcome.
     */
    private  int loadState=LS_INIT;
    private Handler delayHandler;

    public NativeAdInst(Activity activity, ViewGroup view, String[] ids) {
        this.activity = activity;
        this.view = view;
        this.idList = ids;

        ATNativeEventExListener eventListener = new ATNativeEventExListener() {
            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {
                Log.d(TAG, "onAdVideoProgress: "+progress);

            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

            }

            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {

            }

            @Override
            public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {

            }

            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {

            }
        };

          networkListener = new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                 // getNativeAd can still return null here, and that is treated as a failure;
                 // nativeAd is then null, so getLoaded turns false.
                 nativeAd = atNative.getNativeAd();
                 if(nativeAd==null){
                     loadState=LS_LOADFAILD;
                     Log.d(TAG, "onNativeAdLoadFail: nativeAd == null");
                     return;
                 }
                 Log.d(TAG, "onNativeAdLoaded: ");
                loadState=LS_LOADED;
                // A fresh ad has not been shown and closed yet, so the poll waits until hideAd
                // sets this again.
                curPreviewed=false;
                nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                    @Override
                    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                        // Hides the ATNativeAdView passed by the callback; this parameter shadows
                        // the view field.
                        view.setVisibility(View.GONE);
                    }
                });
                 nativeAd.setNativeEventListener(eventListener);
            }
            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Log.d(TAG, "onNativeAdLoadFail: "+adError.toString());
                // nativeAd is left as it was, so after a failed reload the previous ad can still
                // be shown and getLoaded stays true.
                loadState=LS_LOADFAILD;

            }
        };
        // The no-argument Handler binds to the calling thread's Looper, so this constructor must
        // run on a thread that has one. The timer stops once the Activity is destroyed.
        delayHandler=new Handler();
        delayedCall();
    }

    // Every 5 seconds, reloads with the next id once the current ad has been shown and closed
    private  void  delayedCall(){
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(activity.isDestroyed()) return;
                // Rescheduling before the check keeps the poll running for the life of the
                // Activity, whatever the check decides.
                delayedCall();
                Log.d(TAG, "delayedCall: "+curPreviewed+":"+loadState);
                // After a failed request curPreviewed is still true, so the poll keeps trying the
                // next id every 5 seconds; a failure before any ad was shown and closed is not
                // retried here.
                if(curPreviewed&&loadState!=LS_LOADING){
                   startLoadNext();
                }
            }
        },5000);
    }

    public void  setClickViews(List<View> views){
        clickList=views;
    }

    public  void setExtraMap(Map<String,Object> data){
        localMap=data;
    }

    public  void  setRender(ATNativeAdRenderer renderer){
        render=renderer;
    }


    public void startLoad(){
        // Ignores calls while a request is in flight, so the poll and outside callers cannot start
        // two at once.
        if(loadState==LS_LOADING){
            return;
        }
        loadState=LS_LOADING;

        Log.d(TAG, "startLoad"+idList[idPos]);
        // A new ATNative replaces the previous one each time; idPos stays a valid index because
        // startLoadNext wraps it.
        atNative=new ATNative(activity,idList[idPos],networkListener);
        atNative.setLocalExtra(localMap);
        atNative.makeAdRequest();
    }

    public void startLoadNext(){
        if(loadState==LS_LOADING){
            return;
        }
        idPos++;
        // With three ids, idPos goes 0, 1, 2, then back to 0; with one id the same id is requested
        // again.
        if( idPos>=idList.length){
            idPos=0;
        }
        startLoad();
    }


    public  void showAd(ATNativeAdView atView){
        if(!getLoaded()) return;
        // Detaches the ad layout from its previous container first, since Android refuses to add a
        // view that already has a parent.
        if(view.getParent()!=null){
            ((ViewGroup)view.getParent()).removeView(view);
        }
        // The renderer's createView returns this same layout, and its renderAdView fills it with
        // this ad's content.
        nativeAd.renderAdView(atView, render);
        view.setVisibility(View.VISIBLE);
        // Registers clickList so taps on those views count as ad clicks.
        nativeAd.prepare(atView,clickList,null);
    }
    public  void  hideAd(){
        if(!getLoaded()) return;
        // Only a successfully loaded ad counts as previewed; hiding while a request is pending or
        // after a failure leaves curPreviewed unchanged.
        if(loadState==LS_LOADED){
            curPreviewed=true;
        }
        try {
            // Clears every child of whatever container holds the ad layout, not just the layout
            // itself; any exception is swallowed.
            if(view.getParent()!=null){
                ((ViewGroup)view.getParent()).removeAllViews();
            }
        }catch (Exception e){

        }
    }

    private int getViewId(String str){
        return activity.getResources().getIdentifier(str,"id",activity.getPackageName());
    }
    public  boolean  getLoaded(){
        // True whenever an ad object is held, even one already shown or kept after a later failed
        // request.
        return nativeAd!=null;
    }
    /**
     * Set by hideAd and reset on each successful load; read by the 5-second poll.
     */
    private   boolean curPreviewed=false;
}
