package app.binding;

import android.view.View;

/**
 * The views of the harvest filter page's four notch filter options, in NotchFilter order
 * (Available, Notched, All, History).
 */
public class FilterBinding {
    public final View root;
    public final View optionOne;
    public final View optionTwo;
    public final View optionThree;
    public final View optionFour;

    public FilterBinding(View root, View optionOne, View optionTwo, View optionThree, View optionFour) {
        this.root = root;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
    }
}
