/*
 * Keeps per-page event counters in MMKV as JSON, with an in-memory copy, plus a second store that
 * holds a batch set aside for reporting. The single instance comes from getInstance. The writing
 * methods lock the instance, load the list lazily, change a copy, write it as JSON and then
 * replace the in-memory list. Each async variant runs its sync counterpart and then its callback
 * inside one job on an IO-dispatched scope. Reporting moves the main events into the second store,
 * sends them, and clears that store only on success; after a failure the batch stays there for the
 * next attempt.
 */
package com.elletor.common.utils.event

import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.elletor.common.ext.toFastJson
import com.elletor.common.scope.AndroidScope
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex

class EventManager private constructor() {

    // Storage
    private val mmkv: MMKV = MMKV.mmkvWithID("EventManager")
    /**
     * Holds the batch taken out of the main store for reporting, under its own ID, so newly
     * recorded events and the pending batch never share a list.
     */
    private val cacheMmkv: MMKV = MMKV.mmkvWithID("EventManager_Cache")
    private val eventsKey = "pageEvents"
    private val cacheEventsKey = "cacheEvents"

    // Memory Cache
    private var memoryCache: List<PageEventGroup>? = null
    /**
     * For both memory fields, null means not yet read from storage; after a clear they hold an
     * empty list, so the next read does not go back to disk.
     */
    private var cacheMemory: List<PageEventGroup>? = null

    // Coroutine Scope
    private val scope: AndroidScope by lazy {
        // Created on first use, so a caller that only uses the sync methods never builds the
        // scope.
        AndroidScope(dispatcher = Dispatchers.IO)
    }

    private val mutex = Mutex()

    companion object {
        @Volatile
        private var instance: EventManager? = null

        // Double-checked locking: the volatile field lets the fast path skip the lock once the
        // instance exists.
        fun getInstance(): EventManager {
            return instance ?: synchronized(this) {
                instance ?: EventManager().also { instance = it }
            }
        }
    }

    /**
     * JVM monitors are reentrant, so the writing methods can call this while they already hold the
     * same lock. toMutableList in callers copies only the list, so the groups and items stay
     * shared with the previous memoryCache.
     */
    fun getAllEventsSync(): List<PageEventGroup> {
        synchronized(this) {
            if (memoryCache == null) {
                memoryCache = loadFromStorageSync()
            }
            return memoryCache!!
        }
    }

    fun getCacheEventsSync(): List<PageEventGroup> {
        synchronized(this) {
            if (cacheMemory == null) {
                cacheMemory = loadFromCacheSync()
            }
            return cacheMemory!!
        }
    }

    // ========== 异步接口（可选使用） ==========

    fun getAllEvents(callback: (List<PageEventGroup>) -> Unit) {
        scope.launchJob {
            callback(getAllEventsSync())
        }
    }

    /**
     * 根据页面获取某一个页面的上报事件聚合(同步接口)
     */
    fun getEventsForPageSync(pageType: PageType?): PageEventGroup? =
        getAllEventsSync().firstOrNull { pageType?.index == it.index }

    /**
     * 根据页面获取某一个页面的上报事件聚合(异步接口)
     */
    fun getEventsForPage(pageType: PageType, callback: (PageEventGroup?) -> Unit) {
        scope.launchJob {
            callback(getEventsForPageSync(pageType))
        }
    }

    fun addOrUpdateEventSync(
        pageType: PageType?, eventType: EventType, value: Long = 1,
        maxReplace: Boolean = false
    ) {
        // A null page is ignored and nothing is written.
        if (pageType == null) return
        synchronized(this) {
            val eventsList = getAllEventsSync().toMutableList()
            updateEventInList(eventsList, pageType, eventType, value, maxReplace)
            // The new list is written to storage before it replaces the in-memory copy.
            saveEventsSync(eventsList)
            memoryCache = eventsList
        }
    }

    /**
     * 添加或更新一个页面的事件
     * @param pageType 页面类型
     * @param eventType 事件类型
     * @param value 事件的累计值
     * @param maxReplace  需要累计的事件值只取最大值
     */
    fun addOrUpdateEvent(
        pageType: PageType?, eventType: EventType, value: Long = 1,
        maxReplace: Boolean = false, callback: (() -> Unit)? = null
    ) {
        // The null check runs before launching, so no job is started and the callback is not
        // called.
        if (pageType == null) return
        scope.launchJob {
            addOrUpdateEventSync(pageType, eventType, value, maxReplace)
            callback?.invoke()
        }
    }

    /**
     * Every triple is applied in additive mode and the file is written once. Two triples for the
     * same page and event with 2 and 3 add 5 in total.
     */
    fun addEventsBatchSync(events: List<Triple<PageType, EventType, Long>>) {
        synchronized(this) {
            val eventsList = getAllEventsSync().toMutableList()
            for (event in events) {
                updateEventInList(eventsList, event.first, event.second, event.third, false)
            }
            saveEventsSync(eventsList)
            memoryCache = eventsList
        }
    }

