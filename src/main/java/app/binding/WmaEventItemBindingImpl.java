/*
 * Binds one event row: date parts, name, check-in and check-out dates, seat counts, banners and a
 * check-in button whose text, line count, enabled state and visibility follow the event's check-in
 * status. The constructor collects thirteen views, gives six to the superclass, keeps six more
 * text views itself and clears their tags before calling invalidateAll. executeBindings takes the
 * dirty bits under the lock. The mask 7 guards the button and banner, which also depend on the
 * view model, and the narrower mask 5 guards the fields read from the event alone.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.checkin.CheckInStatus;
import app.exceptions.UnexpectedBranchException;
import app.mappings.CheckInStateSwitchMap;

import com.talderix.gooutdoors.R;
import com.talderix.gooutdoors.models.Config;
import com.talderix.gooutdoors.models.WMAEvent;
import com.talderix.gooutdoors.models.WMAEventsSettings;
import com.talderix.gooutdoors.modules.wma.viewmodels.WMAListViewModel;

public final class WmaEventItemBindingImpl extends WmaEventItemBinding {

    /**
     * Only the button container id has an explicit slot, 12.
     */
    public static final SparseIntArray sViewsWithIds;

    public long     mDirtyFlags;
    /**
     * These six text views are held here, filled from slots 11, 5, 6, 7, 8 and 9 in declaration
     * order.
     */
    public final TextView bannerView;
    public final TextView yearRoundView;
    public final TextView checkInDateView;
    public final TextView checkOutDateView;
    public final TextView seatsAvailableView;
    public final TextView limitedSeatsBannerView;

    static {
        SparseIntArray viewIndexes1 = new SparseIntArray();
        sViewsWithIds = viewIndexes1;
        viewIndexes1.put(R.id.button_container, 12);
    }

    public WmaEventItemBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(view, 13, null, sViewsWithIds));
    }

    private WmaEventItemBindingImpl(View view, Object[] objArrH) {
        // Slots 10, 3, 1, 2 and 4 go to the superclass as text views and slot 12 as the image, in
        // the order its constructor expects.
        super(null, view,
                (TextView) objArrH[10],
                (TextView) objArrH[3],
                (TextView) objArrH[1],
                (TextView) objArrH[2],
                (TextView) objArrH[4],
                (ImageView) objArrH[12]);
        // invalidateAll at the end of the constructor replaces this with 4.
        this.mDirtyFlags = -1L;
        this.checkInButton.setTag(null);
        this.calendarDayView.setTag(null);
        this.calendarMonthYearView.setTag(null);
        this.calendarNumericalDayView.setTag(null);
        this.displayNameView.setTag(null);
        ((LinearLayout) objArrH[0]).setTag(null);
        TextView textView = (TextView) objArrH[11];
        this.bannerView = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) objArrH[5];
        this.yearRoundView = textView2;
        textView2.setTag(null);
        TextView textView3 = (TextView) objArrH[6];
        this.checkInDateView = textView3;
        textView3.setTag(null);
        TextView textView4 = (TextView) objArrH[7];
        this.checkOutDateView = textView4;
        textView4.setTag(null);
        TextView textView5 = (TextView) objArrH[8];
        this.seatsAvailableView = textView5;
        textView5.setTag(null);
        TextView textView6 = (TextView) objArrH[9];
        this.limitedSeatsBannerView = textView6;
        textView6.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 passes both masks used by executeBindings (4 & 7 = 4 and 4 & 5 = 4), so every view
            // is refreshed.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object obj, int localFieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        int checkInButtonVisibility;
        int bannerVisibility;
        String checkInDisplay;
        boolean checkInEnabled;
        String calendarMonthYear;
        String checkOutDisplay;
        int limitedSeatsBannerVisibility;
        int maxLines;
        String calendarEventDay;
        String displayName;
        Config config;
        CheckInStatus checkInState;
        WMAListViewModel viewModel;
        WMAEvent event;
        int yearRoundEventVisibility;
        int checkOutVisibility;
        int seatsAvailableVisibility;
        int checkInVisibility;
        String seatsAvailable;
        String calendarNumericalDay;
        String buttonText;
        long dirtyFlagsLocal;
        // The copy and the reset happen under one lock, so bits set during the rebind survive for
        // the next one.
        synchronized (this) {
            dirtyFlagsLocal = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        event = this.event;
        viewModel = this.viewModel;
        if ((dirtyFlagsLocal & 7) != 0) {
            // Without an event, the id unboxes to 0, so the status lookups below use id 0.
            Integer eventId = event != null ? event.getId() : null;
            if (viewModel != null) {
                config = viewModel.getConfig();
            } else {
                config = null;
            }
            int id = ViewDataBinding.safeUnbox(eventId);
            // Banner visibility defaults to 0, which is View.VISIBLE, when there is no event.
            bannerVisibility = event != null ? event.getBannerVisibility(config) : 0;
            if (viewModel != null) {
                checkInState = viewModel.getCheckInStatus(id);
                CheckInStatus status = viewModel.getCheckInStatus(id);
                // statusOrdinals maps the status ordinal to a case number; cases 1 to 5 are
                // handled and any other case throws UnexpectedBranchException.
                int[] statusOrdinals = CheckInStateSwitchMap.statusOrdinals;
                int statusCase = statusOrdinals[status.ordinal()];
                maxLines = 2;
                // Button text: cases 1 to 3 use the configured check-in verb, case 4 the check-out
                // verb and case 5 the fixed pending label; a missing config or events settings
                // object gives null.
                switch (statusCase) {
                    case 1:
                    case 2:
                    case 3: {
                        Config currentConfig = viewModel.getConfig();
                        if (currentConfig != null) {
                            WMAEventsSettings wMAEventsSettings = currentConfig.getWmaEventsSettings();
                            if (wMAEventsSettings != null) {
                                buttonText = wMAEventsSettings.getCheckInVerb();
                                break;
                            }
                        }
                        buttonText = null;
                        break;
                    }
                    case 4: {
                        Config currentConfig = viewModel.getConfig();
                        if (currentConfig != null) {
                            WMAEventsSettings wMAEventsSettings2 = currentConfig.getWmaEventsSettings();
                            if (wMAEventsSettings2 != null) {
                                buttonText = wMAEventsSettings2.getCheckOutVerb();
                                break;
                            }
                        }
                        buttonText = null;
                        break;
                    }
                    case 5:
                        buttonText = "Pending Submission";
                        break;
                    default:
                        throw new UnexpectedBranchException(0);
                }
                // The status is fetched again for each switch. Cases 2 and 5 disable the button;
                // for example, case 4 gives the check-out verb on an enabled button.
                switch (statusOrdinals[viewModel.getCheckInStatus(id).ordinal()]) {
                    case 2:
                    case 5:
                        checkInEnabled = false;
                        break;
                    default:
                        checkInEnabled = true;
                        break;
                }
                // Only the pending state keeps the two-line button text.
                switch (statusOrdinals[viewModel.getCheckInStatus(id).ordinal()]) {
                    case 5:
                        break;
                    default:
                        // Worked cases: case 2 gives the check-in verb, disabled, on one line;
                        // case 5 gives the pending label, disabled, on two lines.
                        maxLines = 1;
                        break;
                }
            } else {
                // With no view model, the button gets no text and zero max lines and is disabled,
                // and a null status is passed to the visibility check.
                maxLines = 0;
                buttonText = null;
                checkInEnabled = false;
                checkInState = null;
            }
            // Visibility depends on both the status and the config; it is 0 when there is no
            // event.
            checkInButtonVisibility = event != null ? event.getCheckInButtonVisibility(checkInState, config) : 0;
            // Event fields are read only when a bit in 5 is set; a change flagged only with 2
            // skips them, and only the button and banner are rewritten.
            if ((dirtyFlagsLocal & 5) != 0 && event != null) {
                displayName = event.getDisplayName();
                seatsAvailable = event.getSeatsAvailable();
                calendarNumericalDay = event.getCalendarNumericalDay();
                seatsAvailableVisibility = event.getSeatsAvailableVisibility();
                checkOutDisplay = event.getCheckOutDisplay();
                yearRoundEventVisibility = event.getYearRoundEventVisibility();
                checkOutVisibility = event.getCheckOutVisibility();
                calendarEventDay = event.getCalendarEventDay();
                calendarMonthYear = event.getCalendarMonthYear();
                limitedSeatsBannerVisibility = event.getLimitedSeatsBannerVisibility();
                checkInVisibility = event.getCheckInVisibility();
                checkInDisplay = event.getCheckInDisplay();
            } else {
                checkInVisibility = 0;
                checkOutVisibility = 0;
                limitedSeatsBannerVisibility = 0;
                seatsAvailableVisibility = 0;
                calendarEventDay = null;
                calendarMonthYear = null;
                calendarNumericalDay = null;
                displayName = null;
                checkInDisplay = null;
                checkOutDisplay = null;
                seatsAvailable = null;
                yearRoundEventVisibility = 0;
            }
        } else {
            // Reached when no bit in 7 is set; since every bit of 5 is also in 7, neither write
            // block below runs and these defaults are never applied.
            checkInEnabled = false;
            yearRoundEventVisibility = 0;
            checkInVisibility = 0;
            checkInButtonVisibility = 0;
            maxLines = 0;
            checkOutVisibility = 0;
            limitedSeatsBannerVisibility = 0;
            buttonText = null;
            bannerVisibility = 0;
            seatsAvailableVisibility = 0;
            calendarEventDay = null;
            calendarMonthYear = null;
            calendarNumericalDay = null;
            displayName = null;
            checkInDisplay = null;
            checkOutDisplay = null;
            seatsAvailable = null;
        }
        // Runs whenever any bit in 7 is set, including a change flagged only with 2.
        if ((dirtyFlagsLocal & 7) != 0) {
            TextViewBindingAdapter.setText(this.checkInButton, buttonText);
            this.checkInButton.setMaxLines(maxLines);
            this.checkInButton.setEnabled(checkInEnabled);
            this.checkInButton.setVisibility(checkInButtonVisibility);
            this.bannerView.setVisibility(bannerVisibility);
        }
        // Each date and seat view gets its visibility and its text from the event getters of the
        // same pass.
        if ((dirtyFlagsLocal & 5) != 0) {
            TextViewBindingAdapter.setText(this.calendarDayView, calendarEventDay);
            TextViewBindingAdapter.setText(this.calendarMonthYearView, calendarMonthYear);
            TextViewBindingAdapter.setText(this.calendarNumericalDayView, calendarNumericalDay);
            TextViewBindingAdapter.setText(this.displayNameView, displayName);
            this.yearRoundView.setVisibility(yearRoundEventVisibility);
            TextViewBindingAdapter.setText(this.checkInDateView, checkInDisplay);
            this.checkInDateView.setVisibility(checkInVisibility);
            this.checkOutDateView.setVisibility(checkOutVisibility);
            TextViewBindingAdapter.setText(this.checkOutDateView, checkOutDisplay);
            this.seatsAvailableView.setVisibility(seatsAvailableVisibility);
            TextViewBindingAdapter.setText(this.seatsAvailableView, seatsAvailable);
            this.limitedSeatsBannerView.setVisibility(limitedSeatsBannerVisibility);
        }
    }
}
