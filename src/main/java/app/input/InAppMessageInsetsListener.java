package app.input;

import viewsupport.InsetsApplyListener;
import viewsupport.InsetsState;

import logging.Logger;

import android.view.View;

import inappmessage.InAppLogTags;
import inappview.InAppMessageView;

/**
 * Passes window insets to one in-app message view, at most once. The view itself records whether
 * insets were already applied.
 */
public final class InAppMessageInsetsListener implements InsetsApplyListener {

  public final View view;

  public InAppMessageInsetsListener(View view) {
    this.view = view;
  }

  /**
   * Applies the insets to the in-app message view unless that view has already applied insets.
   *
   * @param onApplyWindowInsets the insets to be applied
   * @param view the view the listener was called for
   * @return the same insets
   */
  @Override
  public InsetsState onApplyWindowInsets(
      InsetsState onApplyWindowInsets, View view) {
    // The view given to the constructor must be an InAppMessageView. The callback's own view
    // argument is ignored.
    InAppMessageView inAppMessageView = (InAppMessageView) this.view;
    if (!inAppMessageView.hasAppliedWindowInsets()) {
      Logger.debug(InAppLogTags.TAG, "Calling applyWindowInsets on in-app message view.");
      inAppMessageView.applyWindowInsets(onApplyWindowInsets);
    } else {
      Logger.verbose(InAppLogTags.TAG, "Not reapplying window insets to in-app message view.");
    }
    // Insets come back unchanged, so later handlers still receive them.
    return onApplyWindowInsets;
  }
}
