// Stand-in for the Facebook SDK's activity result holder: the result of its login activity.
package app.bootstrap;

public final class ActivityResults {
    public static final class Result {
    }
}
