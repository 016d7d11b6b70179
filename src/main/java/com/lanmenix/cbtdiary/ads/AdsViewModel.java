/*
 * Holds one show-ad flag as LiveData for observers; it starts as true and is changed through
 * updateShowAd.
 */
package com.lanmenix.cbtdiary.ads;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class AdsViewModel extends AndroidViewModel {
    private final MutableLiveData<Boolean> mShowAdLiveData;

    public AdsViewModel(@NonNull Application application) {
        super(application);
        mShowAdLiveData = new MutableLiveData<>();
        // Default value to show ads
        mShowAdLiveData.postValue(true);
    }

    public LiveData<Boolean> getShowAdLiveData() {
        return mShowAdLiveData;
    }

    public void updateShowAd(Boolean showAd) {
        // Safe to call from any thread; if several posts happen before delivery, only the last
        // value is sent.
        mShowAdLiveData.postValue(showAd);
    }
}
