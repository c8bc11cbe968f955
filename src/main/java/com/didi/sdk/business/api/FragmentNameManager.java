package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Names fragments and activities for analytics: each business module adds a {@link Resolver} for its pages;
 * a page no resolver knows keeps its class name.
 */
public class FragmentNameManager {
    private static final FragmentNameManager INSTANCE = new FragmentNameManager();

    private final List<Resolver> resolvers = new CopyOnWriteArrayList<>();

    public static FragmentNameManager getInstance() {
        return INSTANCE;
    }

    public void addResolver(Resolver resolver) {
        if (resolver != null && !resolvers.contains(resolver)) {
            resolvers.add(resolver);
        }
    }

    public void removeResolver(Resolver resolver) {
        resolvers.remove(resolver);
    }

    public String getFragmentTag(Fragment fragment) {
        for (Resolver resolver : resolvers) {
            String tag = resolver.getFragmentTag(fragment);
            if (tag != null) {
                return tag;
            }
        }
        return fragment.getClass().getSimpleName();
    }

    public String getActivityTag(Activity activity) {
        for (Resolver resolver : resolvers) {
            String tag = resolver.getActivityTag(activity);
            if (tag != null) {
                return tag;
            }
        }
        return activity.getClass().getSimpleName();
    }

    public interface Resolver {
        /** The fragment's name, or null when it is not one of this resolver's pages. */
        String getFragmentTag(Fragment fragment);

        /** The activity's name, or null when it is not one of this resolver's pages. */
        String getActivityTag(Activity activity);
    }
}
