package com.didi.sdk.business.core.modesettings.model

/**
 * Maps a county model to the text shown for the selected values.
 */
internal object CountyOrderChooseCountyInfoGetSelectValuesClosure2 : (CountyOrder.CountyModel) -> CharSequence {
    override fun invoke(it: CountyOrder.CountyModel): CharSequence {
        // Converts the description with toString so the closure always returns a CharSequence.
        return it.countyDesc.toString()
    }
}
