/*
 * A hint view with a close button that stays hidden until showDropTipLayout is called, and appears
 * only if a flag in private SharedPreferences says it has not been shown before. Showing it writes
 * that flag and calls the listener's onViewShow, while tapping close hides it and calls
 * onCloseClick. The setVisibility override turns every non-visible state into INVISIBLE and keeps
 * the close button clickable only while the view is visible.
 */
package com.sdk.address.address.confirm.destination.tiplayout

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sdk.address.R

class DestinationDragTipLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var mDestinationTipClose: ImageView? = null
    /**
     * Optional callback; when it is null, show and close still work but notify nobody.
     */
    var mDestinationDragTipLayoutListener: DestinationDragTipLayoutListener? = null

    init {
        LayoutInflater.from(this.context).inflate(R.layout.destination_guide_drag_tip_layout, this)
        (findViewById<View>(R.id.destination_tip_content) as TextView).setText(R.string.destination_drag_tip_content)
        mDestinationTipClose = findViewById<View>(R.id.destination_tip_close) as ImageView?
        mDestinationTipClose?.setOnClickListener {
            setVisibility(View.INVISIBLE)
            if (mDestinationDragTipLayoutListener != null) {
                mDestinationDragTipLayoutListener?.onCloseClick()
            }
        }
        // Starts hidden through the override below, which also disables the close button.
        setVisibility(View.INVISIBLE)

    }

    interface DestinationDragTipLayoutListener {
        fun onCloseClick()
        fun onViewShow()
    }

    /**
     * GONE is mapped to INVISIBLE too, so the view always keeps its layout space.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            super.setVisibility(View.VISIBLE)
            mDestinationTipClose?.setClickable(true)
        } else {
            super.setVisibility(View.INVISIBLE)
            mDestinationTipClose?.setClickable(false)
        }
    }

    fun showDropTipLayout() {
        if (!hasDropTipShowBySharedPreferences()) {
            setVisibility(View.VISIBLE)
            // The flag is stored as soon as the tip appears, so a later call keeps it hidden even
            // if close was never tapped.
            setDropTipShowToSharedPreferences()
            if (mDestinationDragTipLayoutListener != null) {
                mDestinationDragTipLayoutListener?.onViewShow()
            }
        } else {
            setVisibility(View.INVISIBLE)
        }
    }

    fun setDropTipInVisible() {
        setVisibility(View.INVISIBLE)
    }

    /**
     * Failures are only logged; a lost write lets the tip show again on the next call.
     */
    private fun setDropTipShowToSharedPreferences() {
        try {
            context
                .getSharedPreferences(DESTINATION_DRAG_SP_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(DESTINATION_DRAG_SP_KEY_DRAG_SHOW, true)
                .apply()
        } catch (e: Exception) {
            Log.i(
                "DestinationGuideDrop",
                "setDropTipShowToSharedPreferences exception: " + e.message
            )
        }
    }

    private fun hasDropTipShowBySharedPreferences(): Boolean {
        return try {
            context
                .getSharedPreferences(DESTINATION_DRAG_SP_NAME, Context.MODE_PRIVATE)
                .getBoolean(DESTINATION_DRAG_SP_KEY_DRAG_SHOW, false)
        } catch (e: java.lang.Exception) {
            Log.i(
                "DestinationGuideDrop",
                "hasDropTipShowBySharedPreferences exception: " + e.message
            )
            // A failed read counts as never shown, so the tip is displayed.
            false
        }
    }

    companion object {
        private const val DESTINATION_DRAG_SP_NAME = "map_destination_drag_tip_sp_name"

        private const val DESTINATION_DRAG_SP_KEY_DRAG_SHOW = "map_destination_drag_tip_show"
    }
}
