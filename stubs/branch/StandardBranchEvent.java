// Stand-in for Branch's standard event names (as renamed in this code).
package branch;

public enum StandardBranchEvent {
    ADD_TO_WISHLIST
}
