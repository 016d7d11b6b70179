package com.lanmenix.cbtdiary.summary;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts how often each key was seen. A key never counted gives 0.
 */
public class Counter<T> {
    private final Map<T, Integer> mCounts = new HashMap<>();

    public void count(final T key) {
        mCounts.put(key, get(key) + 1);
    }

    public int get(final T key) {
        Integer count = mCounts.get(key);
        return count == null ? 0 : count;
    }
}
