/*
 * Holds the latest NavigationCommand in LiveData, shared by every fragment that gets this view
 * model from the same activity through ViewModelProvider.
 */
package com.lanmenix.cbtdiary.navigation;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class NavigationViewModel extends AndroidViewModel {

    private MutableLiveData<NavigationCommand> mCurrentFragmentLiveData;
    public NavigationViewModel(final Application application) {
        super(application);
        mCurrentFragmentLiveData = new MutableLiveData<>();
    }

    public LiveData<NavigationCommand> getCurrentFragmentLiveData() {
        return mCurrentFragmentLiveData;
    }

    public void updateCurrentFragment(NavigationCommand navigationCommand) {
        // postValue may be called from any thread; observers receive the value later on the main
        // thread, and if several are posted before that, only the last is delivered.
        mCurrentFragmentLiveData.postValue(navigationCommand);
    }
}
