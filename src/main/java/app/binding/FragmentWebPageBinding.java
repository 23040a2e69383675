/*
 * Gives the web page fragment a WebViewBinding over its web view, title, message and progress bar,
 * with no data to bind. The flag methods only track whether invalidateAll was called since the
 * last executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of fragment_web_page, built by DataBinderMapperImpl: WebViewBinding with no bound variables.
 */
public final class FragmentWebPageBinding extends WebViewBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.message_text, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
    }

    /**
     * Starts at 0 because this constructor sets nothing, so hasPendingBindings is false until
     * invalidateAll runs.
     */
    public long mDirtyFlags;

    public FragmentWebPageBinding(Object bindingComponent, View root, ProgressBar progressBar, TextView titleText, TextView messageText, WebView webView) {
        // The four views go to WebViewBinding in its own order (progress bar, title, message, web
        // view), which differs from the order in the id map.
        super(bindingComponent, root, progressBar, titleText, messageText, webView);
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
        // No fields are observed, so no change can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
