package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A web view with a progress bar and two texts, all assigned once in the constructor.
 */
public abstract class WebViewBinding extends androidx.databinding.g_2{
    @NonNull
    public final ProgressBar progressBar;
    public final static int layoutId = 0;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final WebView webView;


    public WebViewBinding(Object _bindingComponent, View _root, ProgressBar progressBar, TextView titleText, TextView messageText, WebView webView) {
        super(0,_root, _bindingComponent);
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.messageText = messageText;
        this.webView = webView;
    }


}
