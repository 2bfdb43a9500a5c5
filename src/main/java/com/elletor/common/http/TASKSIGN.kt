package com.elletor.common.http

/** The kinds of gold task, by the backend's taskType. */
enum class TASKSIGN(val taskType: Int) {
    SHARE(1),
    BROWSER(2),
    PLAY_GAME(3),
    LOOK_VIDEO(4)
}
