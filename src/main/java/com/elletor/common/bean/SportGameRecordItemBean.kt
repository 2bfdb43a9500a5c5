package com.elletor.common.bean

import java.io.Serializable

/**
 * Duration is split: 125 seconds is stored as playMinute 2 and playSecond 5. Statistic must also
 * be Serializable, or serializing a record with statistic set fails.
 */
data class SportGameRecordItemBean(
    var beatMap: String = "",// string 谱面
    var beatNum: Int = 0,// integer 一次游戏记录表中，每一次打击的耗时
    var calorieCost: Int = 0,// integer 卡路里消耗
    var gameImg: String? = "",// string 游戏详情界面图片
    var gameName: String? = "",// string 游戏名字
    var gid: Int = 0,// integer 游戏id
    var playMinute: Long = 0L,// integer 游戏时长分钟整数部分
    var playSecond: Long = 0L,// integer 游戏时长秒钟部分
    var recordId: Int? = 0,// integer 每一次游戏的id
    var recordType: Int? = 0,// integer 记录类型: 0打击类 1点阵类
    var startTime: Long = 0L,// integer 游戏开始时间
    var statistic: Statistic? = null // object 统计数据
) : Serializable
