package com.lanmenix.cbtdiary;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's thread pools: one thread for database work, shared by every instance so that work runs
 * in the order it is asked for, a small pool for network work, and the main thread.
 */
public class AppExecutors {

    private static final Executor sDiskIO = Executors.newSingleThreadExecutor();
    private final Executor mNetworkIO;
    private final Executor mMainThread;

    public AppExecutors() {
        mNetworkIO = Executors.newFixedThreadPool(3);
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        mMainThread = mainThreadHandler::post;
    }

    public Executor diskIO() {
        return sDiskIO;
    }

    public Executor networkIO() {
        return mNetworkIO;
    }

    public Executor mainThread() {
        return mMainThread;
    }
}
