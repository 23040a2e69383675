package com.talderix.gooutdoors.modules.other.viewmodels

import android.content.Context
import android.util.Pair
import app.regulations.RegulationFileDownloader
import app.ui.adapters.ScreenItemAdapter

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.models.Regulation
import com.talderix.gooutdoors.models.RegulationExternalList
import com.talderix.gooutdoors.services.HuntingDataApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.util.Date

class HuntingRegulationsViewModel: GoOutdoorsBaseViewModel() {
    val regulationsLoaded = MutableLiveData<Boolean>().apply { value = false }

    var lastUpdated: Boolean? = false
    val seasonStart = MutableLiveData<List<Regulation>?>(null)
    val seasonEnd = MutableLiveData<Pair<Page?, Fragment>?>(null)
    val regulationsAdapter = ScreenItemAdapter(this)

    /** Shows the active handbooks of the online list, in the order the server gives them. */
    suspend fun generateRegulationsAdapter(scope: CoroutineScope, list: RegulationExternalList?) {
        val active = list?.filter { it.activeFlag }
        withContext(Dispatchers.Main) {
            seasonStart.value = active
            regulationsAdapter.notifyDataSetChanged()
        }
    }

    /** Downloads the handbook at index, with its cover, into the external cache. */
    suspend fun downloadRegulationFile(api: HuntingDataApi, fileName: String, index: Int, context: Context) {
        withContext(Dispatchers.Main) {
            RegulationFileDownloader(this@HuntingRegulationsViewModel, api, fileName, index, context).run()
        }
    }

    companion object {
        // Drops every non-digit before parsing, so "a12b3" becomes 123 ms after the epoch. A minus
        // sign or decimal point is lost as well. Returns null whenever NumberParser gives no
        // number, for example when the input has no digits.
        @JvmStatic
        fun parseDigitsToDate(input: String): Date? {
            // Use a StringBuilder to accumulate digits
            val digitsBuilder = StringBuilder()

            // Iterate over the input string using for loop
            for (char in input) {
                // Check if the character is a digit
                if (char.isDigit()) {
                    // Append the digit to the StringBuilder
                    digitsBuilder.append(char)
                }
            }

            // Convert the digits StringBuilder to a String
            val digitsString = digitsBuilder.toString()

            // Convert the digits String to a number (assuming milliseconds)
            val milliseconds = digitsString.toLongOrNull()

            // Create and return a Date object
            return milliseconds?.let { Date(it.toLong()) }
        }
    }
}
