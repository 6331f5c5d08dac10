// Stand-in for Branch's standard event names (as renamed in this code).
package branchevents;

public enum StandardEventType {
    VIEW_ITEM
}
