// Stand-in for the NiceSpinner library's selection callback (org.angmarch.views, not served by Maven
// Central): called with the spinner, the row view and the position the user picked.
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
