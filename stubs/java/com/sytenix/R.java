// Stand-in for the unserved map SDK: its resource ids, pointing at the app's own resources of the
// same names (src/main/res/layout/geoview_esribanner_layout.xml, values/sytenix.xml).
package com.sytenix;

public final class R {
    private R() {}

    public static final class id {
        public static final int geoview_esribanner_layout = com.talderix.gooutdoors.R.id.geoview_esribanner_layout;
        public static final int geoview_esribanner_container = com.talderix.gooutdoors.R.id.geoview_esribanner_container;
        public static final int geoview_esribanner_logotext = com.talderix.gooutdoors.R.id.geoview_esribanner_logotext;
        public static final int geoview_esribanner_attribution_text = com.talderix.gooutdoors.R.id.geoview_esribanner_attribution_text;
    }

    public static final class layout {
        public static final int geoview_esribanner_layout = com.talderix.gooutdoors.R.layout.geoview_esribanner_layout;
    }

    public static final class string {
        public static final int arcgisruntime_geoview_logo_string = com.talderix.gooutdoors.R.string.arcgisruntime_geoview_logo_string;
    }
}
