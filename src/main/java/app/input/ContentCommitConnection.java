/*
 * Wraps an InputConnection so that content committed by an input method is turned into a content
 * payload and offered to the view held by the insets listener. When flag bit 1 is set, read
 * permission is requested first and the granted info is added to a copy of the extras. A null
 * result from receiveContent makes the commit report success. Any other result, or a failed
 * permission request, hands the call on to the wrapped connection.
 */
package app.input;

import delegates.Delegate;

import viewsupport.ContentPayload;
import viewsupport.ContentPayloadBuilder;
import viewsupport.LegacyPayloadBuilder;
import viewsupport.ViewSupport;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitConnection extends InputConnectionWrapper {

  public final InAppMessageInsetsListener insetsListener;

  public ContentCommitConnection(InputConnection target, InAppMessageInsetsListener insetsListener) {
    // With mutable set to false, the target given here cannot be replaced later through setTarget.
    super(target, false);
    this.insetsListener = insetsListener;
  }

  @Override
  public final boolean commitContent(InputContentInfo inputContentInfo,
                                     int flags, Bundle opts) {
    Delegate inputContentInfoCompat;
    if (inputContentInfo == null) {
      inputContentInfoCompat = null;
    } else {
      // The raw info sits two Delegate layers deep, and the code below reaches it through target
      // twice.
      inputContentInfoCompat = new Delegate(18, new Delegate(inputContentInfo));
    }
    InAppMessageInsetsListener insetsListener = this.insetsListener;

    Bundle extras;
    // Bit 1: the IME asks the app to request read permission for the content URI.
    if ((flags & 1) != 0) {
      try {
        ((Delegate) inputContentInfoCompat.target).requestPermission();
      } catch (Exception e) {
        Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
        // On failure nothing is delivered to the view; the original arguments go to the wrapped
        // connection.
        return super.commitContent(inputContentInfo, flags, opts);
      }
      InputContentInfo grantedInfo = (InputContentInfo) ((Delegate) inputContentInfoCompat.target).target;
      // Copies the caller's bundle instead of writing into it, so opts stays unchanged; null opts
      // gets an empty bundle.
      extras = opts == null ? new Bundle() : new Bundle(opts);
      // Stores the info in the extras so a receiver of the payload can read it back.
      extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", grantedInfo);
    } else {
      extras = opts;
    }
    Delegate contentInfo = (Delegate) inputContentInfoCompat.target;
    // The clip carries the description and the content URI; the link URI is passed separately
    // through setLinkUri.
    ClipData clip = new ClipData(((InputContentInfo) contentInfo.target).getDescription(),
            new ClipData.Item(((InputContentInfo) contentInfo.target).getContentUri()));
    ContentPayloadBuilder builder;
    // On API 31 and later the Delegate builder is used; older versions fill a LegacyPayloadBuilder
    // by hand. Both use the same source value, 2.
    if (Build.VERSION.SDK_INT >= 31) {
      builder = new Delegate(clip, 2);
    } else {
      LegacyPayloadBuilder legacyBuilder = new LegacyPayloadBuilder();
      builder = legacyBuilder;
      legacyBuilder.clip = clip;
      legacyBuilder.source = 2;
    }
    builder.setLinkUri(((InputContentInfo) contentInfo.target).getLinkUri());
    builder.setExtras(extras);
    ContentPayload payload = builder.build();

    // Only a null result counts as handled; any non-null result falls through to the wrapped
    // connection below.
    if (ViewSupport.receiveContent(insetsListener.view, payload) == null) {
      return true;
    }
    return super.commitContent(inputContentInfo, flags, opts);
  }
}
