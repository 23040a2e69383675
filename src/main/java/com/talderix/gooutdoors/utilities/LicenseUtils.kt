/*
 * Helpers for the license screens: opening the license home page, looking up icon glyphs and
 * labels, hiding the keyboard, clearing session cookies, drawing QR bitmaps, formatting times and
 * dates, and checking email and phone input. openLicenseHome first checks network, customer token
 * and URL. With all three it asks the LicenseService for an auto-login link on a background
 * coroutine. Without a link, or without a token or URL, it loads a page straight into the
 * activity. Failures along that path go to Crashlytics, and to Logcat once MainApplication is
 * initialized and AppDataManager allows logging. The time and QR helpers catch their own errors
 * and fall back to "" or a QR of "0", while formatDate lets parse errors reach the caller.
 */
package com.talderix.gooutdoors.utilities

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.LicenseService
import com.bumptech.glide.c_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import database.LicenseStore
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Hashtable
import java.util.Locale
import java.util.regex.Pattern
import com.talderix.gooutdoors.MainApplication

class LicenseUtils {

    @JvmField
    var dataStore: LicenseStore? = null
    @JvmField
    var authService: EncryptionService? = null

    /**
     * Takes one of three branches. Network, a token and a non-blank URL start the coroutine path.
     * No network only shows a dialog. Any other case loads a page at once, for example token "abc"
     * with url "" goes to the config login URL below.
     */
    fun openLicenseHome(
        licenseService: LicenseService?,
        url: String?,
        customer: Customer,
        activity: MainActivity,
        config: Config,
        isBackground: Boolean
    ) {
        // A local copy lets the compiler treat the token as non-null after the check, and the
        // coroutine keeps that same value.
        val customerToken = customer.token
        if (activity.isNetworkAvailable && customerToken != null && url != null && !url.isBlank()) {
            // getAutoLoginLink runs on the IO dispatcher, away from the main thread, and each UI
            // call switches back with withContext(Main). lifecycleScope cancels the work if the
            // activity is destroyed.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    activity.showLoadingScreen()
                }
                // A null licenseService makes this null too, so the page loads as a public user.
                // When a link comes back, this method does nothing more.
                val autoLoginLink = licenseService?.getAutoLoginLink(url, customerToken, customer, config, activity, isBackground)
                if (autoLoginLink == null) {
                    // no auto-login link, load the site as a public user
                    withContext(Dispatchers.Main) {
                        activity.changeFragment(
                            c_2.o(url, null, false, url, !isBackground),
                            null,
                            true
                        )
                    }
                }
            }
        } else if (!activity.isNetworkAvailable) {
            activity.showErrorDialog(
                "No Internet Connection",
                "This Feature Requires an Internet Connection.",
                false
            )
        } else {
            // if the customer token is null, go to the site as public user
            if (customerToken == null && url != null) {
                // Reached with network but no token. Here url is non-null but may be blank.
                activity.changeFragment(
                    c_2.o(url, null, false, url, !isBackground),
                    null,
                    true
                )
                // With no page named "RedirectPage", redirectPage is null and the comparison is
                // false, because url is non-null here.
                val redirectPage = config.pages.find { p -> p.name == "RedirectPage" }
                var isRedirectPage = false
                if (url == redirectPage?.url) {
                    isRedirectPage = true
                }
                // Loading the redirect page skips the toast, the crash report and the log, and a
                // background load skips the toast as well.
                if (!isBackground && !isRedirectPage) {
                    Toast.makeText(
                        activity.applicationContext,
                        "Cannot auto-login user that does not have biometrics set up",
                        Toast.LENGTH_LONG
                    ).show()
                }
                if (!isRedirectPage) {
                    FirebaseCrashlytics.getInstance().recordException(Exception("Cannot login, token is null"))
                }
                // isInitialized is checked first so MainApplication.instance is only read once it
                // exists.
                if (MainApplication.isInitialized() && !isRedirectPage) {
                    if (AppDataManager(MainApplication.instance).shouldLogData()) {
                        Log.e("LicenseViewFragment", "Error: customerToken == null, cannot auto log in")
                    }
                }
            } else {
                // Reached with a token but a null or blank url, or with neither a token nor a url.
                // The config login URL takes the place of url, and it may be null itself.
                activity.changeFragment(
                    c_2.o(config.urls?.onlineLicenseLoginUrl, null, false, url, !isBackground),
                    null,
                    true
                )
                // Unlike the missing-token branch, only foreground loads are reported here, and
                // the redirect page is not exempt.
                if (!isBackground) {
                    FirebaseCrashlytics.getInstance().recordException(Exception("URL configured for license home page == NULL"))
                }
                if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                    Log.e("LicenseViewFragment", "URL configured for license home page == NULL")
                }
            }
        }
    }

    /** The icon font's glyph for an icon name (a string resource of that name); empty when there is none. */
    fun getIconCode(context: Context, iconName: String): String {
        // getIdentifier returns 0 when no resource matches. Lowercasing lets "Icon_Maps" find
        // icon_maps.
        val id = context.resources.getIdentifier(iconName.lowercase(), "string", context.packageName)
        return if (id == 0) "" else context.getString(id)
    }

    companion object {
        @JvmStatic
        fun clearSessionCookies() {
            // The null callback means no result is reported. flush then writes the cookie store to
            // disk.
            CookieManager.getInstance().removeSessionCookies(null)
            CookieManager.getInstance().flush()
        }

        @JvmStatic
        fun hideKeyboard(activity: Activity) {
            // currentFocus is null when no view has focus, and then nothing is hidden.
            val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            //Find the currently focused view, so we can grab the correct window token from it.
            val view = activity.currentFocus
            view?.windowToken?.let { imm.hideSoftInputFromWindow(it, 0) }
        }

        @JvmStatic
        fun hideKeyboard(view: View) {
            // This variant needs only a view, so it works where no Activity is at hand.
            val inputManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        @JvmStatic
        fun createQrBitmap(qrCodeData: String, barcodeFormat: BarcodeFormat): Bitmap {
            // The capacity of 2 is more than enough for the single character-set hint. UTF-8 lets
            // non-ASCII data be encoded.
            val hintsMap = Hashtable<EncodeHintType, Any>(2)
            hintsMap[EncodeHintType.CHARACTER_SET] = "UTF-8"
            // A size of 0 by 0 asks the writer for its own minimal size rather than a fixed pixel
            // size. A WriterException from bad input is not caught here.
            val bitMatrix = MultiFormatWriter().encode(qrCodeData, barcodeFormat, 0, 0, hintsMap)
            val matrixWidth: Int = bitMatrix.width
            val matrixHeight: Int = bitMatrix.height
            // Pixels are stored row by row, so (x, y) sits at y*width+x. In a 29-wide matrix, (3,
            // 2) is at index 61.
            val pixels = IntArray(matrixWidth * matrixHeight)
            for (y in 0 until matrixHeight) {
                val offset: Int = y * matrixWidth
                for (x in 0 until matrixWidth) {
                    pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            val bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888)
            // The stride equals the width because the rows are packed with no padding.
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight)
            return bitmap
        }

        @JvmStatic
        fun formatTime(strTime: String): String {
            try {
                val dateTime: LocalTime
                if(strTime.isEmpty()) {
                    // An empty input means the current time.
                    dateTime = LocalTime.now()
                    return AppUtils.formatTime12h(dateTime) ?: ""
                } else if(Pattern.compile("[A-Za-z]").matcher(strTime).find()) {
                    // Any letter means 12-hour text such as "07:30 PM". "hh" needs two digits, so
                    // "7:30 PM" fails. The AM/PM marker is read in the US locale.
                    dateTime = LocalTime.parse(strTime, DateTimeFormatter.ofPattern("hh:mm a", Locale.US))
                    return AppUtils.formatTime12h(dateTime) ?: ""
                } else {
                    // With no letters, ISO parsing is used, so "19:30" or "19:30:15" works, but
                    // "7:30" throws.
                    dateTime = LocalTime.parse(strTime)
                    return AppUtils.formatTime12h(dateTime) ?: ""
                }
            } catch (e: Exception) {
                // Any parse error, or a null from formatTime12h, ends as "", so callers cannot
                // tell bad input from an empty result.
                FirebaseCrashlytics.getInstance().recordException(e)
                return ""
            }
        }

        @JvmStatic
        fun formatCurrentTime(licenseUtils: LicenseUtils): String {
            // Goes through the empty-string path of formatTime, which formats the current time.
            return formatTime("")
        }

        @JvmStatic
        fun generateQrCode(cid: String): Bitmap {
            try {
                // Always QR_CODE, whatever the content of cid.
                return createQrBitmap(cid, BarcodeFormat.QR_CODE)
            } catch (throwable: Exception) {
                val log = "Exception caught on generateQRCode: " + throwable.message
                if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                    Log.e("LicenseViewFragment", log)
                }
                FirebaseCrashlytics.getInstance().recordException(throwable)
                // Falls back to a QR of "0". If that also fails, the exception reaches the caller.
                return createQrBitmap("0", BarcodeFormat.QR_CODE)
            }
        }

        @JvmStatic
        fun userAgent(): String {
            val sb = StringBuilder()
            // Brand and model are joined with a space, so brand "X" and model "Y 2" give "X Y 2".
            // The model part may contain spaces.
            sb.append(Build.BRAND + " " + Build.MODEL)
            val modelName = sb.toString()

            // The device text sits between "Android/" and a fixed tail of slash-separated parts.
            return "Android/$modelName/com.example.licenseapp/2024.231.2/118"
        }

        @JvmStatic
        fun getIconLabel(context: Context, iconName: String): String {
            // Matching is exact and case-sensitive, unlike getIconCode, which lowercases.
            // "icon_auto_renew" and "icon_sync" share one label. "toolbox" has no icon_ prefix.
            when (iconName) {
                "icon_auto_renew", "icon_sync" -> return context.getString(R.string.activity_home_auto_renew)
                "icon_backpack" -> return context.getString(R.string.activity_home_backpack)
                "icon_bird" -> return context.getString(R.string.activity_home_bird)
                "icon_calendar_star" -> return context.getString(R.string.activity_home_calendar_star)
                "icon_camping_res" -> return context.getString(R.string.activity_home_camping_res)
                "icon_charter" -> return context.getString(R.string.activity_home_charter)
                "icon_compass" -> return context.getString(R.string.activity_home_compass)
                "icon_deer_thin" -> return context.getString(R.string.activity_home_deer_thin)
                "icon_events" -> return context.getString(R.string.activity_home_events)
                "icon_fishhook" -> return context.getString(R.string.activity_home_fish_hook)
                "icon_fishing_active" -> return context.getString(R.string.activity_home_fishing_active)
                "icon_fishing_area" -> return context.getString(R.string.activity_home_fishing_area)
                "icon_gift" -> return context.getString(R.string.activity_home_gift)
                "icon_hunt_area" -> return context.getString(R.string.activity_home_hunt_area)
                "icon_maps" -> return context.getString(R.string.activity_home_maps)
                "icon_regulations" -> return context.getString(R.string.activity_home_regulations)
                "icon_sunrise_arrow" -> return context.getString(R.string.activity_home_sunrise_arrow)
                "icon_tidewave" -> return context.getString(R.string.activity_home_tidewave)
                "icon_user_police" -> return context.getString(R.string.activity_home_user_police)
                "icon_waypoint" -> return context.getString(R.string.activity_home_waypoint)
                "icon_wrench" -> return context.getString(R.string.activity_home_wrench)
                "toolbox" -> return context.getString(R.string.toolbox)
            }
            // Any unknown name gives an empty label.
            return ""
        }

        @JvmStatic
        fun isValidEmail(target: String?): Boolean {
            return if (target == null) {
                false
            } else {
                // matches() needs the whole string to be an address, so trailing text fails.
                android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches()
            }
        }

        @JvmStatic
        fun isValidPhone(target: String?): Boolean {
            return if (target == null) {
                false
            } else {
                // Only the exact "(555) 123-4567" shape passes. "5551234567" and "555-123-4567"
                // fail. The pattern is compiled again on each call.
                Pattern.compile("\\(\\d{3}\\) \\d{3}-\\d{4}").matcher(target).matches()
            }
        }

        // format date to YYYY-MM-DD
        @JvmStatic
        fun formatDate(inputDateString: String?): String {
            // Input must be a full month name, a two-digit day and a four-digit year, read in the
            // US locale. Output is always US-formatted yyyy-MM-dd. A string that
            // does not parse throws ParseException to the caller.
            if (inputDateString == null) {
                // Null gives "" instead of an exception. An unparseable non-null string still
                // throws.
                return ""
            }
            // Define the input date format
            val inputDateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.US)
            // Parse the input date string to a Date object
            val date = inputDateFormat.parse(inputDateString)
            // Define the desired date format
            val outputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // Format the Date object to the desired date string
            return outputDateFormat.format(date)
        }

    }
}
