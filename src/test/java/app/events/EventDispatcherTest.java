/*
 * Tests EventDispatcher's handling of CodedEvent objects: a repeated register still yields one
 * delivery, a sticky event reaches a subscriber registered after it was posted, and unregistering,
 * even twice, stops delivery. Each test object has one Subscriber, and tearDown unregisters it and
 * clears sticky events from the default EventBus so no test sees another's events.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {

    public static class Subscriber {
        final List<CodedEvent> received = new ArrayList<>();

        /**
         * sticky = true lets registration hand over the latest sticky CodedEvent at once.
         */
        @Subscribe(sticky = true)
        public void onEvent(CodedEvent event) {
            received.add(event);
        }
    }

    private final Subscriber subscriber = new Subscriber();

    @After
    public void tearDown() {
        EventDispatcher.unregister(subscriber);
        // Sticky events outlive a test; without this, TYPE_THIRD would arrive at registration in
        // later tests and change their counts.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void registeredSubscriberGetsPostedEventOnce() {
        EventDispatcher.register(subscriber);
        // A size of 1 below shows a repeated register does not double delivery.
        EventDispatcher.register(subscriber);

        EventDispatcher.postEvent(new CodedEvent<>(EventCodes.TYPE_SECOND, "payload"));

        assertEquals(1, subscriber.received.size());
        assertEquals(EventCodes.TYPE_SECOND, subscriber.received.get(0).getCode());
        assertEquals("payload", subscriber.received.get(0).getData());
    }

    @Test
    public void stickyEventReachesLaterSubscriber() {
        EventDispatcher.postSticky(new CodedEvent<>(EventCodes.TYPE_THIRD));

        EventDispatcher.register(subscriber);

        // Nothing is posted after register, so this event can only come from the sticky replay at
        // registration.
        assertEquals(EventCodes.TYPE_THIRD, subscriber.received.get(0).getCode());
    }

    @Test
    public void nothingArrivesAfterUnregister() {
        EventDispatcher.register(subscriber);
        EventDispatcher.unregister(subscriber);
        EventDispatcher.unregister(subscriber);

        EventDispatcher.postEvent(new CodedEvent<>(EventCodes.TYPE_FIRST));

        assertTrue(subscriber.received.isEmpty());
    }
}
