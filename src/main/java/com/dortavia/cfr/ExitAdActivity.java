/*
 * Shows the interstitial ad for the "on_exit" placement as soon as the activity is created. If the
 * ad closes or fails to show, the task moves to the background and the app kills its own process,
 * so the app exits either way.
 */
package com.dortavia.cfr;

import android.app.Activity;
import android.os.Bundle;

import com.tnkfactory.ad.TnkAdListener;
import com.tnkfactory.ad.TnkSession;

public class ExitAdActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        TnkSession.showInterstitialAd(this, "on_exit", new TnkAdListener(){
            @Override
            public void onClose(int type){
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            @Override
            public void onShow(){
            }
            @Override
            public void onFailure(int errCode){
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            @Override
            public void onLoad(){}
        });
    }
}
