/*
 * Declares the views of the update message page and a config variable that the subclass reads when
 * it rebinds; inflate creates the page through DataBindingUtil, which returns the concrete binding
 * registered for the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.talderix.gooutdoors.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talderix.gooutdoors.models.Config;

public abstract class ForcedUpdateBinding extends androidx.databinding.ViewDataBinding{
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView messageText;
    public final static int layoutId = 0;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final Button secondButton;

    /**
     * Plain field, not observed: assigning it does not mark the binding dirty, so invalidateAll is
     * needed afterwards for the subtitle to be refreshed.
     */
    public Config config;


    public ForcedUpdateBinding(Object _bindingComponent, View _root, Button actionButton, TextView messageText, TextView subtitleText, Button secondButton) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.messageText = messageText;
        this.subtitleText = subtitleText;
        this.secondButton = secondButton;
    }

    /** Inflates fragment_update_message_page and binds it. */
    @NonNull
    public static ForcedUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // returned view itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_update_message_page, root, attachToRoot);
    }
}
