/*
 * Wraps the default EventBus: objects register and unregister as subscribers, and events are
 * posted either plainly or sticky, where the bus keeps the last one for later subscribers.
 */
package app.events;

import org.greenrobot.eventbus.EventBus;

public class EventDispatcher {

    private static <T> void dispatch(T data) {
        EventBus.getDefault().post(data);
    }

    public static void register(Object instance) {
        final EventBus bus = EventBus.getDefault();

        // The guard avoids registering the same object twice, which EventBus rejects.
        if (!bus.isRegistered(instance)) {
            bus.register(instance);
        }
    }

    public static void postEvent(CodedEvent event) {
        dispatch(event);
    }

    public static void postSticky(CodedEvent event) {
        EventBus.getDefault().postSticky(event);
    }

    public static void unregister(Object instance) {
        final EventBus bus = EventBus.getDefault();

        if (bus.isRegistered(instance)) {
            bus.unregister(instance);
        }
    }

}
