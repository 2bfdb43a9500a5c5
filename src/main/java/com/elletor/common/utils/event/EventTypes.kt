package com.elletor.common.utils.event

/** One page's counted events, as the track report sends them. */
data class PageEventGroup(val index: Int, val keyEvent: MutableList<EventItem>)

/** One event's count or duration (ms). */
data class EventItem(val eventType: Int, var value: Long)

/** The guide's pages, by report index. */
enum class PageType(val index: Int) {
    PAGE_1(1), PAGE_2(2), PAGE_3(3), PAGE_4(4), PAGE_5(5), PAGE_6(6), PAGE_7(7), PAGE_8(8);

    companion object {
        fun fromIndex(index: Int): PageType? = values().firstOrNull { it.index == index }
    }
}

/** What happened on a page, by report value. */
enum class EventType(val value: Int) {
    PAGE_VIEW(1),
    PAGE_COMPLETE(2),
    SKIP_CLICK(3),
    VIDEO_PLAY(4),
    VIDEO_COMPLETE(5),
    AVG_PAGE_DURATION(6),
    AVG_VIDEO_DURATION(7),
    GUIDE_CONFIRM(8),
    EXIT_TO_EXTERNAL(9),
    RETURN_TO_APP(10),
    APP_CLOSE(11)
}
