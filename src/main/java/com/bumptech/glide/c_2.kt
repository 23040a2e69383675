/*
 * Groups unrelated behaviours in one class and picks among them by the integer b: string/value
 * converters, numbered-enum lookup by position, and building full-screen or slideup in-app message
 * views. The companion object holds static helpers that delete text around a collapsed cursor
 * widened to whole spans of type s_2, build PDF viewer and web page fragments from Bundle
 * arguments, and subscribe a permission-result lambda to a PushManager. Methods that switch on b
 * fall into their else branch for any value not named, so one instance serves a single variant
 * throughout.
 */
package com.bumptech.glide

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.RelativeLayout
import androidx.emoji2.text.s_2
import androidx.fragment.app.Z_2
import appstate.ApplicationHolder
import bounds.ViewBounds
import callbacks.FunctionCallback
import com.appboy.ui.R
import com.braze.ui.inappmessage.views.InAppMessageFullView
import com.braze.ui.inappmessage.views.InAppMessageImageView
import com.braze.ui.inappmessage.views.InAppMessageSlideupView
import converters.TypeConverter
import converters.ValueConverter
import enums.NumberedEnum
import enums.NumberedEnumMap
import factory.LogMessages
import factory.ScrollViewResizer
import inapp.DisplayOperation
import inapp.InAppMessageManager
import inapp.MessageViewFactory
import logging.Logger
import logging.Priority
import menu.MenuCallback
import menu.MenuModel
import model.FullMessage
import model.InAppMessage
import model.MessageRenderer
import model.SlideupMessage
import org.json.JSONArray
import proto.ErrorKind
import proto.EventKind
import proto.LevelKind
import proto.ModeKind
import proto.SourceKind
import proto.StatusKind
import proto.TypeKind
import sdk.PushManager
import style.ImageStyle
import style.Orientation
import text.StringUtils
import util.UriUtils
import util.ViewUtils
import app.ui2.PdfViewerFragment
import web.WebPageFragment
import kotlin.math.max
import kotlin.math.min

