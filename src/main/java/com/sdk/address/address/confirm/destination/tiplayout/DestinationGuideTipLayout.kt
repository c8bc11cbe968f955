/*
 * Shows a one-time guide tip banner and remembers in a private SharedPreferences file whether it
 * has already been shown. The constructor inflates the tip, sets its text and hides the whole
 * layout. It also wires the close icon to hide it again. A caller decides when to try showing it
 * via showGuideTipLayout, which reads the stored boolean flag and writes it the first time the tip
 * becomes visible.
 */
package com.sdk.address.address.confirm.destination.tiplayout

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sdk.address.R

class DestinationGuideTipLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
):LinearLayout(context, attrs, defStyleAttr){

    companion object{
        private const val DESTINATION_GUIDE_SP_NAME = "map_destination_guide_tip_sp_name"

        private const val DESTINATION_GUIDE_SP_KEY_GUIDE_SHOW = "map_destination_guide_tip_show"
    }

    private val mDestinationTipContent: TextView
    private val mDestinationTipClose: ImageView

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.destination_guide_drag_tip_layout, this)
        mDestinationTipContent = findViewById(R.id.destination_tip_content)
        mDestinationTipContent.setText(R.string.destination_guide_tip_content)
        mDestinationTipClose = findViewById(R.id.destination_tip_close)
        // Starts hidden so nothing appears until showGuideTipLayout decides based on the stored
        // flag.
        visibility = GONE

        mDestinationTipClose.setOnClickListener {
            visibility = GONE
        }
    }

    /**
     * The flag is written when the tip is made visible, not when it is closed, so any later call
     * hides it even if the user never pressed close.
     */
    fun showGuideTipLayout(){
        if(!hasGuideTipShowBySharedPreferences()){
            visibility = VISIBLE
            setGuideTipShowToSharedPreferences()
        }else{
            visibility = GONE
        }
    }

    private fun setGuideTipShowToSharedPreferences(){

        try {
            val storage = getContext().getSharedPreferences(DESTINATION_GUIDE_SP_NAME,
                Context.MODE_PRIVATE
            )
            val editor = storage.edit()
            // apply persists asynchronously, but reads through the same SharedPreferences in this
            // process see the new value at once.
            editor.putBoolean(DESTINATION_GUIDE_SP_KEY_GUIDE_SHOW, true).apply()
        }catch (e: Exception){
            Log.i("DestinationGuideDrop","setGuideTipShowToSharedPreferences exception: ${e.message}")
        }
    }

    private fun hasGuideTipShowBySharedPreferences(): Boolean{
        return try {
            val storage = getContext().getSharedPreferences(DESTINATION_GUIDE_SP_NAME,
                Context.MODE_PRIVATE
            )
            storage.getBoolean(DESTINATION_GUIDE_SP_KEY_GUIDE_SHOW, false)
        }catch (e: Exception){
            Log.i("DestinationGuideDrop","hasGuideTipShowBySharedPreferences exception: ${e.message}")
            // A failed read reports false, so the tip is treated as unseen and is shown.
            false
        }
    }

}
