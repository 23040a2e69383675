/*
 * Binds one reservation row of a card: facility name, check-in and check-out times, site number
 * and unit type, most of them with a computed visibility. The constructor maps six views from the
 * layout, clears their tags and calls invalidateAll. executeBindings then takes the pending flags
 * under the lock, reads the row at position from the view model's reservation list and pushes text
 * and visibility to the views. position and viewModel are plain fields, so the caller sets them
 * before the rebind that should show them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talderix.gooutdoors.models.Config;
import com.talderix.gooutdoors.models.ReservationModal;
import com.talderix.gooutdoors.models.Reservations;
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseViewViewModel;
import com.talderix.gooutdoors.services.RealmInstantExtensions;

import io.realm.kotlin.types.RealmInstant;

import java.util.List;

public final class LicenseViewBindingImpl extends ViewDataBinding {

    public static final int FIELD_COUNT;

    /**
     * Index into the view model's reservation list; a null value is unboxed to 0 by safeUnbox.
     */
    public Integer              position;

    public LicenseViewViewModel viewModel;
    /**
     * Pending-change mask: -1 during construction, 4 after invalidateAll and 0 after
     * executeBindings.
     */
    public long                 dirtyFlags;

    public final TextView facilityNameView;

    public final TextView checkInDateView;

    public final TextView checkOutDateView;

    public final TextView siteNumberView;

    public final TextView unitTypeView;

    static {
        FIELD_COUNT = 0;
    }

    public LicenseViewBindingImpl(View view) {
        // mapBindings collects the layout's views into a 6-slot array: slot 0 is the CardView root
        // and slots 1 to 5 are the text views assigned below.
        this(view, ViewDataBinding.mapBindings(view, 6, null, null));
    }

    private LicenseViewBindingImpl(View view, Object[] objArrH) {
        super(null, view, 0);
        // Overwritten with 4 by the invalidateAll call that ends the constructor.
        this.dirtyFlags = -1L;
        ((CardView) objArrH[0]).setTag(null);
        TextView textView = (TextView) objArrH[1];
        this.facilityNameView = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) objArrH[2];
        this.checkInDateView = textView2;
        textView2.setTag(null);
        TextView textView3 = (TextView) objArrH[3];
        this.checkOutDateView = textView3;
        textView3.setTag(null);
        TextView textView4 = (TextView) objArrH[4];
        this.siteNumberView = textView4;
        textView4.setTag(null);
        TextView textView5 = (TextView) objArrH[5];
        this.unitTypeView = textView5;
        textView5.setTag(null);
        // setRootTag ties the root view to this binding; invalidateAll comes last, so a rebind is
        // requested only after every field is assigned.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // requestRebind leads to executeBindings, which sees 4; since 4 & 7 = 4, every view is
            // recomputed.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    public final void executeBindings() {
        Integer pos;
        String siteNumberText = null;
        String unitType;
        String facilityName;
        String checkInText;
        String checkOutText;
        LicenseViewViewModel viewModel;
        long dirtyFlagsLocal;
        // The flags are copied and cleared in one locked step, so a change flagged during the
        // rebind is kept for the next pass.
        synchronized (this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        pos = this.position;
        viewModel = this.viewModel;
        // 0 equals View.VISIBLE, the value every visibility keeps when it is not computed.
        int checkInVisibility = 0;
        int siteNumberVisibility;
        int unitTypeVisibility;
        int checkOutVisibility;
        if ((dirtyFlagsLocal & 7) != 0) {
            // safeUnbox turns a null position into 0, so an unset position reads the first row.
            int position = ViewDataBinding.safeUnbox(pos);
            if (viewModel != null) {
                Config config = viewModel.getConfig();
                String siteNumber;
                // The site number is shown only when the config enables day-use reservations; with
                // the flag off, or with no config or reservations object, it is the empty string.
                // Example: flag true and a row site number of "12" gives "12", while flag true and
                // a null site number gives "".
                if (config != null) {
                    Reservations reservations = config.getReservations();
                    if (reservations != null && reservations.getShowDayUseReservations()) {
                        LiveData reservationList = viewModel.getListOfReservations();
                        List list = (List) reservationList.getValue();
                        ReservationModal reservation;
                        String currentSiteNumber;
                        // list.get needs position inside the list's bounds; a missing list or a
                        // null row yields null here.
                        if (list != null && (reservation = (ReservationModal) list.get(position)) != null) {
                            currentSiteNumber = reservation.getSiteNumber();
                        } else {
                            currentSiteNumber = null;
                        }
                        // A null site number from the row becomes "", while a non-null one is read
                        // again from the current list value.
                        if (currentSiteNumber != null) {
                            List list1 = (List) reservationList.getValue();
                            ReservationModal reservation1;
                            if (list1 != null && (reservation1 = (ReservationModal) list1.get(position)) != null) {
                                siteNumber = reservation1.getSiteNumber();
                            } else {
                                siteNumber = null;
                            }
                        } else {
                            siteNumber = "";
                        }
                    } else {
                        siteNumber = "";
                    }
                } else {
                    siteNumber = "";
                }
                Config config1 = viewModel.getConfig();
                // Unit type follows the same rule as the site number: the row's description when
                // day-use reservations are enabled and the description is non-null, otherwise "".
                if (config1 != null) {
                    Reservations reservations = config1.getReservations();
                    if (reservations != null && reservations.getShowDayUseReservations()) {
                        LiveData reservationList = viewModel.getListOfReservations();
                        List list = (List) reservationList.getValue();
                        ReservationModal reservation;
                        String currentUnitType;
                        if (list != null && (reservation = (ReservationModal) list.get(position)) != null) {
                            currentUnitType = reservation.getUnitTypeDesc();
                        } else {
                            currentUnitType = null;
                        }
                        if (currentUnitType != null) {
                            List list1 = (List) reservationList.getValue();
                            ReservationModal reservation1;
                            if (list1 != null && (reservation1 = (ReservationModal) list1.get(position)) != null) {
                                unitType = reservation1.getUnitTypeDesc();
                            } else {
                                unitType = null;
                            }
                        } else {
                            unitType = "";
                        }
                    } else {
                        unitType = "";
                    }
                } else {
                    unitType = "";
                }
                // The facility name is read whatever the day-use setting is; a missing list or row
                // gives null.
                List list = (List) viewModel.getListOfReservations().getValue();
                ReservationModal reservation;
                if (list != null && (reservation = (ReservationModal) list.get(position)) != null) {
                    facilityName = reservation.getFacilityName();
                } else {
                    facilityName = null;
                }
                List list1 = (List) viewModel.getListOfReservations().getValue();
                ReservationModal reservation1;
                RealmInstant checkInInstant;
                if (list1 != null && (reservation1 = (ReservationModal) list1.get(position)) != null
                        && (checkInInstant = reservation1.getCheckInDate()) != null) {
                    // Both dates are formatted with RealmInstantExtensions.formatAs as month name,
                    // two-digit day, year and twelve-hour time with seconds and an AM/PM marker.
                    checkInText = RealmInstantExtensions.formatAs(checkInInstant, "MMM dd, yyyy hh:mm:ss a");
                } else {
                    checkInText = null;
                }
                // Check-out text stays null unless the list, the row and its check-out date all
                // exist.
                checkOutText = null;
                List list2 = (List) viewModel.getListOfReservations().getValue();
                if (list2 != null) {
                    ReservationModal reservation2 = (ReservationModal) list2.get(position);
                    if (reservation2 != null) {
                        RealmInstant checkOutInstant = reservation2.getCheckOutDate();
                        if (checkOutInstant != null) {
                            checkOutText = RealmInstantExtensions.formatAs(checkOutInstant,
                                    "MMM dd, yyyy hh:mm:ss a");
                        }
                    }
                }
                // siteNumberText is assigned only here, so with no view model it keeps its initial
                // null.
                siteNumberText = siteNumber;
            } else {
                checkOutText = null;
                unitType = null;
                facilityName = null;
                checkInText = null;
            }
            // Each visibility comes from emptyTextVisibility applied to the matching text; the
            // facility name has no visibility rule.
            if (viewModel != null) {
                siteNumberVisibility = LicenseViewViewModel.emptyTextVisibility(siteNumberText);
                unitTypeVisibility = LicenseViewViewModel.emptyTextVisibility(unitType);
                checkInVisibility = LicenseViewViewModel.emptyTextVisibility(checkInText);
                checkOutVisibility = LicenseViewViewModel.emptyTextVisibility(checkOutText);
            } else {
                // Without a view model all texts are null and the visibilities stay 0.
                unitTypeVisibility = 0;
                checkOutVisibility = 0;
                siteNumberVisibility = 0;
            }
        } else {
            // Reached only when none of the bits in 7 is set; these values are then never applied,
            // because the write block below uses the same test.
            unitTypeVisibility = 0;
            checkOutVisibility = 0;
            checkOutText = null;
            siteNumberText = null;
            unitType = null;
            facilityName = null;
            checkInText = null;
            siteNumberVisibility = 0;
        }
        // The text and visibility of all five views are written under the same mask as the
        // computation, so each view gets its text and visibility from the same pass.
        if ((dirtyFlagsLocal & 7) != 0) {
            TextViewBindingAdapter.setText(this.facilityNameView, facilityName);
            TextViewBindingAdapter.setText(this.checkInDateView, checkInText);
            this.checkInDateView.setVisibility(checkInVisibility);
            TextViewBindingAdapter.setText(this.checkOutDateView, checkOutText);
            this.checkOutDateView.setVisibility(checkOutVisibility);
            TextViewBindingAdapter.setText(this.siteNumberView, siteNumberText);
            this.siteNumberView.setVisibility(siteNumberVisibility);
            TextViewBindingAdapter.setText(this.unitTypeView, unitType);
            this.unitTypeView.setVisibility(unitTypeVisibility);
        }
    }
}
