/* Stand-in for AndroidX lifecycle-process (served only as an AAR): the process's lifecycle, whose
 * observers hear ON_START each time the app's started activities go from none to one. Observers
 * are wrapped by lifecycle-common's Lifecycling, so a generated adapter is what calls them.
 * ProcessLifecycleInitializer attaches it at process start. */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    private final ProcessLifecycle lifecycle = new ProcessLifecycle();
    private int startedCounter;

    private ProcessLifecycleOwner() {
    }

    public static LifecycleOwner get() {
        return INSTANCE;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** At process start: nothing is started yet and nothing observes. */
    static void attach(Application application) {
        INSTANCE.startedCounter = 0;
        INSTANCE.lifecycle.observers.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // After every onActivityStarted, as the library counts, so observers see the started
            // activity.
            @Override
            public void onActivityPostStarted(Activity activity) {
                if (++INSTANCE.startedCounter == 1) {
                    // Only ON_START is ever sent here, while the library's owner also sends
                    // ON_CREATE, ON_RESUME, ON_PAUSE and ON_STOP.
                    INSTANCE.lifecycle.dispatch(Lifecycle.Event.ON_START);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                INSTANCE.startedCounter--;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static final class ProcessLifecycle extends Lifecycle {
        private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();

        @Override
        public void addObserver(LifecycleObserver observer) {
            // Adding an observer sends it nothing, unlike the library's registry, which at once
            // replays events to bring it up to the current state.
            observers.put(observer, Lifecycling.lifecycleEventObserver(observer));
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            // The state is never RESUMED here, as it is in the library while an activity is
            // resumed.
            return INSTANCE.startedCounter > 0 ? State.STARTED : State.CREATED;
        }

        void dispatch(Event event) {
            for (LifecycleEventObserver observer : new ArrayList<>(observers.values())) {
                observer.onStateChanged(INSTANCE, event);
            }
        }
    }
}
