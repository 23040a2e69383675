// Stand-in for the unserved androidx.databinding:viewbinding library: a class that holds the views
// of one inflated layout.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
