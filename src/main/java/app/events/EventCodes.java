/*
 * Holds named integer codes, one per event type.
 */
package app.events;

public class EventCodes {
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;
}
