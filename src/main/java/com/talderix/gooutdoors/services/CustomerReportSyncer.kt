/*
 * Downloads a customer report, saves a PNG or PDF body to app-private storage and records its file
 * name and hash through the data manager. Each outcome sends a customer_report_synced analytics
 * event, and any successful HTTP response returns true.
 */
package com.talderix.gooutdoors.services

import android.content.Context
import android.util.Log
import android.util.Pair

import com.talderix.gooutdoors.models.CustomerReportRequest
import com.talderix.gooutdoors.utilities.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.ResponseBody

import java.util.Base64
import com.talderix.gooutdoors.MainApplication

suspend fun LicenseService.syncCustomerReports(request: CustomerReportRequest): Boolean {
    var success = false
    try {
        // A missing config or report URL returns false before any request or analytics event.
        val urls = config?.urls ?: return false
        val api = apiService.getCustomerReportClient(urls.getBaseUrl(dataManager))
        val response = api?.getCustomerReport(urls.getCustomerReports ?: return false, request)

        if (response?.isSuccessful == true) {
            var customerId = 0
            // The report config names the request parameter holding the encrypted customer ID; a
            // missing parameter, failed decryption or non-numeric text leaves it at 0.
            request.reportConfig?.customerId?.let { param ->
                customerId = (request.parameters[param.name] as String?)
                    ?.let(encryptionService::decryptCid)
                    ?.toIntOrNull() ?: 0
            }

            // The header must match exactly, so any other type, including one with a charset
            // suffix, saves nothing.
            val fileExtension = when (response.headers()["Content-Type"]) {
                "image/png" -> "png"
                "application/pdf" -> "pdf"
                else -> null
            }

            var newFileName: String? = null
            val body = response.body() as ResponseBody?
            if (fileExtension != null && body != null) {
                // For example, customer 42 and report "Sales/Q1" as PDF give "42_SalesQ1.pdf";
                // openFileOutput rejects names containing path separators.
                val fileName = "${customerId}_${request.reportName.replace("/", "")}.$fileExtension"
                context.deleteFile(fileName)
                context.openFileOutput(fileName, Context.MODE_PRIVATE).use { fileDescription ->
                    val inputStream = body.byteStream()
                    // The whole body is read into memory before it is written.
                    inputStream.use { fileDescription.write(it.readBytes()) }
                }
                newFileName = fileName
            }

            if (newFileName != null) {
                // The header is base64-decoded and stored as text; without it the hash is blank.
                val fileHash = response.headers()["Content-MD5"]?.let {
                    String(Base64.getDecoder().decode(it), Charsets.UTF_8)
                } ?: ""
                dataManager.saveCustomerReportsRecord(
                    customerId = customerId,
                    reportName = request.reportName,
                    reportPath = newFileName,
                    reportHash = fileHash
                )
            }
            // Also reached when nothing was saved, so true does not guarantee a stored file.
            success = true
            AppUtils.logAnalyticsEvent("customer_report_synced", Pair("success", true))
        } else {
            val errorMessage = response?.errorBody()?.string()
            AppUtils.logAnalyticsEvent(
                "customer_report_synced",
                Pair("success", false),
                Pair("error", errorMessage)
            )
        }
    } catch (e: Exception) {
        val message = "Exception Caught On getCustomerReports(): " + e.message
        // Logcat output needs an initialised application whose data manager allows logging;
        // Crashlytics and analytics get every caught exception.
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.e("LicenseService", message)
        }
        success = false
        FirebaseCrashlytics.getInstance().recordException(e)
        AppUtils.logAnalyticsEvent(
            "customer_report_synced",
            Pair("success", false),
            Pair("error", e.toString())
        )
    }
    return success
}
