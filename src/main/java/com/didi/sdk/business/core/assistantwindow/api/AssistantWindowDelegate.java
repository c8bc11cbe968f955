/*
 * A process-wide singleton that forwards every AssistantWindow call to an implementation loaded
 * once through ProviderLoader. Each of its twelve methods checks that implementation for null
 * first. When none is available, queries return false and commands and listener registration do
 * nothing. Callers can therefore use getInstance() without checking for a provider.
 */
package com.didi.sdk.business.core.assistantwindow.api;

import com.didi.sdk.business.core.assistantwindow.api.event.AssistantEventListener;
import com.didichuxing.foundation.provider.ProviderLoader;

@SuppressWarnings("unused")
public final class AssistantWindowDelegate implements AssistantWindow {

    /**
     * Holder idiom: INSTANCE is built only when getInstance first touches this class, and JVM
     * class initialization makes that creation happen once and thread-safely.
     */
    private static final class SingletonHolder {

        static final AssistantWindowDelegate INSTANCE = new AssistantWindowDelegate();
    }

    /**
     * Set once in the constructor and never replaced; it may be null, which every method below
     * checks.
     */
    private final AssistantWindow delegate;

    private AssistantWindowDelegate() {
        // Runs once, on the first getInstance call; if get() yields null, the delegate stays inert
        // for the rest of the process.
        delegate = ProviderLoader.load(AssistantWindow.class).get();
    }

    public static final AssistantWindowDelegate getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public final boolean isShowing() {
        // The && short-circuits, so a missing provider gives false without dereferencing null.
        return delegate != null && delegate.isShowing();
    }

    @Override
    public final boolean isVisible() {
        return delegate != null && delegate.isVisible();
    }

    @Override
    public final void addListener(StateListener listener) {
        if (delegate != null) {
            delegate.addListener(listener);
        }
    }

    @Override
    public final void removeStateListener(StateListener listener) {
        if (delegate != null) {
            delegate.removeStateListener(listener);
        }
    }

    @Override
    public final void collapse() {
        if (delegate != null) {
            delegate.collapse();
        }
    }

    @Override
    public final boolean isKfShowing() {
        return delegate != null && delegate.isKfShowing();
    }

    @Override
    public final void hide() {
        if (delegate != null) {
            delegate.hide();
        }
    }

    @Override
    public final void addStateListener(StateListener listener) {
        if (delegate != null) {
            delegate.addStateListener(listener);
        }
    }

    @Override
    public final boolean isExpanded() {
        return delegate != null && delegate.isExpanded();
    }

    @Override
    public final void show() {
        if (delegate != null) {
            delegate.show();
        }
    }

    @Override
    public final void expand() {
        if (delegate != null) {
            delegate.expand();
        }
    }

    @Override
    public final void addListener(AssistantEventListener listener) {
        if (delegate != null) {
            delegate.addListener(listener);
        }
    }
}
