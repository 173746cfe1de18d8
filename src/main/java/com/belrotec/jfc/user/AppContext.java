/*
 * Holds the application-wide singleton and the logged-in user, backed by CacheManager. onCreate
 * sets the static instance and initialises ImageLoader with its default configuration before any
 * screen displays images.
 */
package com.belrotec.jfc.user;

import android.app.Application;

import com.belrotec.jfc.user.model.UserModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sd.core.cache.CacheManager;

/**
 * The application. Holds the logged-in user; the user is also kept in CacheManager, so a screen
 * opened after the process restarted (e.g. from a push) still finds it.
 */
public class AppContext extends Application {

    private static AppContext instance;
    private UserModel userModel;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static AppContext getInstance() {
        return instance;
    }

    public UserModel getUserModel() {
        // Reads the cache only while the field is null, so a null read is retried on the next
        // call.
        if (userModel == null) {
            userModel = (UserModel) CacheManager.getInstance(this).readObject(UserModel.class);
        }
        return userModel;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
        CacheManager.getInstance(this).saveObject(userModel);
    }
}
