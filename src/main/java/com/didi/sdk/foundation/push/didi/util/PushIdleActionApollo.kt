/*
 * Holds the config of the kfdriver_push_idle_action toggle: an on/off switch, a backup time, and
 * brand and model whitelists. Values load when the object is first used and reload each time the
 * toggle's change callback fires. allowIdleAction passes only when the switch is on and both the
 * device brand and model match a list entry, or the list holds "all".
 */
package com.didi.sdk.foundation.push.didi.util

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.ToggleManager
import com.didichuxing.apollo.sdk.IToggle
import com.didichuxing.security.safecollector.DeviceInfo

/**
 * 推送闲时动作的 Apollo 开关、兜底时间及品牌/机型白名单配置
 */
object PushIdleActionApollo {

    private const val TAG = "PushIdleActionApollo"

    private const val WHITE_ALL_DEFAULT = "all"
    private const val DEFAULT_BACK_TIME_MS = 5000

    private val whiteBrands = HashSet<String>()
    private val whiteModels = HashSet<String>()
    private var backTimeMs = DEFAULT_BACK_TIME_MS
    private var allowIdleAction = false

    init {
        val toggle = ToggleManager.getInstance().getToggle("kfdriver_push_idle_action") {
            refreshConfig(it)
        }
        // The callback covers later changes; this direct call fills the fields at first use.
        refreshConfig(toggle)
    }

    private fun refreshConfig(toggle: IToggle) {
        allowIdleAction = toggle.allow()
        backTimeMs = toggle.getExperiment().getParam("back_time_ms", DEFAULT_BACK_TIME_MS)
        // Clearing before refilling makes entries removed from the config stop matching.
        whiteBrands.clear()
        val whiteBrandsStr = toggle.getExperiment().getParam("white_brands", "")
        // Entries are stored exactly as split, with no trimming, so "a, b" stores " b", and an
        // empty param leaves one empty-string entry.
        val brands = whiteBrandsStr.split(",")
        brands.forEach {  whiteBrands.add(it) }
        whiteModels.clear()
        val whiteModelsStr = toggle.getExperiment().getParam("white_models", "")
        val models = whiteModelsStr.split(",")
        models.forEach {  whiteModels.add(it) }
        AppLogger.getInstance().info(TAG, "push idle action: allow=$allowIdleAction, back_time_ms=$backTimeMs, white_brands=$whiteBrandsStr, white_models=$whiteModelsStr")
    }

    @JvmStatic
    fun allowIdleAction(): Boolean {
        if (!allowIdleAction) {
            AppLogger.getInstance().info(TAG, "push idle action not allow")
            return false
        }

        // Matching is exact and case-sensitive; with brands "all" and models "X1", only model X1
        // passes, whatever its brand.
        val isMatchBrand = whiteBrands.contains(WHITE_ALL_DEFAULT) || whiteBrands.contains(DeviceInfo.getBrand())
        val isMatchModel = whiteModels.contains(WHITE_ALL_DEFAULT) || whiteModels.contains(DeviceInfo.getModel())
        AppLogger.getInstance().info(TAG, "isMatchBrand=$isMatchBrand isMatchModel=$isMatchModel, current device brand=${DeviceInfo.getBrand()}, current device model=${DeviceInfo.getModel()}")
        return isMatchBrand && isMatchModel
    }

    @JvmStatic
    fun getBackTimeMs() = backTimeMs
}
