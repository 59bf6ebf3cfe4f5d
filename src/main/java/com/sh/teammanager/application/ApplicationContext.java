/*
 * Application subclass that holds process-wide values: public width, height and userType fields
 * plus a head Bitmap behind a getter and setter. Its lifecycle overrides pass through to the
 * superclass, two of them first logging under the "appctx" tag.
 */
package com.sh.teammanager.application;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.Log;

public class ApplicationContext extends Application {

    /**
     * Public and assigned nowhere in this class, so they stay 0 or null until other code sets
     * them.
     */
    public int width;
    public int height;
    public String userType;
    private Bitmap headBitmap;

    @Override
    public void onCreate() {
        super.onCreate();

    }

    public void onTerminate() {
        super.onTerminate();
    }

    public void onLowMemory() {
        Log.e("appctx", "onLowMemory");
        super.onLowMemory();
    }

    @Override
    @SuppressLint("NewApi")
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    public void onConfigurationChanged(Configuration configuration) {
        Log.e("appctx", "onConfigurationChanged");
        super.onConfigurationChanged(configuration);
    }

    public Bitmap getHeadBitmap() {
        return headBitmap;
    }

    public void setHeadBitmap(Bitmap headBitmap) {
        this.headBitmap = headBitmap;
    }


}
