/*
 * Shows an "up more" hint only when a list has enough recommended items and the hint has never
 * been shown before. showUpMoreLayout combines the item count check with a boolean flag kept in
 * its own private SharedPreferences file. It sets that flag as soon as the hint becomes visible.
 * For example, a count of 4 hides it; the first call with 5 shows it and stores the flag; a later
 * call with 5 hides it.
 */
package com.sdk.address.address.confirm.destination.tiplayout

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.sdk.address.R

class DestinationUpMoreTipLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val DESTINATION_UP_MORE_SP_NAME = "map_destination_up_more_sp_name"

        private const val DESTINATION_UP_MORE_SP_KEY = "map_destination_up_more_sp_showed"

        //显示Up More Tip所需的最小数据条数
        private const val SHOW_UP_MORE_LAYOUT_BY_DATA_COUNT = 5
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.destination_guide_up_more_tip_layout, this)
        // Unlike the guide tip, visibility is not reset here, so the view keeps its
        // layout-declared visibility until showUpMoreLayout runs.
        setBackgroundResource(R.drawable.destination_up_more_tip_layout_bg)
    }

    fun showUpMoreLayout(recommendCount: Int) {
        // The && short-circuits, so when fewer than 5 items are passed the preferences file is not
        // read at all.
        if (recommendCount >= SHOW_UP_MORE_LAYOUT_BY_DATA_COUNT && !hasUpMoreLayoutShowBySharedPreferences()) {
            visibility = View.VISIBLE
            setUpMoreLayoutShowToSharedPreferences()
        } else {
            // Hides the hint both when the count is too low and when the flag says it was already
            // shown.
            visibility = View.GONE
        }
    }

    //记录提示已显示过，存储至sharePreference，之后不再提示
    private fun setUpMoreLayoutShowToSharedPreferences() {
        try {
            val storage = getContext().getSharedPreferences(
                DESTINATION_UP_MORE_SP_NAME,
                Context.MODE_PRIVATE
            )
            val editor = storage.edit()
            editor.putBoolean(DESTINATION_UP_MORE_SP_KEY, true).apply()
        } catch (e: Exception) {
            Log.i("DestinationUpMoreTip", "setUpMoreLayoutShowToSharedPreferences exception: ${e.message}")
        }
    }

    //从sharePreference取出提示是否已显示过
    private fun hasUpMoreLayoutShowBySharedPreferences(): Boolean {
        return try {
            val storage = getContext().getSharedPreferences(
                DESTINATION_UP_MORE_SP_NAME,
                Context.MODE_PRIVATE
            )
            storage.getBoolean(DESTINATION_UP_MORE_SP_KEY, false)
        } catch (e: Exception) {
            Log.i("DestinationUpMoreTip", "hasUpMoreLayoutShowBySharedPreferences exception: ${e.message}")
            // On a read failure the hint counts as never shown, so it appears whenever the count
            // is at least 5.
            false
        }
    }

}
