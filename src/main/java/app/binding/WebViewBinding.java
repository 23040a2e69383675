/*
 * Holds the web page screen's progress bar, title, message and web view, plus two optional buttons
 * that the constructor looks up by id itself. inflate creates the page through DataBindingUtil and
 * returns the concrete binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.talderix.gooutdoors.R;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class WebViewBinding extends androidx.databinding.ViewDataBinding{
    @NonNull
    public final ProgressBar progressBar;
    public final static int layoutId = 0;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final WebView webView;
    /** The page's two action buttons (biometric sign-in or reload, and licence or biometric settings). */
    @Nullable
    public final Button btnOutputFirst;
    @Nullable
    public final Button btnOutputSecond;


    public WebViewBinding(Object _bindingComponent, View _root, ProgressBar progressBar, TextView titleText, TextView messageText, WebView webView) {
        // Zero observable fields are registered, so nothing here reacts to data changes.
        super(_bindingComponent, _root, 0);
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.messageText = messageText;
        this.webView = webView;
        // findViewById returns null when the layout has no view with that id, so these fields are
        // @Nullable and callers must check them before use.
        this.btnOutputFirst = _root.findViewById(R.id.btn_output_first);
        this.btnOutputSecond = _root.findViewById(R.id.btn_output_second);
    }

    /** Inflates fragment_web_page and binds it. */
    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_web_page, root, attachToRoot);
    }
}
