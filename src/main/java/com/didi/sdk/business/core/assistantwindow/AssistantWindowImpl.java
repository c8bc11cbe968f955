/*
 * Implements the AssistantWindow service, registered through its ServiceProvider annotation, by
 * passing each call straight to the AssistantWindowManager singleton. This class holds no state,
 * so every answer and effect comes from that manager.
 */
package com.didi.sdk.business.core.assistantwindow;

import com.didi.sdk.business.core.assistantwindow.api.AssistantWindow;
import com.didi.sdk.business.core.assistantwindow.api.callback.WindowCallback;
import com.didi.sdk.business.core.assistantwindow.api.event.AssistantEventListener;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(value = AssistantWindow.class)
public class AssistantWindowImpl implements AssistantWindow {

    @Override
    public boolean isShowing() {
        return AssistantWindowManager.getInstance().isShowing();
    }

    @Override
    public boolean isVisible() {
        return AssistantWindowManager.getInstance().isVisible();
    }

    /**
     * Goes to the manager's addListener, while addStateListener below goes to addStateListener;
     * any difference between the two is decided in the manager.
     */
    @Override
    public void addListener(StateListener listener) {
        AssistantWindowManager.getInstance().addListener(listener);
    }

    /**
     * Same name as above but for event listeners; the overload is chosen by the argument's static
     * type.
     */
    @Override
    public void addListener(AssistantEventListener listener) {
        AssistantWindowManager.getInstance().addListener(listener);
    }

    @Override
    public void removeStateListener(StateListener listener) {
        AssistantWindowManager.getInstance().removeStateListener(listener);
    }

    @Override
    public void collapse() {
        AssistantWindowManager.getInstance().collapse();
    }

    @Override
    public boolean isKfShowing() {
        return AssistantWindowManager.getInstance().isKfShowing();
    }

    @Override
    public void expand() {
        AssistantWindowManager.getInstance().expand();
    }

    @Override
    public void addStateListener(StateListener listener) {
        AssistantWindowManager.getInstance().addStateListener(listener);
    }

    @Override
    public boolean isExpanded() {
        return AssistantWindowManager.getInstance().isExpanded();
    }

    @Override
    public void show() {
        AssistantWindowManager.getInstance().show();
    }

    @Override
    public void hide() {
        AssistantWindowManager.getInstance().hide();
    }

    public void setWindowCallback(WindowCallback callback) {
        AssistantWindowManager.getInstance().setWindowCallback(callback);
    }
}
