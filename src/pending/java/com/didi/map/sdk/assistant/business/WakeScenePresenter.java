/*
 * Base class for presenters of wake scenes. enterScene stores the scene and its id and binds a
 * DidiVoiceViewPresenter. That presenter is held only through a weak reference, and a listener
 * added to it forwards view events to the subclass's onViewEvent. The scene container is given
 * through setHost and supplies the remaining time. close sets the closed flag and clears the
 * scene, so currentScene and getSceneRetainTime then report that no scene exists. Subclasses
 * handle request results in handleResult.
 */
package com.didi.map.sdk.assistant.business;

import android.content.Context;

import com.didi.map.sdk.assistant.log.Logger2;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.DidiVoiceViewPresenter;
import com.didi.map.sdk.assistant.ui.SceneHost;
import com.didi.map.sdk.assistant.ui.VoiceView;
import com.didi.map.sdk.assistant.ui.WakeScene;

import java.lang.ref.WeakReference;

/**
 * 唤醒场景presenter的基类
 */
public abstract class WakeScenePresenter {

    private static final String TAG = "WakeScenePresenter";

    // 当前场景，为null表示当前已经没有场景
    protected WakeScene scene;

    // 场景id
    private String sceneId;

    // 播报和可视化控制类
    private WeakReference<DidiVoiceViewPresenter> presenterRef;

    /**
     * 本场景是否已经关闭。关闭后{@link #currentScene()}返回null
     */
    protected boolean sceneClosed;

    // 场景的容器
    protected SceneHost host;

    // ---------------------------------------- special ----------------------------------------------

    /**
     * 进入场景
     *
     * @param sceneId     场景唯一标识
     * @param scene       场景对象
     * @param sceneType   场景类型
     * @param presenter   DidiVoiceViewPresenter，主要用于控制播报
     */
    public void enterScene(Context ctx, String sceneId, WakeScene scene, SceneModel.SceneKind.SceneType sceneType,
                           DidiVoiceViewPresenter presenter) {
        // sceneClosed is not reset here, so after close has run, currentScene keeps returning null
        // even though scene is set again.
        log("enterScene " + scene);
        this.scene = scene;
        this.sceneId = sceneId;
        // Each call adds another listener to the presenter, so entering twice with the same
        // presenter delivers each view event to onViewEvent twice.
        bindPresenter(presenter);
    }

    /**
     * Returns null in three cases: nothing was bound, the presenter has been garbage-collected, or
     * isFinished reports true.
     */
    protected DidiVoiceViewPresenter getPresenter() {
        if (presenterRef != null) {
            final DidiVoiceViewPresenter presenter = presenterRef.get();
            if (presenter != null) {
                if (presenter.isFinished()) {
                    return null;
                } else {
                    return presenter;
                }
            }
        }

        return null;
    }

    /**
     * Package-private, so the container is set from inside this package; until it is set,
     * getSceneRetainTime returns -1.
     */
    void setHost(SceneHost host) {
        this.host = host;
    }

    /**
     * 获取本场景的剩余时间，由场景容器提供
     *
     * @return 本场景剩余时间，没有场景或容器时返回-1
     */
    protected long getSceneRetainTime() {
        // Both the scene and the host are needed; after close clears the scene, this returns -1
        // even while a host is still set.
        if (scene != null && host != null) {
            final long hostRemainTime = host.getRetainTime();
            log("getWakeSceneRetainTime hostRemainTime=" + hostRemainTime);
            return hostRemainTime;
        }
        return -1;
    }

    /**
     * 获取本场景等级
     *
     * @return 本场景等级，默认为0
     */
    public int getSceneLevel() {
        return 0;
    }

    /**
     * 场景名称
     *
     * @return 本场景名称，默认为null
     */
    public String getSceneName() {
        return null;
    }

    // ---------------------------------------- utils ------------------------------------------------

    /**
     * 获取当前场景
     *
     * @return 当前场景
     */
    protected WakeScene getScene() {
        return scene;
    }

    /**
     * 获取当前场景ID
     *
     * @return 当前场景ID，可能为空
     */
    protected String getSceneId() {
        return sceneId;
    }

    /**
     * 绑定唤醒视图Presenter，主要是用于控制可视化
     *
     * @param presenter DidiVoiceViewPresenter
     */
    void bindPresenter(DidiVoiceViewPresenter presenter) {
        // A null presenter leaves any earlier reference in presenterRef unchanged.
        if (presenter == null) {
            log("bindDidiVoiceViewPresenter failed for presenter is null");
            return;
        }
        presenterRef = new WeakReference<DidiVoiceViewPresenter>(presenter);
        // The anonymous listener holds a strong reference to this WakeScenePresenter while the
        // presenter keeps it; only view events are forwarded, and show, hide and destroy do
        // nothing.
        presenter.addListener(new DidiVoiceViewPresenter.PresenterListener() {
            @Override
            public void onViewShow(VoiceView view) {

            }

            @Override
            public void onViewHide(VoiceView view) {

            }

            @Override
            public void onViewEvent(VoiceView view, int eventType) {

                WakeScenePresenter.this.onViewEvent(view, eventType);
            }

            @Override
            public void onViewDestroy(VoiceView view) {

            }
        });
    }

    protected void log(String msg) {
        Logger2.getInstance().debug(TAG, msg);
    }

    // ---------------------------------------- interface --------------------------------------------

    /**
     * 获取当前场景
     *
     * @return 当前场景，场景已关闭时返回null
     */
    public WakeScene currentScene() {
        // The flag is checked before the field, so a scene set again after close still comes back
        // as null.
        if (sceneClosed) {
            return null;
        }
        return scene;
    }

    /**
     * 控制场景结束
     */
    public void close() {
        // Only the scene is released; the presenter reference, host and sceneId stay set.
        sceneClosed = true;
        scene = null;
    }

    // ---------------------------------------- on ---------------------------------------------------

    /**
     * 处理请求结果
     *
     * @param result 请求结果
     */
    public abstract void handleResult(ActionResult result);

    /**
     * 用于唤醒区和场景的交互
     *
     * @param view      VoiceView
     * @param eventType 事件类型
     */
    protected abstract void onViewEvent(VoiceView view, int eventType);
}
