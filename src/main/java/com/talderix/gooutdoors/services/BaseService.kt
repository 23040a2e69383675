/*
 * Common base for services, giving each one the Android context it is built with.
 */
package com.talderix.gooutdoors.services

import android.content.Context

abstract class BaseService(val context: Context) {

}
