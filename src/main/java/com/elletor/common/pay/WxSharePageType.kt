/*
 * Picks where shareWx posts on WeChat: to a friend, or Timeline.
 */
package com.elletor.common.pay

enum class WxSharePageType {
    Friend,
    Timeline;
}
