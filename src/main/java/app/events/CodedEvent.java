/*
 * Pairs an integer code with an optional payload of any type for posting on the event bus; the
 * single-argument constructors leave the other field at 0 or null.
 */
package app.events;

public class CodedEvent<T> {

    public int code;

    public T data;

    public CodedEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public CodedEvent(int code) {
        this.code = code;
    }

    public CodedEvent(T data) {
        this.data = data;
    }
}