// b selects which of the behaviours below this instance provides
class c_2(@JvmField val b: Int) : com.bumptech.glide.manager.h_2, com.bumptech.glide.manager.g_2, com.bumptech.glide.manager.n_2, ValueConverter, TypeConverter, MessageViewFactory, MenuCallback, NumberedEnumMap {
    companion object {
        @JvmField
        var c: c_2? = null

        @JvmStatic
        fun h(boolQueue : PushManager, onPermissionResult: (Boolean) -> Unit) {
            // Each call wraps the lambda in a new FunctionCallback and hands it to subscribe, so
            // the lambda receives the Boolean result.
            boolQueue.subscribe(FunctionCallback(1, onPermissionResult))
        }

        // Deletes the emoji spans touching the text around the cursor; with mayNum the counts are code points
        @JvmStatic
        fun m(
            connection: InputConnection?,
            editable: Editable?,
            before: Int,
            after: Int,
            mayNum: Boolean
        ): Boolean {
            // A false return means nothing was deleted; negative counts are refused here, so the
            // later max calls never change a value.
            if (editable == null || connection == null || before < 0 || after < 0) {
                return false
            }

            var selectionStart = Selection.getSelectionStart(editable)
            var selectionEnd = Selection.getSelectionEnd(editable)

            // Only a collapsed cursor is handled: -1 means the editable has no selection, and a
            // non-empty range selection is left alone.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }

            if (mayNum) {
                // A surrogate pair counts as one; a broken pair gives -1
                var start = selectionStart
                var numSurrogatePairCharsToDelete = max(before, 0)
                var length = editable.length
                var prevWasSurrogate = false

                // Walks backwards from the cursor counting code points. Example: "a" plus one
                // emoji stored as high at 1 and low at 2, cursor 3, before 1: index 2 is a low
                // surrogate and sets prevWasSurrogate, index 1 is its high partner and drops the
                // count to 0, so the start becomes 1 and both units are covered.
                selectionStart = run findStart@{
                    if (start >= 0 && length >= start && numSurrogatePairCharsToDelete >= 0) {
                        while (true) {
                            if (numSurrogatePairCharsToDelete == 0) {
                                return@findStart start
                            }
                            if (--start < 0) {
                                // Running past the start clamps to 0 when fewer code points exist
                                // than requested, but a low surrogate left without its high
                                // partner gives -1.
                                return@findStart if (prevWasSurrogate) -1 else 0
                            }

                            val c = editable[start]
                            if (prevWasSurrogate) {
                                if (!Character.isHighSurrogate(c)) {
                                    return@findStart -1
                                }
                                prevWasSurrogate = false
                                --numSurrogatePairCharsToDelete
                            } else if (!Character.isSurrogate(c)) {
                                --numSurrogatePairCharsToDelete
                            } else if (Character.isHighSurrogate(c)) {
                                return@findStart -1
                            } else {
                                prevWasSurrogate = true
                            }
                        }
                    }
                    -1
                }

                var start2 = selectionEnd
                numSurrogatePairCharsToDelete = max(after, 0)
                length = editable.length
                prevWasSurrogate = false

                // Mirrors the backward scan but expects high then low. Example: cursor 0 before an
                // emoji, after 1: index 0 is high so start2 becomes 1, index 1 is low so the count
                // reaches 0 and start2 becomes 2.
                selectionEnd = run findEnd@{
                    if (start2 >= 0 && length >= start2 && numSurrogatePairCharsToDelete >= 0) {
                        while (true) {
                            if (numSurrogatePairCharsToDelete == 0) {
                                return@findEnd start2
                            }
                            if (start2 >= length) {
                                // Reaching the end clamps to length unless a high surrogate is
                                // still waiting for its low partner.
                                return@findEnd if (prevWasSurrogate) -1 else length
                            }

                            val c = editable[start2]
                            if (prevWasSurrogate) {
                                if (!Character.isLowSurrogate(c)) {
                                    return@findEnd -1
                                }
                                prevWasSurrogate = false
                                --numSurrogatePairCharsToDelete
                                ++start2
                            } else if (!Character.isSurrogate(c)) {
                                --numSurrogatePairCharsToDelete
                                ++start2
                            } else if (Character.isLowSurrogate(c)) {
                                return@findEnd -1
                            } else {
                                ++start2
                                prevWasSurrogate = true
                            }
                        }
                    }
                    -1
                }

                // Either scan meeting a broken pair cancels the whole deletion.
                if (selectionStart == -1 || selectionEnd == -1) {
                    return false
                }
            } else {
                // Counts are UTF-16 code units
                selectionStart = max(selectionStart - before, 0)
                selectionEnd = min(selectionEnd + after, editable.length)
            }

            // Only spans of class s_2 that overlap the computed range are collected.
            val emojiSpans = editable.getSpans(selectionStart, selectionEnd, s_2::class.java)

            // With no such span overlapping, the method returns false without deleting, even when
            // before or after are positive.
            if (emojiSpans != null && emojiSpans.isNotEmpty()) {
                // Each span widens the range to its full extent so none is cut partway. Example:
                // range 3 to 4 with a span covering 2 to 6 becomes 2 to 6.
                for (emojiSpan in emojiSpans) {
                    val startEmoji = editable.getSpanStart(emojiSpan)
                    val endEmoji = editable.getSpanEnd(emojiSpan)

                    selectionStart = min(startEmoji, selectionStart)
                    selectionEnd = max(endEmoji, selectionEnd)
                }

                // Clamping keeps the delete inside the editable bounds.
                val start = max(selectionStart, 0)
                val end = min(selectionEnd, editable.length)

                // The batch edit brackets the deletion so the input connection sees it as one
                // grouped change.
                connection.beginBatchEdit()
                editable.delete(start, end)
                connection.endBatchEdit()
                return true
            }

            return false
        }

        @JvmStatic
        fun n(path: String?, isUrl: Boolean, showDownload: Boolean): PdfViewerFragment {
            val frag = PdfViewerFragment()
            val bundle = Bundle()
            if (isUrl) {
                val uri = Uri.parse(path)
                val childParams: Map<String, String> = UriUtils.getQueryParameters(uri)
                var childPath: String? = null
                for (value in childParams.values) {
                    if (StringUtils.startsWith(value, "http", false)) {
                        childPath = value
                        break
                    }
                }
                if (childPath != null) {
                    bundle.putString("path", childPath)
                } else {
                    bundle.putString("path", path)
                }
            } else {
                bundle.putString("path", path)
            }

            bundle.putBoolean("is_url", isUrl)
            bundle.putBoolean("show_download", showDownload)
            frag.arguments = bundle

            return frag
        }

        @JvmStatic
        fun o(url: String? = null, params: HashMap<*,*>? = null, showCha: Boolean = false, loginRedirectUrl: String? = null, performRedirect: Boolean = false): WebPageFragment {
            val frag = WebPageFragment()
            val bundle = Bundle()
            bundle.putString("url_override", url)
            bundle.putBoolean("show_cha", showCha)
            bundle.putString("login_redirect_url", loginRedirectUrl)
            bundle.putBoolean("perform_redirect", performRedirect)
            bundle.putString("where_from", null)
            bundle.putSerializable("headers", params)

            frag.arguments = bundle
            return frag
        }
    }
    /**
     * Both arguments are ignored and the instance becomes variant 3, which takes the else branch
     * in every when block below.
     */
    constructor(fm : com.bumptech.glide.manager.k_2, list: Z_2) : this(3) {

    }

