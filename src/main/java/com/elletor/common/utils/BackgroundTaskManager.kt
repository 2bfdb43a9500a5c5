/*
 * Runs a shared list of in-process tasks on a periodic WorkManager schedule. Callers register
 * BackgroundTask objects on the singleton, then call startPeriodicTask. WorkManager periodically
 * creates a BackgroundWorker, which reads the task list from that same singleton and runs each
 * task in order on the IO dispatcher. The list is held only in memory, so tasks must be registered
 * again in each new process before the worker runs. If none are registered, the worker does
 * nothing and reports success.
 */
package com.elletor.common.utils

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackgroundTaskManager private constructor() {
    // 单例实现
    companion object {
        private const val WORK_TAG = "periodic_task"
        private var instance: BackgroundTaskManager? = null
        fun getInstance(): BackgroundTaskManager {
            if (instance == null) {
                instance = BackgroundTaskManager()
            }
            return instance!!
        }
    }

    // 任务接口
    interface BackgroundTask {
        suspend fun execute(context: Context)
    }

    // 后台任务列表
    private val taskList = mutableListOf<BackgroundTask>()

    // 添加后台任务
    fun addTask(task: BackgroundTask) {
        taskList.add(task)
    }

    // 移除后台任务
    fun removeTask(task: BackgroundTask) {
        taskList.remove(task)
    }

    // 获取当前任务列表
    fun getTaskList(): List<BackgroundTask> {
        // Returns a copy, so the worker's iteration is not affected when tasks are added or
        // removed while it runs.
        return taskList.toList()
    }

    // 启动定时任务
    fun startPeriodicTask(context: Context, intervalMinutes: Long) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED) // 连接网络
            .setRequiresBatteryNotLow(true)//电池电量不低
            .setRequiresCharging(false)//是否设备正在充电
            .setRequiresStorageNotLow(true)//存储空间不低
            .apply {
                setRequiresDeviceIdle(false)
                setTriggerContentMaxDelay(intervalMinutes, TimeUnit.MINUTES)
            }
            .build()

        // The flex period is half the interval, so the work may run only in the last part of each
        // period; for example, 30 minutes gives a 15-minute window at the end of each 30-minute
        // period. WorkManager raises intervals below its minimum of 15 minutes.
        val workRequest = PeriodicWorkRequestBuilder<BackgroundWorker>(
            intervalMinutes, TimeUnit.MINUTES,
            intervalMinutes / 2, TimeUnit.MINUTES
        ).setConstraints(constraints)
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                WorkRequest.MIN_BACKOFF_MILLIS,
                TimeUnit.MILLISECONDS
            )
            .addTag(WORK_TAG)
            .build()
        // The fixed unique name with REPLACE cancels any existing schedule and enqueues this one,
        // so calling again with a new interval reschedules the work instead of adding a second
        // job.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            WORK_TAG,
            ExistingPeriodicWorkPolicy.REPLACE, // 更新设定间隔时间
            workRequest
        )
    }

    // 停止定时任务
    fun stopPeriodicTask(context: Context) {
        // This matches the work because the request was tagged with WORK_TAG when it was built.
        WorkManager.getInstance(context).cancelAllWorkByTag(WORK_TAG)
    }

    // Worker实现
    class BackgroundWorker(
        private val context: Context,
        workerParams: WorkerParameters
    ) : CoroutineWorker(context, workerParams) {
        /**
         * Tasks run one after another. The first exception stops the remaining tasks and returns
         * failure, which WorkManager does not retry; the backoff criteria apply only to retry
         * results.
         */
        override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
            try {
                getInstance().getTaskList().forEach {
                    it.execute(context)
                }
                Result.success()
            } catch (e: Exception) {
                Result.failure()
            }
        }
    }
}
