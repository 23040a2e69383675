package com.talderix.gooutdoors.modules.other.viewmodels

import app.ui.adapters.ScreenItemAdapter

import androidx.lifecycle.MutableLiveData

import parsing.NumberParser

import java.util.Date

import formatting.ExceptionMessageFormatter

class HuntingRegulationsViewModel: GoOutdoorsBaseViewModel() {
    val regulationsLoaded = MutableLiveData<Boolean>().apply { value = false }

    var lastUpdated: Boolean? = false
    val seasonStart = ExceptionMessageFormatter.liveDataOf(null)
    val seasonEnd = ExceptionMessageFormatter.liveDataOf(null)
    val regulationsAdapter = ScreenItemAdapter(this)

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
            val milliseconds = NumberParser.parseNumber(digitsString)

            // Create and return a Date object
            return milliseconds?.let { Date(it.toLong()) }
        }
    }
}
