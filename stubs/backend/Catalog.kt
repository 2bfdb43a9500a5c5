// Backend stand-in: the server's own small data (VIP prices, games, switches, version) and event reports.
package backend

import com.google.gson.JsonParser

internal class Product(
    val id: Int, val name: String, val nameEn: String, val price: Int, val beforePrice: Int,
    val days: Int, val vipType: Int, val subscribe: Int, val hwProductId: String, val googleProductId: String,
    val des: String,
)

internal val PRODUCTS = listOf(
    Product(1, "月卡会员", "Monthly VIP", 18, 30, 30, 0, 0, "browser_vip_month", "browser_vip_month_gp", "30天会员\n去除广告\n全部动作模式"),
    Product(2, "季卡会员", "Quarterly VIP", 45, 90, 90, 1, 0, "browser_vip_quarter", "browser_vip_quarter_gp", "90天会员\n去除广告\n全部动作模式"),
    Product(3, "连续包月", "Monthly subscription", 15, 18, 30, 2, 1, "browser_vip_sub_month", "browser_vip_sub_month_gp", "每月自动续费\n去除广告\n全部动作模式"),
)

/** A product by its Huawei or Google product id, or its own id. */
internal fun findProduct(id: String): Product? =
    PRODUCTS.firstOrNull { id == it.hwProductId || id == it.googleProductId || id == it.id.toString() }

/** UserMemberBean: the products as browserList. */
internal fun priceDict(): Any = mapOf(
    "frame" to "",
    "list" to emptyList<Any>(),
    "browserList" to PRODUCTS.mapIndexed { i, p ->
        mapOf(
            "id" to p.id, "name" to p.name, "nameEn" to p.nameEn,
            "price" to p.price.toString(), "beforePrice" to p.beforePrice.toString(), "des" to p.des,
            "hwProductId" to p.hwProductId, "googleProductId" to p.googleProductId,
            "subscribe" to p.subscribe, "subscribeAddDay" to if (p.subscribe == 1) p.days else 0,
            "available" to true, "sequence" to i + 1,
        )
    },
)

private class GameItem(
    val gid: Int, val name: String, val nameEn: String, val url: String, val mode: Int, val pc: Int,
    val hotSequence: Int, val hotSearch: Boolean, val hot: Boolean, val column: Int,
)

private val GAMES = listOf(
    GameItem(101, "2048", "2048", "https://h5games.example/2048/", 2, 0, 1, true, false, 1),
    GameItem(102, "跑酷", "Runner", "https://h5games.example/runner/", 6, 0, 2, true, true, 1),
    GameItem(103, "打砖块", "Breakout", "https://h5games.example/breakout/", 5, 1, 3, false, true, 2),
    GameItem(104, "点点消除", "Tap Match", "https://h5games.example/tapmatch/", 1, 0, 4, true, false, 2),
)

private val COLUMNS = listOf(1 to ("热门游戏" to "Hot games"), 2 to ("休闲益智" to "Casual"))

private fun game(g: GameItem, english: Boolean) = mapOf(
    "gid" to g.gid, "gname" to g.name, "title" to if (english) g.nameEn else g.name,
    "resourceUrl" to g.url, "mode" to g.mode, "pc" to g.pc, "hotSequence" to g.hotSequence, "platform" to 1,
)

/** HotGameBean: listType 1 = hot searches, 2 = hot games; titles in English unless language is zh. */
internal fun gameSearch(c: Call): Any {
    val english = !(c.str("language") ?: "zh").startsWith("zh")
    val games = when (c.int("listType") ?: 1) {
        1 -> GAMES.filter { it.hotSearch }
        2 -> GAMES.filter { it.hot }
        else -> throw ApiError(2, "listType is invalid")
    }
    return mapOf("lists" to games.sortedBy { it.hotSequence }.map { game(it, english) })
}

/** The hot search words: the hot-search games' names. */
internal fun hotSearchText(): Any = GAMES.filter { it.hotSearch }.sortedBy { it.hotSequence }.map { it.name }

/** Search suggestions: the games' names (hot search words among them) that hold word, ignoring case. */
internal fun suggestions(word: String): List<String> =
    GAMES.flatMap { listOf(it.name, it.nameEn) }.distinct().filter { word.isNotBlank() && it.contains(word.trim(), true) }

/** H5GameBean: the games in their columns. */
internal fun h5GameList(): Any = mapOf("columns" to COLUMNS.mapIndexed { i, (id, names) ->
    mapOf(
        "id" to id, "name" to names.first, "nameEn" to names.second, "sequence" to i + 1,
        "games" to GAMES.filter { it.column == id }.map { game(it, false) },
    )
})

/** SwitchDataBean: ads off, games on, search on. */
internal fun switches(c: Call): Any = mapOf(
    "id" to 1, "adSwitch" to 0, "gameSwitch" to 1, "searchOpen" to 1, "ticketSwitch" to 0,
    "channel" to "", "edition" to (c.str("appVersionName") ?: ""),
)

private const val NEWEST_VERSION_CODE = 116
private const val NEWEST_VERSION_NAME = "2.0.0"

/** The newest version; update says whether the caller's vsCode is older. */
internal fun edition(c: Call): Any = mapOf(
    "os" to (c.str("os") ?: "Android"),
    "versionCode" to NEWEST_VERSION_CODE,
    "versionName" to NEWEST_VERSION_NAME,
    "update" to ((c.int("vsCode") ?: 0) < NEWEST_VERSION_CODE),
    "forceUpdate" to false,
    "url" to "",
    "des" to "",
)

/** Records the event groups of the json parameter (a JSON array as a string). */
internal fun State.trackReport(c: Call): Any {
    val groups = try {
        JsonParser.parseString(c.need("json")).asJsonArray
    } catch (e: ApiError) {
        throw e
    } catch (e: Exception) {
        throw ApiError(2, "json must be a JSON list")
    }
    reportedEvents.addAll(groups)
    return true
}
