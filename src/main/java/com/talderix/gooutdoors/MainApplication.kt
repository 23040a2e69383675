package com.talderix.gooutdoors

import android.app.Application

/**
 * The Application that the manifest names. Its companion is the one static holder of the app
 * that the code reads (isInitialized() and instance).
 */
class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: MainApplication

        @JvmStatic
        fun isInitialized(): Boolean = ::instance.isInitialized
    }
}