    /**
     * No action is taken for any variant.
     */
    override fun a(menuBuilder: MenuModel, bytes: Boolean) {
    }

    /**
     * Variant 7 serialises through JSONArray(value), which throws JSONException unless value is an
     * array or collection. Every other variant casts value to Boolean and writes "1" or "0", so a
     * non-Boolean value throws ClassCastException.
     */
    override fun b(value: Any?): String {
        when(b) {
            7 -> {
                return JSONArray(value).toString()
            }
            else ->  {
                return if (value as Boolean) "1" else "0"
            }
        }
    }

    override fun c(activity : Activity) {
    }

    override fun d(value: String): Any? {
        val jsonArray: JSONArray
        when(b) {
            10 -> return value
            11 -> {return value.toDouble()}
            12 -> {
                jsonArray = JSONArray(value)
                val items : MutableList<Int> = ArrayList()
                for (i in 0 until jsonArray.length()) {
                    if (jsonArray[i] is Int) {
                        items.add(jsonArray[i] as Int)
                    }
                    else if (jsonArray[i] is String) {
                        items.add(jsonArray[i].toString().toInt())
                    }
                }
                return items.toTypedArray()
            }
            8 -> {
                jsonArray = JSONArray(value)
                val items : MutableList<Boolean> = ArrayList()
                for (i in 0 until jsonArray.length()) {
                    if (jsonArray[i] is Boolean) {
                        items.add(jsonArray[i] as Boolean)
                    }
                    else if (jsonArray[i] is Int) {
                        items.add((jsonArray[i] as Int) > 0)
                    }
                    else if (jsonArray[i] is String) {
                        items.add(jsonArray[i].toString().toInt() > 0)
                    }
                }
                return items.toTypedArray()
            }
            else -> return JSONArray(value)
        }
    }

    /**
     * Forwards straight to the argument's b() without checking the variant.
     */
    override fun e(mId: com.bumptech.glide.manager.i) {
        mId.b()
    }

