/*
 * Callback interface receiving a SwipeDrawer, an int edge and a float fraction.
 */
package cn.calrodex.drawer;

public interface OnDrawerChange {
    void onChange(SwipeDrawer swipeDrawer, int dragEdge, float fraction);
}
