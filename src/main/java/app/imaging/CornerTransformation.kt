/*
 * Glide calls transform on each load. equals, hashCode and updateDiskCacheKey all take radius and
 * centerCrop into account, so results cached with other settings are not reused.
 */
package app.imaging

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Glide bitmap transformation that rounds an image's corners by [radius] pixels. With
 * [centerCrop] the image is first cropped to the target size.
 */
class CornerTransformation(private val radius: Int, private val centerCrop: Boolean) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Without cropping, the bitmap is rounded at its own size.
        val source = if (centerCrop) TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight) else toTransform
        return TransformationUtils.roundedCorners(pool, source, radius)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Charsets.UTF_8))
        // Writes five bytes: four for the radius and one for the crop flag.
        messageDigest.update(ByteBuffer.allocate(5).putInt(radius).put(if (centerCrop) 1 else 0).array())
    }

    override fun equals(other: Any?): Boolean =
        other is CornerTransformation && other.radius == radius && other.centerCrop == centerCrop

    /**
     * For example, radius 8 with centerCrop gives ID.hashCode() * 31 + 17, and without it + 16.
     */
    override fun hashCode(): Int = ID.hashCode() * 31 + radius * 2 + if (centerCrop) 1 else 0

    companion object {
        private const val ID = "app.imaging.CornerTransformation"
    }
}
