// Stand-in for the transport library's SynchronizationException: a failure to enter the event
// store's critical section, such as a database that would not open.
package com.google.android.datatransport.runtime.synchronization;

public class SynchronizationException extends RuntimeException {
    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
