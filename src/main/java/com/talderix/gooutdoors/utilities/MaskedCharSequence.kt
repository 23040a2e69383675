/*
 * A read-only view of a text that shows the characters picked by isHidden as bullets. Characters
 * under the shared password span or under an active DelayedSpanRemover span are left as they are.
 * get masks one character at a time, while getChars copies the raw characters in bulk and then
 * masks each one outside those exempt ranges. subSequence and toString go through getChars, so the
 * strings they return are masked too.
 */
package com.talderix.gooutdoors.utilities

import android.text.GetChars
import android.text.Spanned
import android.text.TextUtils

class MaskedCharSequence(private val source: CharSequence, private val isHidden: (Char) -> Boolean) : CharSequence, GetChars {
    override val length: Int
        get() = source.length

    override fun get(index: Int): Char {
        val c: Char
        if (source is Spanned) {
            val sp = source
            val st = sp.getSpanStart(BulletTransformationMethod.passwordSpan)
            val en = sp.getSpanEnd(BulletTransformationMethod.passwordSpan)
            // getSpanStart and getSpanEnd return -1 for an absent span, so the range -1..<-1 is
            // empty and nothing is exempted.
            if (index in st..<en) return source[index]

            val allRemovers: Array<out DelayedSpanRemover> = sp.getSpans(0, source.length, DelayedSpanRemover::class.java)

            for (removers in allRemovers.indices) {
                // A remover only counts while its transformer is itself attached as a span to the
                // same text.
                if (sp.getSpanStart(allRemovers[removers].transformer) >= 0) {
                    val removerStart = sp.getSpanStart(allRemovers[removers])
                    val removerEnd = sp.getSpanEnd(allRemovers[removers])
                    if (index in removerStart..<removerEnd) return source[index]
                }
            }
        }
        c = source[index]
        return if (isHidden(c)) BulletTransformationMethod.BULLET_CHAR else c

    }

    override fun getChars(
        start: Int,
        end: Int,
        dest: CharArray,
        destOffset: Int
    ) {
        // The raw characters are copied first; the loop below overwrites only those that are not
        // exempt.
        TextUtils.getChars(source, start, end, dest, destOffset)
        val st: Int
        val en: Int
        val allRemovers: Array<out DelayedSpanRemover>
        val rStarts: IntArray?
        val rEnds: IntArray?
        val rClears: Int
        val source = source
        if (source is Spanned) {
            val sp = source

            // Find any span that needs to be exempted from transformation.
            st = sp.getSpanStart(BulletTransformationMethod.passwordSpan)
            en = sp.getSpanEnd(BulletTransformationMethod.passwordSpan)

            // Find the delayed-remover spans whose characters stay visible.
            allRemovers = sp.getSpans(0, source.length, DelayedSpanRemover::class.java)
            rClears = allRemovers.size
            rStarts = IntArray(rClears)
            rEnds = IntArray(rClears)

            for (removers in 0 until rClears) {
                val h = source as Spanned
                // Removers whose transformer is not attached keep the default 0 values, an empty
                // 0..<0 range, so they exempt nothing.
                if (h.getSpanStart(allRemovers[removers].transformer) >= 0) {
                    rStarts[removers] = h.getSpanStart(allRemovers[removers])
                    rEnds[removers] = h.getSpanEnd(allRemovers[removers])
                }
            }

        } else {
            // Plain text has no spans, so the exempt range is empty and there are no removers to
            // check.
            en = -1
            st = en
            rClears = 0
            rEnds = null
            rStarts = null
        }
        for (i in start until end) {
            var ignore = st <= i && i < en
            for (removers in 0 until rClears)
                if (i in rStarts!![removers]..<rEnds!![removers]) {
                    ignore = true
                    break
                }
            if (!ignore) {
                // Maps a text index to an array slot: with start 2 and destOffset 0, character 2
                // goes to dest[0].
                val index = i - start + destOffset
                var c = dest[index]
                if (isHidden(c)) c = BulletTransformationMethod.BULLET_CHAR
                dest[index] = c
            }
        }
    }
    override fun subSequence(
        start: Int, end: Int
    ): CharSequence {
        val c = CharArray(end - start)
        getChars(start, end, c, 0)
        return String(c)
    }

    override fun toString(): String {
        val c = CharArray(length)
        getChars(0, length, c, 0)
        return String(c)
    }
}
