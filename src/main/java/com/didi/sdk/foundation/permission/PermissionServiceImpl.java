/*
 * Implements the permission service by holding one callback and a registry of listeners keyed by
 * integer permission id. Checks, requests, grant queries and opening settings are all passed to
 * PermissionHelper. The two notify methods look up the set for an id and call each listener's
 * result or request hook, doing nothing when that id has no listeners. The model getters return
 * whatever the model classes' static accessors give.
 */
package com.didi.sdk.foundation.permission;

import android.content.Context;

import com.didi.sdk.business.api.PermissionCallback;
import com.didi.sdk.business.api.PermissionService;
import com.didi.sdk.foundation.permission.model.CalendarPermission;
import com.didi.sdk.foundation.permission.model.CameraPermission;
import com.didi.sdk.foundation.permission.model.LocationPermission;
import com.didi.sdk.foundation.permission.model.PermissionInfoProvider;
import com.didi.sdk.foundation.permission.model.SdCardPermission;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@ServiceProvider(value = PermissionService.class)
public class PermissionServiceImpl implements PermissionService {

  /**
   * Holds the value last passed to setCallback; it is null until then, and setCallback(null)
   * clears it.
   */
  private PermissionCallback callback;
  /**
   * A set is created the first time addListener is called for an id and is never removed from the
   * map, even when it becomes empty.
   */
  private Map<Integer, Set<PermissionService.PermissionListener>> listeners = new ConcurrentHashMap<Integer, Set<PermissionService.PermissionListener>>();

  @Override
  public void setCallback(PermissionCallback callback) {
    this.callback = callback;
  }

  @Override
  public PermissionCallback getCallback() {
    return this.callback;
  }


  @Override
  public void addListener(int permissionId, PermissionService.PermissionListener listener) {
    Set<PermissionService.PermissionListener> listenerSet = listeners.get(permissionId);
    if (listenerSet == null) {
      // The set is backed by ConcurrentHashMap, so adding the same listener twice keeps one entry,
      // and a loop in a notify method does not throw ConcurrentModificationException if listeners
      // change meanwhile.
      listenerSet = Collections.newSetFromMap(new ConcurrentHashMap<PermissionService.PermissionListener, Boolean>());
      listeners.put(permissionId, listenerSet);
    }
    listenerSet.add(listener);
  }

  @Override
  public void removeListener(int permissionId, PermissionService.PermissionListener listener) {
    Set<PermissionService.PermissionListener> set = listeners.get(permissionId);
    // Removing a listener from an id that never had one does nothing.
    if (set == null) {
      return;
    }
    set.remove(listener);
  }

  // 通知授权结果回调
  @Override
  public void notifyResultListeners(int permissionId, PermissionService.PermissionInfo permissionInfo) {
    Set<PermissionService.PermissionListener> listenerSet = listeners.get(permissionId);
    if (listenerSet == null || listenerSet.isEmpty()) {
      return;
    }
    // The set's iteration order is unspecified, and an exception thrown by one listener stops the
    // remaining ones from being called.
    for (PermissionService.PermissionListener listener : listenerSet) {
      listener.onPermissionResult(permissionInfo);
    }
  }

  // 通知开启权限回调
  @Override
  public void notifyRequestListeners(int permissionId, PermissionService.PermissionInfo permissionInfo) {
    Set<PermissionService.PermissionListener> listenerSet = listeners.get(permissionId);
    if (listenerSet == null || listenerSet.isEmpty()) {
      return;
    }

    for (PermissionService.PermissionListener listener : listenerSet) {
      listener.onPermissionRequest(permissionInfo);
    }
  }

  @Override
  public int checkPermission(PermissionService.PermissionInfo permissionInfo, PermissionService.PermissionListener listener) {
    // The listener goes to PermissionHelper rather than into the registry above, and the helper's
    // int result is returned unchanged.
    return PermissionHelper.checkPermission(permissionInfo, listener);
  }


  @Override
  public void requestPermission(PermissionService.PermissionInfo permissionInfo, boolean showDialog, PermissionService.RequestCallback callback) {
    PermissionHelper.requestPermission(permissionInfo, showDialog, callback);
  }

  @Override
  public boolean isPermissionGranted(PermissionService.PermissionInfo permission, boolean allowEmulatorSdkApiLevel4Git) {
    return PermissionHelper.isPermissionGranted(permission, allowEmulatorSdkApiLevel4Git);
  }

  @Override
  public void openPermissionSettings(Context context, String permissionName) {
    PermissionHelper.openPermissionSettings(context, permissionName);
  }

  @Override
  public PermissionService.RequestModel getRequestModel() {
    return CalendarPermission.get();
  }

  @Override
  public PermissionService.PageModel getPageModel() {
    return CameraPermission.get();
  }

  @Override
  public PermissionService.LocationModel getLocationPermission() {
    return LocationPermission.getInstance();
  }

  @Override
  public PermissionService.InfoModel getPermissionInfo() {
    return PermissionInfoProvider.getInstance();
  }

  @Override
  public PermissionService.SdCardModel getSdCardPermission() {
    return SdCardPermission.get();
  }

}
