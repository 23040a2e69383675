package com.talderix.gooutdoors.models

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.realm.kotlin.types.RealmObject
import java.io.File
import java.io.InputStream

/**
 * The downloaded images of a hard card side by side, kept as files in app storage.
 */
class HardCardImage : RealmObject {
    var id: Int = 0
    var printSideImageUrl: String = ""
    var frontSideImageUrl: String = ""
    var frontSideImageFile: String? = null
    var backSideImageFile: String? = null

    fun setFrontSideImage(stream: InputStream, context: Context) {
        frontSideImageFile = saveImage(stream, context, frontSideImageUrl)
    }

    fun setBackSideImage(stream: InputStream, context: Context) {
        backSideImageFile = saveImage(stream, context, printSideImageUrl)
    }

    fun getFrontSideImage(context: Context): Bitmap? = loadImage(context, frontSideImageFile)

    fun getBackSideImage(context: Context): Bitmap? = loadImage(context, backSideImageFile)

    // The file is named after the card id and the image URL, so each URL is stored once.
    private fun saveImage(stream: InputStream, context: Context, url: String): String {
        val fileName = "hardcard_${id}_${url.hashCode().toUInt()}.img"
        stream.use { input -> File(context.filesDir, fileName).outputStream().use { input.copyTo(it) } }
        return fileName
    }

    private fun loadImage(context: Context, fileName: String?): Bitmap? =
        fileName?.let { File(context.filesDir, it) }?.takeIf { it.exists() }?.let { BitmapFactory.decodeFile(it.path) }
}