    /**
     * No action is taken for any variant.
     */
    override fun f(listener: com.bumptech.glide.manager.i) {
    }
    override fun g(menuBuilder: MenuModel): Boolean {
        // Reports the menu event as not handled.
        return false
    }
    fun i(inAppMessage: InAppMessage): DisplayOperation  {
        // The message is adjusted first only when ViewUtils reports the manager's context needs
        // it; either way the result is to display immediately.
        if (ViewUtils.needsAdjustment(InAppMessageManager.getInstance().context)) {
            inAppMessage.adjustForDisplay()
        }
        return DisplayOperation.DISPLAY_NOW
    }
    override fun j(position: Int): NumberedEnum {
        // Variants 23 to 28 select a specific enum; any other b, including 3, looks the position
        // up in TypeKind.
        when(b) {
            23 -> return StatusKind.valueOf(position)
            24 -> return EventKind.valueOf(position)
            25 -> return SourceKind.valueOf(position)
            26 -> return ErrorKind.valueOf(position)
            27 -> return ModeKind.valueOf(position)
            28 -> return LevelKind.valueOf(position)
            else -> return TypeKind.valueOf(position)
        }
    }
    override fun k(activity: Activity, inAppMessage: InAppMessage): View? {
        // Variant 17 casts the message to FullMessage and builds a full-screen view; every other
        // variant casts it to SlideupMessage, so a message of the other type throws
        // ClassCastException.
        when(b) {
            17 -> {
                val applicationContext = activity.getApplicationContext()
                val fullHeader = inAppMessage as FullMessage

                // The graphic style decides both the layout inflated and whether the text setters
                // below run.
                val isGraphicMessage = fullHeader.imageStyle == ImageStyle.GRAPHIC

                val messageView = if(isGraphicMessage) activity.getLayoutInflater().inflate(R.layout.com_braze_inappmessage_full_graphic, null) as InAppMessageFullView else activity.getLayoutInflater().inflate(R.layout.com_braze_inappmessage_full, null) as InAppMessageFullView
                messageView.createAppropriateViews(activity, fullHeader, isGraphicMessage)
                val imageUrl = com.braze.ui.inappmessage.views.a_2.getAppropriateImageUrl(fullHeader)

                // An image load is started only for a non-empty URL, with no size bounds for the
                // full view.
                if (imageUrl != null && !imageUrl.isEmpty()) {
                    PushManager.provider.getInstance(applicationContext).getImageLoader().renderUrlIntoView(applicationContext, imageUrl, messageView.messageImageView, ViewBounds.NO_BOUNDS)
                }

                // Clearing the listener leaves the frame with no click handler.
                messageView.getFrameView().setOnClickListener(null)
                messageView.setMessageBackgroundColor(fullHeader.backgroundColor)
                messageView.setFrameColor(fullHeader.frameColor)

                messageView.setMessageButtons(fullHeader.messageButtons)
                messageView.setMessageCloseButtonColor(fullHeader.closeButtonColor)

                if (!isGraphicMessage) {
                    messageView.setMessage(fullHeader.message)
                    messageView.setMessageTextColor(fullHeader.messageTextColor)
                    messageView.setMessageHeaderText(fullHeader.header)
                    messageView.setMessageHeaderTextColor(fullHeader.headerTextColor)
                    messageView.setMessageHeaderTextAlignment(fullHeader.headerTextAlign)
                    messageView.setMessageTextAlign(fullHeader.messageTextAlign)
                    messageView.resetMessageMargins(fullHeader.messageMarginsReset)
                    (messageView.messageImageView as InAppMessageImageView).setToHalfParentHeight(true)
                }

                messageView.setLargerCloseButtonClickArea(messageView.messageCloseButtonView)

                // On large screens a fixed orientation sizes the message box from its edges.
                // Example: long edge 800 and short edge 600 give 800 by 600 for landscape and 600
                // by 800 otherwise. The resize is skipped when either edge is 0 or less.
                if (ViewUtils.isLargeScreen(activity) && fullHeader.orientation != Orientation.ANY) {
                    val iamLongEdge = messageView.longEdge
                    val iamShortEdge = messageView.shortEdge

                    if (iamLongEdge > 0 && iamShortEdge > 0) {
                        val relativeLayoutParams = if (fullHeader.orientation == Orientation.LANDSCAPE) RelativeLayout.LayoutParams(iamLongEdge, iamShortEdge) else RelativeLayout.LayoutParams(iamShortEdge, iamLongEdge)
                        relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                        messageView.messageBackgroundObject.layoutParams = relativeLayoutParams
                    }
                }

                // Navigation is set up from the number of message buttons.
                messageView.setupDirectionalNavigation(fullHeader.messageButtons.size)

                val scrollView = messageView.findViewById<View>(R.id.com_braze_inappmessage_full_scrollview)

                if (scrollView != null) {
                    val contentParent = messageView.findViewById<View>(R.id.com_braze_inappmessage_full_all_content_parent)
                    // The resize runs later from the scroll view's message queue rather than
                    // during this call.
                    scrollView.post(ScrollViewResizer(contentParent, messageView, fullHeader, applicationContext, scrollView))
                }

                return messageView
            }
            else -> {
                val messageView = activity.getLayoutInflater().inflate(R.layout.com_braze_inappmessage_slideup, null) as InAppMessageSlideupView
                // A slideup view is built only in touch mode; otherwise a warning is logged and
                // null is returned, so callers must handle a missing view.
                if (!messageView.isInTouchMode()) {
                    Logger.log(Logger.instance, this, Priority.W, null, LogMessages.notInTouchMode, 6)
                    return null
                }
                val slideupHeader = inAppMessage as SlideupMessage

                val context = activity.getApplicationContext()
                // General message parameters are applied before the individual styling setters
                // below.
                messageView.applyInAppMessageParameters(inAppMessage)

                val imageUrl = com.braze.ui.inappmessage.views.a_2.getAppropriateImageUrl(slideupHeader)

                if (imageUrl != null && !imageUrl.isEmpty()) {
                    // The image load uses the slideup bounds rather than no bounds.
                    PushManager.provider.getInstance(context).getImageLoader().renderUrlIntoView(context, imageUrl, messageView.messageImageView, ViewBounds.IN_APP_MESSAGE_SLIDEUP)
                }

                messageView.setMessageBackgroundColor(slideupHeader.backgroundColor)
                messageView.setMessage(slideupHeader.message)
                messageView.setMessageTextColor(slideupHeader.messageTextColor)
                messageView.setMessageTextAlign(slideupHeader.messageTextAlign)
                messageView.setMessageIcon(slideupHeader.icon, slideupHeader.iconColor, slideupHeader.iconBackgroundColor)
                messageView.setMessageChevron(slideupHeader.chevronColor, slideupHeader.clickAction)
                messageView.resetMessageMargins(slideupHeader.messageMarginsReset)
                return messageView

            }
        }
    }
    fun l(application: Application): ApplicationHolder {
        // Fast path without locking once the holder exists; the application argument is used only
        // on the first creation.
        ApplicationHolder.instance?.let { return it }
        return synchronized(this) {
            // Rechecks under the lock so that two threads passing the fast path together create
            // the holder only once.
            ApplicationHolder.instance ?: ApplicationHolder(application).also { ApplicationHolder.instance = it }
        }
    }
    /**
     * Does nothing for any variant.
     */
    fun p(inAppMessage: InAppMessage, iamRenderer: MessageRenderer?) {
    }
}
