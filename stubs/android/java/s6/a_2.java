// Stand-in for Material's SwipeDismissBehavior.OnDismissListener; only for code the app never reaches.
package s6;

public interface a_2 {
}
