package cn.calrodex.drawer;

public final class R {
    private R() {}

    public static final class attr {
        public static final int autoClose = 0x7f030036;
        public static final int autoLayout = 0x7f030038;
        public static final int bottomDragOpen = 0x7f030065;
        public static final int bottomLayout = 0x7f030066;
        public static final int bottomMode = 0x7f030067;
        public static final int bottomScroll = 0x7f030069;
        public static final int bottomType = 0x7f03006c;
        public static final int dragClose = 0x7f030145;
        public static final int dragCloseType = 0x7f030146;
        public static final int dragDamping = 0x7f030147;
        public static final int dragRange = 0x7f030149;
        public static final int dragSlop = 0x7f03014b;
        public static final int duration = 0x7f03015a;
        public static final int interpolator = 0x7f0301de;
        public static final int leftDragOpen = 0x7f030261;
        public static final int leftLayout = 0x7f030262;
        public static final int leftMode = 0x7f030263;
        public static final int leftScroll = 0x7f030264;
        public static final int leftType = 0x7f030265;
        public static final int mainLayout = 0x7f03027d;
        public static final int mainOpen = 0x7f03027e;
        public static final int mainScroll = 0x7f03027f;
        public static final int mainType = 0x7f030280;
        public static final int mask = 0x7f030281;
        public static final int maskClose = 0x7f030282;
        public static final int maskColor = 0x7f030283;
        public static final int maxDragSize = 0x7f0302a4;
        public static final int mode = 0x7f0302b8;
        public static final int open = 0x7f0302d2;
        public static final int parentDrawer = 0x7f0302df;
        public static final int rightDragOpen = 0x7f03030a;
        public static final int rightLayout = 0x7f03030b;
        public static final int rightMode = 0x7f03030c;
        public static final int rightScroll = 0x7f03030d;
        public static final int rightType = 0x7f03030e;
        public static final int scrollOuterDrag = 0x7f030317;
        public static final int showLayout = 0x7f03032a;
        public static final int shrinkRange = 0x7f030330;
        public static final int topDragOpen = 0x7f03043d;
        public static final int topLayout = 0x7f03043e;
        public static final int topMode = 0x7f03043f;
        public static final int topScroll = 0x7f030440;
        public static final int topType = 0x7f030441;

        private attr() {}
    }

    public static final class id {
        public static final int all = 0x7f09006d;
        public static final int bottom = 0x7f0900a5;
        public static final int click = 0x7f0900f4;
        public static final int cover = 0x7f090113;
        public static final int drawer = 0x7f090144;
        public static final int fixed = 0x7f09016d;
        public static final int general = 0x7f090177;
        public static final int gradual = 0x7f090188;
        public static final int intercept = 0x7f0901cd;
        public static final int left = 0x7f0901e9;
        public static final int main = 0x7f09021b;
        public static final int none = 0x7f090272;
        public static final int right = 0x7f0902fd;
        public static final int scrollX = 0x7f090327;
        public static final int scrollY = 0x7f090328;
        public static final int top = 0x7f0903c7;
        public static final int view = 0x7f0903fe;

        private id() {}
    }

    public static final class string {
        public static final int app_name = 0x7f100036;

        private string() {}
    }

