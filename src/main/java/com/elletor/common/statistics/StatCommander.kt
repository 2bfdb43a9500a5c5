package com.elletor.common.statistics

/**
 * The app-wide holder of the statistics and push implementation (alias, tags); the app sets it
 * once at start.
 */
object StatCommander {

    private var statFunction: StatFunctionListener? = null

    /**
     * Only the first implementation is kept; later calls are ignored.
     */
    @JvmStatic
    fun init(statFunctionImpl: StatFunctionListener) {
        if (statFunction == null) {
            statFunction = statFunctionImpl
        }
    }

    /**
     * Throws IllegalStateException when init has not run.
     */
    @JvmStatic
    fun getInstance(): StatFunctionListener =
        checkNotNull(statFunction) { "StatCommander.init has not been called" }
}
