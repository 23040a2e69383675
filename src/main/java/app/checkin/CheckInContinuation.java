/*
 * Holds the saved state of NotificationFragment.processCustomerSummaries between suspensions: the
 * public fields keep its iterator, lists, current CustomerSummary and key. When the awaited value
 * arrives, invokeSuspend re-enters that method with this object.
 */
package app.checkin;

import com.talderix.gooutdoors.models.CustomerSummary;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

public final class CheckInContinuation extends ContinuationImpl {
  public NotificationFragment host;
  public Iterator iterator;
  public List pending;
  public CustomerSummary current;
  public List items;
  public List results;
  public String key;

  /** State-machine label; the sign bit marks a resumed call. */
  public int labelBits;

  public Object result;

  public final NotificationFragment outer;

  public CheckInContinuation(NotificationFragment notificationFragment, Continuation completion) {
    super(completion);
    this.outer = notificationFragment;
  }

  @Override
  public final Object invokeSuspend(final Object obj) {
    this.result = obj;
    this.labelBits |= Integer.MIN_VALUE;
    // result and labelBits are written before this call because processCustomerSummaries receives
    // only this object, next to two nulls.
    return NotificationFragment.processCustomerSummaries(outer,
        null,
        null,
        this);
  }
}
