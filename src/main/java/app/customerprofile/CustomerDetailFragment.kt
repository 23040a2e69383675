/*
 * Inflates a detail layout that shows the customer name from the fragment arguments and, when a
 * "cid" argument is present, a QR code generated from that value by LicenseUtils.
 */
package app.customerprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.customer.WebPageFragment
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.utilities.LicenseUtils

class CustomerDetailFragment : WebPageFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val cid = arguments?.getString("cid")
        val customerName = arguments?.getString("customerName")
        val view = inflater.inflate(R.layout.fragment_detail, container, false)
        view.findViewById<TextView>(R.id.customerName).text = customerName
        // Without a "cid" argument no QR code is generated, and the image view is left as
        // inflated.
        cid?.let {
            val qrCodeImageView = view.findViewById<ImageView>(R.id.qr_code_image_view)
            val bitmap = LicenseUtils.generateQrCode(it)
            qrCodeImageView.setImageBitmap(bitmap)
        }
        return view
    }
}
