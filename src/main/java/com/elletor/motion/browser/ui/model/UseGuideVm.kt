package com.elletor.motion.browser.ui.model

import androidx.lifecycle.MutableLiveData
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.GsensorBean
import com.elletor.motion.browser.utils.AudioPlayer

/**
 * Shared by the guide activity and its pages: the activity posts every motion sample of the
 * watch to sensorLive, and the page on screen reads it to drive its exercise. It also holds the
 * guide's two players, one for the narration and one for the short effect sounds.
 */
class UseGuideVm : BaseVM() {

    /** The latest motion sample, set on the main thread. */
    val sensorLive = MutableLiveData<GsensorBean>()

    /** Plays each page's narration. */
    var audioPlayer: AudioPlayer? = null

    /** Plays the click, progress and finish effects. */
    var audioPlayerEffect: AudioPlayer? = null

    override fun onCleared() {
        super.onCleared()
        audioPlayer?.release()
        audioPlayerEffect?.release()
        audioPlayer = null
        audioPlayerEffect = null
    }
}