    public static final class styleable {
        public static final int[] SwipeDrawer;
        public static final int SwipeDrawer_autoClose;
        public static final int SwipeDrawer_autoLayout;
        public static final int SwipeDrawer_bottomDragOpen;
        public static final int SwipeDrawer_bottomLayout;
        public static final int SwipeDrawer_bottomMode;
        public static final int SwipeDrawer_bottomScroll;
        public static final int SwipeDrawer_bottomType;
        public static final int SwipeDrawer_dragClose;
        public static final int SwipeDrawer_dragCloseType;
        public static final int SwipeDrawer_dragDamping;
        public static final int SwipeDrawer_dragRange;
        public static final int SwipeDrawer_dragSlop;
        public static final int SwipeDrawer_duration;
        public static final int SwipeDrawer_interpolator;
        public static final int SwipeDrawer_leftDragOpen;
        public static final int SwipeDrawer_leftLayout;
        public static final int SwipeDrawer_leftMode;
        public static final int SwipeDrawer_leftScroll;
        public static final int SwipeDrawer_leftType;
        public static final int SwipeDrawer_mainLayout;
        public static final int SwipeDrawer_mainOpen;
        public static final int SwipeDrawer_mainScroll;
        public static final int SwipeDrawer_mainType;
        public static final int SwipeDrawer_mask;
        public static final int SwipeDrawer_maskClose;
        public static final int SwipeDrawer_maskColor;
        public static final int SwipeDrawer_maxDragSize;
        public static final int SwipeDrawer_mode;
        public static final int SwipeDrawer_open;
        public static final int SwipeDrawer_parentDrawer;
        public static final int SwipeDrawer_rightDragOpen;
        public static final int SwipeDrawer_rightLayout;
        public static final int SwipeDrawer_rightMode;
        public static final int SwipeDrawer_rightScroll;
        public static final int SwipeDrawer_rightType;
        public static final int SwipeDrawer_scrollOuterDrag;
        public static final int SwipeDrawer_showLayout;
        public static final int SwipeDrawer_shrinkRange;
        public static final int SwipeDrawer_topDragOpen;
        public static final int SwipeDrawer_topLayout;
        public static final int SwipeDrawer_topMode;
        public static final int SwipeDrawer_topScroll;
        public static final int SwipeDrawer_topType;

        static {
            SwipeDrawer_autoClose = 0;
            SwipeDrawer_autoLayout = 1;
            SwipeDrawer_bottomDragOpen = 2;
            SwipeDrawer_bottomLayout = 3;
            SwipeDrawer_bottomMode = 4;
            SwipeDrawer_bottomScroll = 5;
            SwipeDrawer_bottomType = 6;
            SwipeDrawer_dragClose = 7;
            SwipeDrawer_dragCloseType = 8;
            SwipeDrawer_dragDamping = 9;
            SwipeDrawer_dragRange = 10;
            SwipeDrawer_dragSlop = 11;
            SwipeDrawer_duration = 12;
            SwipeDrawer_interpolator = 13;
            SwipeDrawer_leftDragOpen = 14;
            SwipeDrawer_leftLayout = 15;
            SwipeDrawer_leftMode = 16;
            SwipeDrawer_leftScroll = 17;
            SwipeDrawer_leftType = 18;
            SwipeDrawer_mainLayout = 19;
            SwipeDrawer_mainOpen = 20;
            SwipeDrawer_mainScroll = 21;
            SwipeDrawer_mainType = 22;
            SwipeDrawer_mask = 23;
            SwipeDrawer_maskClose = 24;
            SwipeDrawer_maskColor = 25;
            SwipeDrawer_maxDragSize = 26;
            SwipeDrawer_mode = 27;
            SwipeDrawer_open = 28;
            SwipeDrawer_parentDrawer = 29;
            SwipeDrawer_rightDragOpen = 30;
            SwipeDrawer_rightLayout = 31;
            SwipeDrawer_rightMode = 32;
            SwipeDrawer_rightScroll = 33;
            SwipeDrawer_rightType = 34;
            SwipeDrawer_scrollOuterDrag = 35;
            SwipeDrawer_showLayout = 36;
            SwipeDrawer_shrinkRange = 37;
            SwipeDrawer_topDragOpen = 38;
            SwipeDrawer_topLayout = 39;
            SwipeDrawer_topMode = 40;
            SwipeDrawer_topScroll = 41;
            SwipeDrawer_topType = 42;
            SwipeDrawer = new int[]{attr.autoClose, attr.autoLayout, attr.bottomDragOpen, attr.bottomLayout, attr.bottomMode, attr.bottomScroll, attr.bottomType,
                    attr.dragClose, attr.dragCloseType, attr.dragDamping, attr.dragRange, attr.dragSlop, attr.duration, attr.interpolator, attr.leftDragOpen,
                    attr.leftLayout, attr.leftMode, attr.leftScroll, attr.leftType, attr.mainLayout, attr.mainOpen, attr.mainScroll, attr.mainType,
                    attr.mask, attr.maskClose, attr.maskColor, attr.maxDragSize, attr.mode, attr.open, attr.parentDrawer, attr.rightDragOpen,
                    attr.rightLayout, attr.rightMode, attr.rightScroll, attr.rightType, attr.scrollOuterDrag, attr.showLayout, attr.shrinkRange, attr.topDragOpen,
                    attr.topLayout, attr.topMode, attr.topScroll, attr.topType};
        }

        private styleable() {}
    }
}
