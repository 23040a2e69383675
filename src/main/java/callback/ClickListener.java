package callback;

import android.view.View;

/**
 * Data-binding callback glue: a view's click listener that hands the click to its binding with
 * the listener's source id.
 */
public final class ClickListener implements View.OnClickListener {

    private final ClickHandler handler;

    private final int sourceId;

    public ClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId);
    }
}
