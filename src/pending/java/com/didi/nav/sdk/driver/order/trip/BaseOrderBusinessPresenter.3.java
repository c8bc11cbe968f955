package com.didi.nav.sdk.driver.order.trip;
import com.didi.hawiinav.outer.move.IVehicleMove;
import com.didi.nav.sdk.common.BasePresenter;
import com.didi.nav.sdk.common.utils.LiveViewDataManager;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.navi.outer.json.PageType;
import com.didi.navi.outer.model.RouteAlert;
import com.didi.sdk.keyreport.ui.widge.LiveViewGalleryActivity;
import com.didichuxing.map.maprouter.sdk.base.IBaseContract;
import com.didichuxing.map.maprouter.sdk.base.IPickupContract;
import java.util.LinkedHashSet;

@SuppressWarnings("rawtypes")
public abstract class BaseOrderBusinessPresenter
        extends BasePresenter<IBaseContract>
        implements IVehicleMove, BaseOrderContract.TripListener {
    protected String orderId;
    private IBaseContract contract;
    private int bottomPaddingPx;
    public boolean naviBackupHit = false;
    /**已经为本页面启动了备用导航*/
    protected boolean backupActive = false;

    /**
     * push栏主副标题文案更新
     */
    private void saveLiveViewData(RouteAlert info){
        NavLog.log("BaseOrderBusinessPresenter ", "saveLiveViewData： info = " + info  + "， iContract is IPIckupContract" + (contract instanceof IPickupContract));
        if( info != null && contract instanceof IPickupContract ){
            RouteAlert.AlertDetail primaryAlertDetail = info.getPrimaryDetail();
            RouteAlert.AlertDetail secondaryAlertDetail = info.getSecondaryDetail();
            LiveViewDataManager.getInstance(orderTracker).setTitle(info.getTitle());
            LiveViewDataManager.getInstance(orderTracker).setSubtitle(info.getSubtitle());
            if (primaryAlertDetail != null) {
                LiveViewDataManager.getInstance(orderTracker).setPrimaryNote(primaryAlertDetail.note);
                LiveViewDataManager.getInstance(orderTracker).setPrimaryItems(new LinkedHashSet(primaryAlertDetail.items));
            }
            if (secondaryAlertDetail != null) {
                LiveViewDataManager.getInstance(orderTracker).setSecondaryNote(secondaryAlertDetail.note);
                LiveViewDataManager.getInstance(orderTracker).setSecondaryItems(new LinkedHashSet(secondaryAlertDetail.items));
            }
        }else {
            LiveViewDataManager.getInstance(orderTracker).setPrimaryNote("");
            LiveViewDataManager.getInstance(orderTracker).setSecondaryNote("");
            LiveViewDataManager.getInstance(orderTracker).setPrimaryItems(null);
            LiveViewDataManager.getInstance(orderTracker).setSecondaryItems(null);
            LiveViewDataManager.getInstance(orderTracker).setSubtitle("");
            LiveViewDataManager.getInstance(orderTracker).setTitle("");
            LiveViewGalleryActivity.reset();
        }
    }



    /**
     * 命中备用导航
     */
    protected void hitNaviBackup() {
        naviBackupHit = true;
        NavLog.log("BaseOrderBusinessPresenter ", "hitNaviBackupAplus" + " isInFullNav=" + isInFullNav() + " context=" + orderTracker);
        if (isInFullNav() && orderTracker != null) {
            hitBackup();
            showBackupRoute();
        }
    }

    private PageType getPageType() {
        TripTypeEnum tripState = getTripType();
        if (tripState == TripTypeEnum.PICKUP) {
            return PageType.PICK_WAIT;
        } else if (tripState == TripTypeEnum.SENDOFF) {
            return PageType.ON_THE_WAY;
        }
        return PageType.UNKNOWN;
    }
}
