/*
 * Holds the views of one hard-card body so callers can reach them as fields instead of looking
 * each one up by id. The constructor stores a ConstraintLayout root, one ImageView and eighteen
 * TextViews, and getRoot hands back that root. Every field is final, so nothing is rebound or
 * replaced after construction.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_digital_hardcard_content, the card body that item_digital_hardcard includes;
 * DataBinderMapperImpl looks its views up by id and builds it.
 */
public final class ItemDigitalHardcardContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView hardcardImage;
    @NonNull
    public final TextView hardcardText1;
    @NonNull
    public final TextView hardcardText2;
    @NonNull
    public final TextView hardcardText3;
    @NonNull
    public final TextView hardcardText4;
    @NonNull
    public final TextView hardcardText5;
    @NonNull
    public final TextView hardcardText6;
    @NonNull
    public final TextView hardcardText7;
    @NonNull
    public final TextView hardcardText8;
    @NonNull
    public final TextView hardcardText9;
    @NonNull
    public final TextView hardcardText10;
    @NonNull
    public final TextView hardcardText11;
    @NonNull
    public final TextView hardcardText12;
    @NonNull
    public final TextView hardcardText13;
    @NonNull
    public final TextView hardcardText14;
    @NonNull
    public final TextView hardcardText15;
    @NonNull
    public final TextView hardcardText16;
    @NonNull
    public final TextView hardcardText17;
    @NonNull
    public final TextView hardcardText18;

    public ItemDigitalHardcardContentBinding(ConstraintLayout rootView, ImageView hardcardImage, TextView hardcardText1, TextView hardcardText2, TextView hardcardText3, TextView hardcardText4, TextView hardcardText5, TextView hardcardText6, TextView hardcardText7, TextView hardcardText8, TextView hardcardText9, TextView hardcardText10, TextView hardcardText11, TextView hardcardText12, TextView hardcardText13, TextView hardcardText14, TextView hardcardText15, TextView hardcardText16, TextView hardcardText17, TextView hardcardText18) {
        this.rootView = rootView;
        this.hardcardImage = hardcardImage;
        this.hardcardText1 = hardcardText1;
        this.hardcardText2 = hardcardText2;
        this.hardcardText3 = hardcardText3;
        this.hardcardText4 = hardcardText4;
        this.hardcardText5 = hardcardText5;
        this.hardcardText6 = hardcardText6;
        this.hardcardText7 = hardcardText7;
        this.hardcardText8 = hardcardText8;
        this.hardcardText9 = hardcardText9;
        this.hardcardText10 = hardcardText10;
        this.hardcardText11 = hardcardText11;
        this.hardcardText12 = hardcardText12;
        this.hardcardText13 = hardcardText13;
        this.hardcardText14 = hardcardText14;
        this.hardcardText15 = hardcardText15;
        this.hardcardText16 = hardcardText16;
        this.hardcardText17 = hardcardText17;
        this.hardcardText18 = hardcardText18;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the stored root, the view a caller attaches to its parent; the ViewBinding
        // interface requires this so generic code can reach the layout without knowing the
        // concrete class.
        return rootView;
    }
}