    /**
     *
     * @param events 上报事件列表
     * 批量添加或更新的上报事件
     */
    fun addEventsBatch(
        events: List<Triple<PageType, EventType, Long>>, // pageType to eventType to value
        callback: (() -> Unit)? = null
    ) {
        scope.launchJob {
            addEventsBatchSync(events)
            callback?.invoke()
        }
    }

    fun deleteEventsForPageSync(pageType: PageType) {
        synchronized(this) {
            val eventsList = getAllEventsSync().toMutableList()
            // Removes every group whose index matches; other pages are kept.
            eventsList.removeAll { it.index == pageType.index }
            memoryCache = eventsList
            saveEventsSync(eventsList)
        }
    }

    fun deleteEventsForPage(pageType: PageType, callback: (() -> Unit)? = null) {
        scope.launchJob {
            deleteEventsForPageSync(pageType)
            callback?.invoke()
        }
    }

    fun deleteAllEventsSync() {
        synchronized(this) {
            // Clears only the main store; a batch held for reporting is untouched.
            mmkv?.removeValueForKey(eventsKey)
            memoryCache = listOf()
        }
    }

    fun deleteAllEvents(callback: (() -> Unit)? = null) {
        scope.launchJob {
            deleteAllEventsSync()
            callback?.invoke()
        }
    }

    // ========== Report-related APIs (同步) ==========

    fun prepareForReportSync(): List<PageEventGroup> {
        synchronized(this) {
            // Lists are joined, not merged: a page in both stores appears as two groups, with the
            // held batch first.
            val events = getCacheEventsSync() + getAllEventsSync()
            saveCacheEventsSync(events)
            cacheMemory = events
            // Clearing the main store lets events recorded during the report start a fresh list
            // instead of being sent twice.
            mmkv?.removeValueForKey(eventsKey)
            memoryCache = listOf()
            return events
        }
    }

    fun clearCacheAfterReportSync() {
        synchronized(this) {
            // Call only after a successful report, since this drops the held batch for good.
            cacheMmkv?.removeValueForKey(cacheEventsKey)
            cacheMemory = listOf()
        }
    }

    /**
     * Writes the held batch back into the main store, ahead of the events recorded since.
     */
    fun restoreAfterReportFailedSync() {
        synchronized(this) {
            // Because the lists are joined, a page can end up with two groups; later updates find
            // the first one, which is the restored group.
            val cacheEvents = getCacheEventsSync() + getAllEventsSync()
            saveEventsSync(cacheEvents)
            memoryCache = cacheEvents
            cacheMmkv?.removeValueForKey(cacheEventsKey)
            cacheMemory = listOf()
        }
    }

    // ========== Private 工具函数 ==========

    private fun updateEventInList(
        events: MutableList<PageEventGroup>,
        pageType: PageType,
        eventType: EventType,
        value: Long,
        maxReplace: Boolean
    ) {
        // Groups are matched by page index, and a missing group is appended to the end.
        val group = events.firstOrNull {
            it.index == pageType.index
        } ?: PageEventGroup(pageType.index, mutableListOf()).also {
            events.add(it)
        }

        val existingEvent =
            group.keyEvent.firstOrNull { it.eventType == eventType.value }
        // With an existing value of 5 and a value of 3, max mode keeps 5 and additive mode stores
        // 8.
        if (existingEvent != null) {
            if (maxReplace) {
                existingEvent.value = maxOf(existingEvent.value, value)
            } else {
                existingEvent.value += value
            }
        } else {
            group.keyEvent.add(EventItem(eventType.value, value))
        }
    }

    private fun loadFromStorageSync(): List<PageEventGroup> {
        // A missing key yields "[]", and a blank string also gives an empty list.
        val json = mmkv?.getString(eventsKey, "[]")
        // A parse error or a result that is not a list gives an empty list, so the next save
        // overwrites the unreadable data.
        return try {
            if (json.isNullOrBlank()) emptyList()
            else GsonFactory.getSingletonGson().fromJson<Any>(
                json,
                object : TypeToken<List<PageEventGroup>>() {}.type
            ) as? List<PageEventGroup> ?: emptyList()
        } catch (e: Throwable) {
            e.printStackTrace()
            emptyList()
        }
    }

    private fun loadFromCacheSync(): List<PageEventGroup> {
        // Reads the held batch with the same fallbacks as the main store.
        val json = cacheMmkv?.getString(cacheEventsKey, "[]")
        return try {
            if (json.isNullOrBlank()) emptyList()
            else GsonFactory.getSingletonGson().fromJson<Any>(
                json,
                object : TypeToken<List<PageEventGroup>>() {}.type
            ) as? List<PageEventGroup> ?: emptyList()
        } catch (e: Throwable) {
            e.printStackTrace()
            emptyList()
        }
    }

