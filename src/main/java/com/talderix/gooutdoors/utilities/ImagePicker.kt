package com.talderix.gooutdoors.utilities

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Lets the user take a photo or choose one from the gallery, copies it into the app's cache and
 * hands its file path to the listener (the form or map pop-up that asked for it).
 */
class ImagePicker(private val context: Context) {
    lateinit var utilities: LicenseUtils
    lateinit var locationCache: LocationCache

    private var listener: ErrorListener? = null
    private var host: Fragment? = null
    private var cameraLauncher: ActivityResultLauncher<Void?>? = null
    private var galleryLauncher: ActivityResultLauncher<String>? = null

    fun setListener(listener: ErrorListener?) {
        this.listener = listener
    }

    /**
     * Registers the camera and gallery results with [fragment]; it must run before the fragment
     * starts (in onCreate). A fragment that is an ErrorListener also becomes the listener.
     */
    fun register(fragment: Fragment) {
        host = fragment
        if (fragment is ErrorListener) listener = fragment
        cameraLauncher = fragment.registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            bitmap?.let { deliver(save(it)) }
        }
        galleryLauncher = fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { deliver(copy(it)) }
        }
    }

    fun show() = showPicker()

    /** Asks whether to use the camera or the gallery, then opens it. */
    fun showPicker() {
        val fragment = host ?: return
        AlertDialog.Builder(fragment.requireContext())
            .setTitle("Add a photo")
            .setItems(arrayOf("Take photo", "Choose from gallery")) { _, which ->
                if (which == 0) cameraLauncher?.launch(null) else galleryLauncher?.launch("image/*")
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun deliver(file: File?) {
        file?.let { listener?.onError(it.absolutePath) }
    }

    private fun newFile(): File = File(context.cacheDir, "image_${System.currentTimeMillis()}.jpg")

    private fun save(bitmap: Bitmap): File? = try {
        newFile().also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
    } catch (e: Exception) {
        null
    }

    private fun copy(uri: Uri): File? = try {
        val input = context.contentResolver.openInputStream(uri)
        input?.use { stream -> newFile().also { file -> file.outputStream().use { stream.copyTo(it) } } }
    } catch (e: Exception) {
        null
    }
}
