/*
 * Five callbacks, each taking an int state; onMove also receives a float fraction.
 */
package cn.calrodex.drawer;

public interface OnDrawerState {
    void onMove(int state, float fraction);

    void onOpen(int state);

    void onStart(int state);

    void onClose(int state);

    void onCancel(int state);
}
