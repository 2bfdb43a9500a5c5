/*
 * Lists the Mine feature entries, each pairing a drawable with a title string resource.
 */
package com.elletor.motion.browser.ui.home

import com.elletor.motion.browser.R

/**
 * showRed is a var on enum singletons, so setting it changes that entry for every reader in the
 * process.
 */
enum class MineFunType(val resId: Int, val titleId: Int, var showRed: Boolean = false) {
    Collect(R.drawable.ic_mine_fun_collect, R.string.mine_fun_collect),
    Video(R.drawable.ic_mine_fun_video, R.string.mine_fun_video),
    History(R.drawable.ic_mine_fun_his, R.string.mine_fun_history),
    Game(R.drawable.ic_mine_fun_game, R.string.mine_fun_game),
    Device(R.drawable.ic_mine_fun_device, R.string.mine_fun_device),
    Sign(R.drawable.ic_mine_fun_sign, R.string.mine_fun_sign);
}
