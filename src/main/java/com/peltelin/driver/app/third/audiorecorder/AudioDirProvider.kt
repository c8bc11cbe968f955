package com.peltelin.driver.app.third.audiorecorder

import com.peltelin.driver.app.DriverAppHolder
import java.io.File

object AudioDirProvider : () -> File {

    fun getAudioDir(): File {
        // Calls mkdirs each time, so the folder under filesDir is recreated if it was deleted.
        return File(DriverAppHolder.getInstance().filesDir, "hh_audio_dir").also {
            it.mkdirs()
        }
    }

    override fun invoke(): File {
        return getAudioDir()
    }
}
