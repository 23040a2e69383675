package com.talderix.gooutdoors.models

import android.content.Context
import io.realm.kotlin.types.RealmObject
import java.io.File

/**
 * A downloaded customer report: the file in app storage and its hash.
 */
class CustomerReportsRecords : RealmObject {
    var customerId: Int = 0
    var reportName: String = ""
    // The file name under the app's files directory.
    var reportPath: String = ""
    var reportHash: String = ""

    fun getFullReportPath(context: Context): String = File(context.filesDir, reportPath).path
}
