/*
 * Keeps the state of GroupWMACheckInFragment.loadGroupMembers between suspensions, including its
 * RecyclerView, two lists and two adapters. When resumed, it re-enters that method with itself.
 */
package app.checkin;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.ScreenItemAdapter;

import java.util.ArrayList;

public final class RecyclerContinuation extends ContinuationImpl {
  public GroupWMACheckInFragment owner;
  public RecyclerView recyclerView;
  public ArrayList listA, listB;
  public ScreenItemAdapter loaderA, loaderB;

  /** State-machine label; the sign bit marks a resumed call. */
  public int labelBits;

  public Object result;

  public final GroupWMACheckInFragment host;

  public RecyclerContinuation(GroupWMACheckInFragment groupWMACheckInFragment, Continuation completion) {
    super(completion);
    this.host = groupWMACheckInFragment;
  }

  @Override
  public final Object invokeSuspend(final Object obj) {
    this.result = obj;
    this.labelBits |= Integer.MIN_VALUE;
    // result and labelBits are written first because the re-entered method receives only this
    // object.
    return host.loadGroupMembers(this);
  }
}
