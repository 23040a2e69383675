/*
 * Base fragment that ties event-hub membership and push handling to its lifecycle. It is
 * registered with the hub only between resume and pause. On start and stop it reports the matching
 * lifecycle event to the push manager found for this fragment, each time with a new action built
 * from the fragment and that manager.
 */
package app.ui.base;

import app.events.EventHub;
import app.push.LifecycleEvent;
import app.push.PushLifecycleAction;
import app.push.PushManager;

import androidx.fragment.app.Fragment;

public abstract class EventBusFragment extends Fragment {
    @Override public void onPause() {
        super.onPause ();
        // Pairs with the register in onResume, so hub events reach this fragment only while it is
        // resumed.
        EventHub.getInstance().unregister(this);
    }

    @Override public void onResume() {
        super.onResume();
        EventHub.getInstance().register(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        PushManager manager = PushManager.Companion.from(this);
        // Built after super.onStart, so the push manager sees the fragment already started.
        manager.handleEvent(LifecycleEvent.START, true, new PushLifecycleAction(this, manager, 0)
        );
    }

    @Override
    public void onStop() {
        super.onStop();
        PushManager manager = PushManager.Companion.from(this);
        manager.handleEvent(
                LifecycleEvent.STOP, true, new PushLifecycleAction(this, manager, 1)
        );
    }
}
