/*
 * Binds one row of a report screen's contact-method list, chosen by position, to a view model. The
 * row shows that method's title and data, and it hides a hint on the last row. A click on the data
 * view copies that method's data into the view model's report notes. The constructor maps four
 * views by tag, builds one click listener and marks everything dirty. executeBindings, under mask
 * 0x7, walks config, then report-violation settings, then the contact-method list for each value.
 * onClick repeats the data lookup at click time, using whatever position and view model are set at
 * that moment.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.talderix.gooutdoors.models.Config;
import com.talderix.gooutdoors.models.ContactMethod;
import com.talderix.gooutdoors.models.ReportViolation;
import com.talderix.gooutdoors.modules.other.viewmodels.ReportWildViewModel;

import callback.ClickHandler;
import callback.ClickListener;

import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

public final class ReportWildBinding extends ViewDataBinding implements ClickHandler {
    public static final int NONE;
    public final TextView titleView;
    /**
     * Index into the config's contact-method list, read on every binding pass and on every click.
     */
    public Integer position;
    public final ClickListener clickListener;
    /**
     * When this is null, binding writes null texts and leaves the hint visible, and clicks do
     * nothing.
     */
    public ReportWildViewModel viewModel;
    public final TextView hintView;
    public long mDirtyFlags;
    public final TextView dataView;

    static {
        NONE = 0;
    }

    public ReportWildBinding(final View view) {
        // With no ID table, all four views (the root and three text views) are found through their
        // binding tags, in slots 0 to 3.
        this(view, ViewDataBinding.mapBindings(view, 4, null, null));
    }

    // The views are mapped once, before the base constructor runs
    private ReportWildBinding(final View view, final Object[] bindings) {
        super(null, view, 0);
        // Every bit stays set until invalidateAll narrows the flags to 0x4.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.dataView = (TextView) bindings[2];
        this.dataView.setTag(null);
        this.hintView = (TextView) bindings[3];
        this.hintView.setTag(null);
        this.setRootTag(view);
        // The listener is created before invalidateAll, so the first binding pass can attach it to
        // the data view.
        this.clickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 passes both the 0x7 check and the 0x4 check in executeBindings. A full
            // invalidate therefore refreshes the three views and also attaches the click listener.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    /**
     * Runs when the data view is clicked and does nothing if no view model is set. The position is
     * unboxed with intValue and no null check, so it must be set before a click.
     */
    @Override
    public final void onClick(final int n) {
        final Integer position = this.position;
        final ReportWildViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            final int intValue = position.intValue();
            final MutableLiveData<String> reportNotes = viewModel.getReportNotes();
            final Config config = viewModel.getConfig();
            String data2 = null;
            ReportViolation reportViolation;
            List contactMethods;
            ContactMethod contactMethod;
            String data;
            // The chain stops at the first null link and leaves data null.
            if (config != null && (reportViolation = config.getReportViolation()) != null
                    && (contactMethods = reportViolation.getContactMethod()) != null
                    && (contactMethod = (ContactMethod) contactMethods.get(intValue)) != null) {
                data = contactMethod.getData();
            } else {
                data = null;
            }
            // Null or empty data puts "" into the notes; otherwise the same chain is read again
            // from the view model. For example, data "abc" sets the notes to "abc", while data ""
            // or a null method sets them to "".
            if (data != null && data.length() != 0) {
                final Config config1 = viewModel.getConfig();
                if (config1 != null) {
                    final ReportViolation reportViolation1 = config1.getReportViolation();
                    if (reportViolation1 != null) {
                        final List contactMethods1 = reportViolation1.getContactMethod();
                        if (contactMethods1 != null) {
                            final ContactMethod contactMethod1 = (ContactMethod) contactMethods1.get(intValue);
                            if (contactMethod1 != null) {
                                data2 = contactMethod1.getData();
                            }
                        }
                    }
                }
            } else {
                data2 = "";
            }
            // This uses setValue, not postValue, so it must run on the main thread, as click
            // callbacks do.
            reportNotes.setValue(data2);
        }
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits set while this pass runs
            // are kept for the next one.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Integer position = this.position;
        final ReportWildViewModel viewModel = this.viewModel;
        String titleValue = null;
        int setVisibility2 = 0;
        String dataValue;
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            // A null position unboxes to 0.
            final int l = ViewDataBinding.safeUnbox(position);
            int n;
            if (viewModel != null) {
                final List value = (List) viewModel.getCountOptions().getValue();
                n = 1;
                // n is 1 only when the position equals the last index of the count options, and a
                // null list counts as last index 0. For example, with three options, position 2
                // gives n = 1 and position 1 gives 0; with no list, position 0 gives 1.
                if ((value != null ? value.size() - 1 : 0) != l) {
                    n = 0;
                }
                final Config config = viewModel.getConfig();
                ReportViolation reportViolation;
                List contactMethods;
                ContactMethod contactMethod;
                String title;
                // Each lookup walks the same config chain by position and stops at the first null
                // link.
                if (config != null && (reportViolation = config.getReportViolation()) != null
                        && (contactMethods = reportViolation.getContactMethod()) != null
                        && (contactMethod = (ContactMethod) contactMethods.get(l)) != null) {
                    title = contactMethod.getTitle();
                } else {
                    title = null;
                }
                String title2 = null;
                // A null or empty title becomes ""; otherwise the chain is read again to get the
                // value shown.
                if (title != null && title.length() != 0) {
                    final Config config1 = viewModel.getConfig();
                    if (config1 != null) {
                        final ReportViolation reportViolation1 = config1.getReportViolation();
                        if (reportViolation1 != null) {
                            final List contactMethods1 = reportViolation1.getContactMethod();
                            if (contactMethods1 != null) {
                                final ContactMethod contactMethod1 = (ContactMethod) contactMethods1.get(l);
                                if (contactMethod1 != null) {
                                    title2 = contactMethod1.getTitle();
                                }
                            }
                        }
                    }
                } else {
                    title2 = "";
                }
                final Config config2 = viewModel.getConfig();
                ReportViolation reportViolation2;
                List contactMethods2;
                ContactMethod contactMethod2;
                String data;
                if (config2 != null && (reportViolation2 = config2.getReportViolation()) != null
                        && (contactMethods2 = reportViolation2.getContactMethod()) != null
                        && (contactMethod2 = (ContactMethod) contactMethods2.get(l)) != null) {
                    data = contactMethod2.getData();
                } else {
                    data = null;
                }
                String data2 = null;
                // Data follows the same rule as the title: null or empty becomes "", and anything
                // else is read again from the chain.
                if (data != null && data.length() != 0) {
                    final Config config3 = viewModel.getConfig();
                    if (config3 != null) {
                        final ReportViolation reportViolation3 = config3.getReportViolation();
                        if (reportViolation3 != null) {
                            final List contactMethods3 = reportViolation3.getContactMethod();
                            if (contactMethods3 != null) {
                                final ContactMethod contactMethod3 = (ContactMethod) contactMethods3.get(l);
                                if (contactMethod3 != null) {
                                    data2 = contactMethod3.getData();
                                }
                            }
                        }
                    }
                } else {
                    data2 = "";
                }
                dataValue = data2;
                titleValue = title2;
            } else {
                // Without a view model, both texts are null and n stays 0, so the hint keeps
                // visibility 0.
                dataValue = null;
                n = 0;
            }
            if ((mDirtyFlags & 0x7L) != 0x0L) {
                long n2;
                if (n != 0) {
                    n2 = 16L;
                } else {
                    n2 = 8L;
                }
                mDirtyFlags |= n2;
            }
            // The hint is hidden on the last entry
            if (n != 0) {
                setVisibility2 = 8;
            }
        } else {
            dataValue = null;
        }
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleView, titleValue);
            TextViewBindingAdapter.setText(this.dataView, dataValue);
            // 8 is View.GONE and 0 is View.VISIBLE, so only the last row hides its hint.
            this.hintView.setVisibility(setVisibility2);
        }
        // The click listener is attached only when bit 0x4, the bit invalidateAll sets, is dirty.
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            this.dataView.setOnClickListener(this.clickListener);
        }
    }
}
