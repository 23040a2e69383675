/*
 * Checkbox that can tint its button with colors taken from the current theme. The tint list is
 * built once from three theme colors, blended with a different alpha for each enabled/checked
 * combination, and then cached. setUseMaterialThemeColors applies or clears that tint, and
 * attaching to a window reapplies it when the flag is on and no tint is set.
 */
package app.ui.themedcheckbox;

import com.google.android.material.color.MaterialColors;
import app.compat.CompoundButtonTint;
import app.widget.CompatCheckBox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

public final class ThemedCheckBox extends CompatCheckBox {

    /**
     * Row i is paired with color entry i of the list built below, and ColorStateList picks the
     * first row that matches the view's state, so the order of rows and colors must stay in step.
     */
    public static final int[][] CHECKED_STATE_SETS;

    /**
     * Built on first request and then reused by every later call.
     */
    public ColorStateList materialThemeTintList;

    public boolean useMaterialThemeColors;

    static {
        CHECKED_STATE_SETS = new int[][] {
                {android.R.attr.state_enabled, android.R.attr.state_checked},
                { android.R.attr.state_enabled, -android.R.attr.state_checked },
                {-android.R.attr.state_enabled, android.R.attr.state_checked},
                { -android.R.attr.state_enabled, -android.R.attr.state_checked }
        };
    }

    public ThemedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialThemeTintList == null) {

            // Three theme colors are resolved by attribute id through this view's context.
            int colorSecondary = MaterialColors.getColor(this, 2130968848);
            int colorSurface = MaterialColors.getColor(
                    this, 2130968863
            );
            int colorControlActivated = MaterialColors.getColor(
                          this, 2130968880
            );
            // One slot per state-set row: enabled checked, enabled unchecked, disabled checked,
            // disabled unchecked.
            int[] colorStateListEntries = new int[4];
            // Overlay alpha 1 lays colorSecondary at full strength over colorControlActivated for
            // the enabled, checked state.
            colorStateListEntries[0] = MaterialColors.layer(
                    colorControlActivated, colorSecondary, 1f);
            // Enabled but unchecked: colorSurface at 0.54 alpha over the activated color, so the
            // result sits between the two colors.
            colorStateListEntries[1] = MaterialColors.layer(
                    colorControlActivated, colorSurface, 0.54f);
            // Both disabled rows use colorSurface at 0.38 alpha, so a disabled box looks the same
            // whether or not it is checked.
            colorStateListEntries[2] = MaterialColors.layer(
                    colorControlActivated, colorSurface, 0.38f);
            colorStateListEntries[3] = MaterialColors.layer(
                    colorControlActivated, colorSurface, 0.38f);
            materialThemeTintList = new ColorStateList(CHECKED_STATE_SETS, colorStateListEntries);

        }
        return materialThemeTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the theme tint only when the flag is on and the button has no tint, so a tint
        // set elsewhere before attach is kept.
        if (useMaterialThemeColors && CompoundButtonTint.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        // The flag is stored first so that onAttachedToWindow sees the latest choice.
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonTint.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Clears the button tint; the cached list is kept and reused if the flag is turned on
            // again.
            CompoundButtonTint.setButtonTintList(this, null);
        }
    }
}
