/*
 * Callback interface with two methods, each receiving the SwipeDrawer instance.
 */
package cn.calrodex.drawer;

public interface OnDrawerSwitch {
    void onOpen(SwipeDrawer swipeDrawer);

    void onClose(SwipeDrawer swipeDrawer);
}
