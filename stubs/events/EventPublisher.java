// Stand-in for Firebase's event Publisher type; the app's copy only passes it around.
package events;

public interface EventPublisher {
}
