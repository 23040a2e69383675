/*
 * Gathers the licence view page's fourteen views as final fields set from the constructor: text
 * views, five buttons, the tab view, the swipe refresh, the licence list and the QR image. The
 * view model field is public and assigned directly. executeBindings reads neither it nor any view,
 * so the dirty bit only tells hasPendingBindings whether invalidateAll ran since the last pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talderix.gooutdoors.R;
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseViewViewModel;
import com.talderix.gooutdoors.views.LicenseTabView;

/**
 * Binding of fragment_license_view, built by DataBinderMapperImpl. No bound variables.
 */
public final class FragmentLicenseViewBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        // Seven ids at indexes 7 to 13, covering the list, the five buttons and the QR image. The
        // text views, tab view and swipe refresh have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.license_recycler_view, 7);
        sViewsWithIds.put(R.id.profile_button, 8);
        sViewsWithIds.put(R.id.license_button, 9);
        sViewsWithIds.put(R.id.auto_renew_button, 10);
        sViewsWithIds.put(R.id.view_profile_button, 11);
        sViewsWithIds.put(R.id.report_button, 12);
        sViewsWithIds.put(R.id.qr_code_image, 13);
    }
    @NonNull
    public final TextView textView2;
    @NonNull
    public final Button viewProfileButton;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final RecyclerView licenseRecyclerView;
    @NonNull
    public final Button profileButton;
    @NonNull
    public final ImageView qrCodeImage;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final LicenseTabView licenseTabView;
    @NonNull
    public final Button reportButton;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final Button licenseButton;
    @NonNull
    public final Button autoRenewButton;

    // A plain variable: setting it marks nothing dirty
    public LicenseViewViewModel viewModel;

    /**
     * Zero after construction, since the constructor neither sets it nor calls invalidateAll.
     */
    public long mDirtyFlags;

    public FragmentLicenseViewBinding(Object bindingComponent, View root, TextView textView2, Button viewProfileButton, TextView textView5, TextView textView3, RecyclerView licenseRecyclerView, Button profileButton, ImageView qrCodeImage, TextView textView1, TextView textView4, LicenseTabView licenseTabView, Button reportButton, SwipeRefreshLayout swipeRefresh, Button licenseButton, Button autoRenewButton) {
        // Zero observed fields are registered, so onFieldChange has nothing to handle and returns
        // false.
        super(bindingComponent, root, 0);
        this.textView2 = textView2;
        this.viewProfileButton = viewProfileButton;
        this.textView5 = textView5;
        this.textView3 = textView3;
        this.licenseRecyclerView = licenseRecyclerView;
        this.profileButton = profileButton;
        this.qrCodeImage = qrCodeImage;
        this.textView1 = textView1;
        this.textView4 = textView4;
        this.licenseTabView = licenseTabView;
        this.reportButton = reportButton;
        this.swipeRefresh = swipeRefresh;
        this.licenseButton = licenseButton;
        this.autoRenewButton = autoRenewButton;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing is enough here, as 0x1 is the only bit this class uses.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // viewModel is not read here, so assigning it changes no view.
            mDirtyFlags = 0;
        }
    }
}
