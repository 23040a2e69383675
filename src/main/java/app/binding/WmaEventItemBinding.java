/*
 * Declares the views of one WMA event row (a check-in text, three calendar texts, a name text and
 * an image) along with the event and list view model the row is shown for. The class is abstract,
 * so a subclass supplies the binding cycle that carries event data into the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.models.WMAEvent;
import com.talderix.gooutdoors.modules.wma.viewmodels.WMAListViewModel;

/**
 * Binding of wma_event_recycled_item: one WMA event row (its calendar date, name and check-in
 * button), bound from the event and the list's view model.
 */
public abstract class WmaEventItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView checkInButton;
    @NonNull
    public final TextView calendarDayView;
    @NonNull
    public final TextView calendarMonthYearView;
    @NonNull
    public final TextView calendarNumericalDayView;
    @NonNull
    public final TextView displayNameView;
    @NonNull
    public final ImageView buttonContainer;

    /**
     * These are plain public fields with no setter, so assigning event or viewModel does not by
     * itself mark the binding dirty or schedule a rebind.
     */
    public WMAEvent event;

    public WMAListViewModel viewModel;

    protected WmaEventItemBinding(Object bindingComponent, View root, TextView checkInButton, TextView calendarDayView,
            TextView calendarMonthYearView, TextView calendarNumericalDayView, TextView displayNameView, ImageView buttonContainer) {
        super(bindingComponent, root, 0);
        this.checkInButton = checkInButton;
        this.calendarDayView = calendarDayView;
        this.calendarMonthYearView = calendarMonthYearView;
        this.calendarNumericalDayView = calendarNumericalDayView;
        this.displayNameView = displayNameView;
        this.buttonContainer = buttonContainer;
    }
}
