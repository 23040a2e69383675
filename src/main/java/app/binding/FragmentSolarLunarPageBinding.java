/*
 * Shows sun or moon times for the first day held by the solar/lunar view model. executeBindings
 * registers the days, showLunar and location name LiveData as observed fields 0 to 2, so a change
 * to any of them calls onFieldChange, which marks the binding dirty and causes another pass. Each
 * pass reads all three values whatever the dirty bits hold. It rewrites the location field only
 * when the name changes and rebuilds the times text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.location.SolarLunarViewModel;
import com.talderix.gooutdoors.models.SolarLunarDay;
import java.util.List;

import com.talderix.gooutdoors.R;

/**
 * Binding of fragment_solar_lunar_page, built by DataBinderMapperImpl from the view alone: the
 * location field, the date, rise/set, forecast and current-location buttons, the moon phase
 * image and the times of the selected day (sun or moon, as showLunar says), observed from the view
 * model's days and showLunar; the location field shows the view model's location name.
 */
public final class FragmentSolarLunarPageBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.location_input, 1);
        sViewsWithIds.put(R.id.change_date_button, 2);
        sViewsWithIds.put(R.id.rise_set_info_button, 3);
        sViewsWithIds.put(R.id.forecast_button, 4);
        sViewsWithIds.put(R.id.current_location_button, 5);
        sViewsWithIds.put(R.id.moon_phase_image, 6);
        sViewsWithIds.put(R.id.date_label, 7);
    }
    @NonNull
    public final EditText locationInput;
    @NonNull
    public final Button changeDateButton;
    @NonNull
    public final Button riseSetInfoButton;
    @NonNull
    public final Button forecastButton;
    @NonNull
    public final Button currentLocationButton;
    @NonNull
    public final ImageView moonPhaseImage;
    @NonNull
    public final TextView dateLabel;
    @NonNull
    public final TextView timesText;

    @Nullable
    public SolarLunarViewModel viewModel;

    public long mDirtyFlags;

    // Location name last written to the location field
    @Nullable
    private String mBoundLocationName;

    public FragmentSolarLunarPageBinding(View root) {
        // Asks for an array of 9. Index 0 is the root and 1 to 7 come from the id table. Index 8
        // is the times text, which has no table entry and is found through its view tag.
        this(root, ViewDataBinding.mapBindings(root, 9, null, sViewsWithIds));
    }

    private FragmentSolarLunarPageBinding(View root, Object[] bindings) {
        // Declares 3 observed fields, matching the registration slots 0, 1 and 2 used in
        // executeBindings.
        super(null, root, 3);
        this.locationInput = (EditText) bindings[1];
        this.changeDateButton = (Button) bindings[2];
        this.riseSetInfoButton = (Button) bindings[3];
        this.forecastButton = (Button) bindings[4];
        this.currentLocationButton = (Button) bindings[5];
        this.moonPhaseImage = (ImageView) bindings[6];
        this.dateLabel = (TextView) bindings[7];
        this.timesText = (TextView) bindings[8];
        this.timesText.setTag(null);
        // Setting every bit marks everything dirty; invalidateAll just below narrows this to 0x1
        // and requests the first pass.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable SolarLunarViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 only keeps hasPendingBindings true until the pass; executeBindings does not
            // test it.
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // A days change (field 0) sets 0x1, and every other field sets 0x2. Returning true
            // tells the base class the change matters, so a rebind is requested.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared before any value is read, so a change arriving during this pass
            // marks the binding dirty again and leads to another pass.
            mDirtyFlags = 0;
        }
        SolarLunarViewModel vm = viewModel;
        List<SolarLunarDay> days = null;
        Boolean lunar = null;
        if (vm != null) {
            // Registration is repeated on each pass so the observed LiveData follow the current
            // view model. With a null view model all three calls are skipped.
            updateLiveDataRegistration(0, vm.getDays());
            days = vm.getDays().getValue();
            updateLiveDataRegistration(1, vm.getShowLunar());
            lunar = vm.getShowLunar().getValue();
            updateLiveDataRegistration(2, vm.getLocationName());
            String name = vm.getLocationName().getValue();
            // Set only when the name changes, so a rebind does not overwrite what is being typed.
            if (name != null && !name.equals(mBoundLocationName)) {
                mBoundLocationName = name;
                locationInput.setText(name);
            }
        }
        String text = null;
        // Only the first day is shown. A null or empty list leaves text null, and setText(null)
        // clears the field.
        if (days != null && !days.isEmpty()) {
            SolarLunarDay day = days.get(0);
            // Example: with showLunar true the text has four lines: Moonrise, Moonset, Moon
            // overhead, then the phase with its percentage and "% lit". With false or null it has
            // the three sun lines.
            text = Boolean.TRUE.equals(lunar)
                    ? "Moonrise " + day.getMoonrise() + "\nMoonset " + day.getMoonset() + "\nMoon overhead " + day.getLunarTransit()
                        + "\n" + day.getMoonPhase() + ", " + day.getMoonPhasePercentage() + "% lit"
                    : "Sunrise " + day.getSunrise() + "\nSunset " + day.getSunset() + "\nSun overhead " + day.getSolarTransit();
        }
        timesText.setText(text);
    }
}