    private fun saveEventsSync(events: List<PageEventGroup>) {
        val json = events.toFastJson()
        mmkv?.putString(eventsKey, json)
    }

    private fun saveCacheEventsSync(events: List<PageEventGroup>) {
        val json = events.toFastJson()
        cacheMmkv?.putString(cacheEventsKey, json)
    }

    /**
     * Returns 0 when either the page group or the event is absent. Reads go through
     * getAllEventsSync, so they may trigger the first load.
     */
    fun getEventValueSync(pageType: PageType, eventType: EventType): Long {
        val group = getEventsForPageSync(pageType) ?: return 0

        val events = group.keyEvent
        val eventItem = events.firstOrNull { eventType.value == it.eventType }
        return eventItem?.value ?: 0
    }

    fun getEventValue(
        pageType: PageType,
        eventType: EventType,
        callback: (Long) -> Unit
    ) {
        scope.launchJob {
            callback(getEventValueSync(pageType, eventType))
        }
    }

    fun updateAverageDurationSync(
        pageType: PageType,
        averageType: EventType,
        divisorType: EventType,
        duration: Long
    ) {
        synchronized(this) {
            val eventsList = getAllEventsSync().toMutableList()
            val pageGroup = eventsList.firstOrNull {
                it.index == pageType.index
            } ?: PageEventGroup(pageType.index, mutableListOf()).also {
                eventsList.add(it)
            }

            // A missing average or counter starts at 0, so the first duration becomes the average
            // and the counter becomes 1.
            val averageEvent =
                pageGroup.keyEvent.firstOrNull { it.eventType == averageType.value } ?: EventItem(
                    averageType.value, 0
                ).also {
                    pageGroup.keyEvent.add(it)
                }
            val divisorEvent =
                pageGroup.keyEvent.firstOrNull { it.eventType == divisorType.value } ?: EventItem(
                    divisorType.value, 0
                ).also {
                    pageGroup.keyEvent.add(it)
                }

            // Rebuilds the running total from the stored average. For an average of 100 over 3 and
            // a duration of 200, the total is 500 and the new average is 500/4 = 125. Long
            // division truncates, so 401/4 gives 100.
            val total = averageEvent.value * divisorEvent.value + duration
            val newCount = divisorEvent.value + 1
            averageEvent.value = total / newCount
            divisorEvent.value = newCount

            memoryCache = eventsList
            saveEventsSync(eventsList)
        }
    }

    fun updateAverageDuration(
        pageType: PageType,
        averageType: EventType,
        divisorType: EventType,
        duration: Long,
        callback: (() -> Unit)? = null
    ) {
        scope.launchJob {
            updateAverageDurationSync(pageType, averageType, divisorType, duration)
            callback?.invoke()
        }
    }

    // ========== 挂起式异步接口 ==========

    /**
     * 执行网络请求的完整流程（挂起版本）
     *
     * @param networkRequest 网络请求函数，返回请求是否成功
     * @param callback 完成回调，参数表示是否成功
     */
    suspend fun executeNetworkRequest(
        networkRequest: suspend (List<PageEventGroup>) -> Boolean,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // A held batch takes priority, and each call sends at most one batch.
        try {
            // 1. 检查cache是否有数据
            val cacheEvents = getCacheEventsSync()
            // A batch left over from an earlier failure is re-sent alone; the main store is not
            // touched in this call.
            if (cacheEvents.isNotEmpty()) {
                // 执行网络请求
                val success = networkRequest(cacheEvents)
                if (success) {
                    // 清空cache
                    cacheMmkv?.removeValueForKey(cacheEventsKey)
                    cacheMemory = listOf()
                }
                callback?.invoke(success)
                return
            }

            // 2. 检查主数据是否有数据
            val normalEvents = getAllEventsSync()
            // Having nothing to send is reported as success.
            if (normalEvents.isEmpty()) {
                // 数据为空则直接回调true
                callback?.invoke(true)
                return
            }

            // 3. 将临时数据转移到本地并清空当前数据
            mmkv?.removeValueForKey(eventsKey)
            memoryCache = listOf()
            saveCacheEventsSync(normalEvents)
            cacheMemory = normalEvents

            // 4. 执行网络请求
            val success = networkRequest(normalEvents)
            if (success) {
                // 5. 成功则清除缓存
                cacheMmkv?.removeValueForKey(cacheEventsKey)
                cacheMemory = listOf()
            }
            callback?.invoke(success)

        } catch (e: Exception) {
            callback?.invoke(false)
        }
    }
}
