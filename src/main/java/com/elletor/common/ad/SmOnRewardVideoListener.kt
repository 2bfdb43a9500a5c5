package com.elletor.common.ad

/**
 * Reward video callbacks. onReward passes ecpm as an Int. onVideoCheckReward reports that the
 * reward conditions were not met.
 */
interface SmOnRewardVideoListener {

    /**
     * 加载回调
     */
    fun onLoad()

    /**
     * 播放回调
     */
    fun onShow()

    /**
     * 错误回调
     */
    fun onError(message: String)

    /**
     *播放完成回调
     */
    fun onPlayFinished()

    /**
     * 关闭
     */
    fun onClose()

    /**
     * 点击
     */
    fun onClick()

    /**
     * 广告不满足激励条件
     */
    fun onVideoCheckReward(error: String)

    /**
     * 广告满足激励条件
     * @param ecpm Int
     */
    fun onReward(ecpm: Int)
}
