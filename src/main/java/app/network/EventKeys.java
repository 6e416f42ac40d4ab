/*
 * Holds the JSON key whose value names the event to log.
 */
package app.network;

public class EventKeys {

    public static final String EVENT_TYPE_KEY = "event_type";

}
