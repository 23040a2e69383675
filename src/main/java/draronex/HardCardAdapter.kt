/*
 * Binds the selected customer's hard cards, held in the view model's draroNex list, to card
 * holders. Each item is either a license card or a vessel card; the matching sub-layout is shown
 * and the other is hidden. Each front and back image comes from a cached bitmap in the view model,
 * else from the card's own URL when valid, else from a default URL in config, and is handed to
 * CardViewHolder.loadImage. License cards also get a nested license list, a QR code and a title
 * finished by a coroutine. Vessel cards get the vessel and customer details.
 */
package draronex

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.HardHardRecyclerViewItemBinding
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.HardCardBase
import com.talderix.gooutdoors.modules.draronex.viewmodels.HardCardPageViewModel
import com.talderix.gooutdoors.services.formatAs
import com.talderix.gooutdoors.utilities.LicenseUtils
import com.talderix.gooutdoors.services.toInstant
import com.talderix.gooutdoors.utilities.AppUtils.isValidUrl
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.launch

class HardCardAdapter(val viewModel: HardCardPageViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Shows [items] as the cards of the selected customer. */
    fun setItems(items: List<HardCardBase>) {
        // The list lives in the view model rather than in the adapter, so getItemCount and
        // onBindViewHolder read it from there. The whole list is replaced, so every row is
        // redrawn.
        viewModel.draroNex.value = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return viewModel.draroNex.value?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates CardViewHolder, so this cast holds. The holder's adapter
        // is this one, so the viewModel below is the same instance.
        val viewHolder = holder as CardViewHolder
        val adapter = viewHolder.adapter
        val viewModel = adapter.viewModel
        val binding = viewHolder.binding
        // Both cards are included in every item layout, so neither binding is null here.
        val licenseCard = binding.licenseHardCard!!
        val vesselCard = binding.vesselHardCard!!
        val hardCard = viewModel.draroNex.value?.get(position)
        binding.cardView.also {
            it.requestFocus()
            it.setOnClickListener { viewHolder.flipCard() }
        }
        val scale : Float = binding.root.context.resources.displayMetrics.density
        // The distance scales with screen density: at density 3.0 it is 24000. A larger camera
        // distance flattens the perspective of views rotated around Y.
        val cameraDistance : Float = 8000 * scale
        licenseCard.imageView.cameraDistance = cameraDistance
        binding.sideImage.cameraDistance = cameraDistance

        val licenseView = licenseCard.root
        val vesselView = vesselCard.root
        if (hardCard != null && hardCard.isLicenseCard) {
            // Display the GO_OUTDOORS card...

            licenseView.visibility = View.VISIBLE
            vesselView.visibility = View.GONE

            val frontImageBitmap = viewModel.getHardCardImage(position, Int.MIN_VALUE)?.getFrontSideImage(binding.root.context)
            // The card's own front URL is used only if it passes isValidUrl; otherwise the license
            // default from config is used, which may be null. With no cached bitmap and no URL,
            // loadImage shows the placeholder.
            val frontSideUrl = if (hardCard.frontSideUrl.isValidUrl()) hardCard.frontSideUrl else
                viewModel.config?.goOutdoorsLicenseSettings?.hardCardSettings?.licenseFront

            viewHolder.loadImage(licenseCard.imageView, frontImageBitmap, frontSideUrl)

            val backImageBitmap = viewModel.getHardCardImage(position, Int.MIN_VALUE)?.getBackSideImage(binding.root.context)
            val backSideUrl = if (hardCard.backSideUrl.isValidUrl()) hardCard.backSideUrl else
                viewModel.config?.goOutdoorsLicenseSettings?.hardCardSettings?.licenseBack

            // The back image goes into sideImage, the view that flipCard reveals.
            viewHolder.loadImage(binding.sideImage, backImageBitmap, backSideUrl)

            licenseCard.recyclerView.also {
                // A new nested adapter is built on every bind, so the license rows always match
                // this card.
                it.adapter = LicenseListAdapter(hardCard.licenses)
                it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
                (it.adapter as LicenseListAdapter).notifyItemRangeInserted(0, hardCard.licenses.size)
            }
            licenseCard.nameView.text = viewModel.selectedCustomer.name
            // Two leading spaces separate the date of birth from the customer id in the title. The
            // value is empty when the setting is off or config is null.
            val dateOfBirth = if (viewModel.config?.goOutdoorsLicenseSettings?.showHardCardDOB == true) {
                "  DOB: " + viewModel.selectedCustomer.birthDate.formatAs("MM/dd/yyyy")
            } else ""
            // The hunter education flag needs the customer record, so the title is filled in asynchronously
            viewModel.viewModelScope.launch {
                // hunterEdYes stays empty when the setting is off and becomes null when no
                // customer is found; the format call turns null into an empty string. A
                // certificate counts only if its id is non-null and not "0".
                var hunterEdYes: String? = ""
                if (viewModel.config?.goOutdoorsLicenseSettings?.showHardCardHunterSafety == true) {
                    hunterEdYes = viewModel.dataManager.getCustomerByID(
                        viewModel.selectedCustomer.customerId)?.let { customer ->
                            if (customer.hunterCert?.certificateId != null &&
                                customer.hunterCert?.certificateId != "0"
                            ) " Hunter Ed: Y"
                            else ""
                        }
                }
                // viewModelScope runs on the main dispatcher by default, so the title can be set
                // here once the lookup returns.
                licenseCard.titleView.text = viewHolder.binding.root.context.getString(
                    R.string.hardCardTitle,
                    viewModel.config?.generalSettings?.customerIdLabel,
                    viewModel.selectedCustomer.customerId.toString(),
                    dateOfBirth,
                    hunterEdYes ?: ""
                )
            }
            licenseCard.iconView.setImageBitmap(
                LicenseUtils.generateQrCode(viewModel.selectedCustomer.customerId.toString())
            )
        } else if (hardCard != null && hardCard.isVesselCard) {
            // Display the user's VESSEL card...

            licenseView.visibility = View.GONE
            vesselView.visibility = View.VISIBLE

            // Vessel cards use the vessel defaults from config and load the back image first; the
            // fallback rules are the same as for license cards.
            val backImageBitmap = viewModel.getHardCardImage(position, Int.MAX_VALUE)?.getBackSideImage(binding.root.context)
            val backSideUrl = if (hardCard.backSideUrl.isValidUrl()) hardCard.backSideUrl else
                viewModel.config?.goOutdoorsLicenseSettings?.hardCardSettings?.vesselBack

            viewHolder.loadImage(binding.sideImage, backImageBitmap, backSideUrl)

            val frontImageBitmap = viewModel.getHardCardImage(position, Int.MAX_VALUE)?.getFrontSideImage(binding.root.context)
            val frontSideUrl = if (hardCard.frontSideUrl.isValidUrl()) hardCard.frontSideUrl else
                viewModel.config?.goOutdoorsLicenseSettings?.hardCardSettings?.vesselFront

            viewHolder.loadImage(vesselCard.hardCardItemViewFront, frontImageBitmap, frontSideUrl)

            // The vessel and customer fields are filled in only when the card has a vessel.
            hardCard.vessel?.let { vessel ->
                vesselCard.make.text = vessel.make
                vesselCard.year.text = vessel.year
                vesselCard.expireText.also {
                    it.text = vessel.expireDate
                        .formatAs("MM/dd/yyyy")
                    // isBefore is strict, so the date turns red on the expiry day itself as well
                    // as after it.
                    if (LocalDate.now()
                            .isBefore(vessel.expireDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())) {
                        it.setTextColor(Color.BLACK)
                    } else it.setTextColor(Color.RED)
                }
                vesselCard.vehicleRegNum.text = vessel.vehicleRegNum
                vesselCard.length.text = vessel.length
                vesselCard.type.text = vessel.type
                vesselCard.hull.text = vessel.hull
                vesselCard.usageType.text = vessel.usageType
                vesselCard.thrust.text = vessel.thrust
                vesselCard.engine.text = vessel.engine
                vesselCard.fuel.text = vessel.fuel
                vesselCard.titled.text = vessel.titled
                vesselCard.ownerType.text = vessel.ownerType
                vesselCard.hullId.text = vessel.hullId
                viewModel.selectedCustomer.also { customer ->
                    vesselCard.customerIdText.text = customer.customerId.toString()
                    vesselCard.customerName.text = customer.name
                    vesselCard.address.text = binding.root.context.getString(
                            R.string.customerAddress,
                            customer.address1,
                            if (customer.address2.isNotEmpty()) ", " + customer.address2 else ""
                        )
                    vesselCard.cityStateZip.text = binding.root.context.getString(
                        R.string.customerCitySTZip,
                        customer.city, customer.state, customer.zipCode
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        val binding = HardHardRecyclerViewItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Every row uses the same item layout, which holds both card sub-layouts, so viewType is
        // not read.
        return CardViewHolder(this, binding)
    }
}
