// Stand-in for com.wuadam.floatingview.FloatingViewConfig (floating view library): where the floating
// view sits (gravity) and its distance from the window edges (paddings), made with the Builder.
package com.wuadam.floatingview;

import android.view.Gravity;

public class FloatingViewConfig {
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;
    GRAVITY gravity = GRAVITY.LEFT_CENTER;

    public enum GRAVITY {
        LEFT_CENTER(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        final int value;

        GRAVITY(int value) {
            this.value = value;
        }
    }

    public static class Builder {
        private final FloatingViewConfig config = new FloatingViewConfig();

        public Builder setPaddingLeft(int paddingLeft) {
            config.paddingLeft = paddingLeft;
            return this;
        }

        public Builder setPaddingTop(int paddingTop) {
            config.paddingTop = paddingTop;
            return this;
        }

        public Builder setPaddingRight(int paddingRight) {
            config.paddingRight = paddingRight;
            return this;
        }

        public Builder setPaddingBottom(int paddingBottom) {
            config.paddingBottom = paddingBottom;
            return this;
        }

        public Builder setGravity(GRAVITY gravity) {
            config.gravity = gravity;
            return this;
        }

        public FloatingViewConfig build() {
            return config;
        }
    }
}
