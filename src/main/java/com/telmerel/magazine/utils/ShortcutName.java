/*
 * Parallel arrays for five shortcuts. Entries at the same index in each array belong to the same
 * shortcut, so all four arrays must keep the same length and order.
 */
package com.telmerel.magazine.utils;

import com.telmerel.magazine.R;

public class ShortcutName {
    public static String[] shortcutName = {"熊猫直播", "熊猫杂志", "最新资讯", "亲子汇", "热门活动"};
    public static Integer[] shortcutDrawable
            = {R.mipmap.icon_quick_gungunv, R.mipmap.icon_quick_pandamag,
            R.mipmap.icon_quick_hotsms, R.mipmap.icon_quick_family,
            R.mipmap.icon_quick_amazingact };
    public static Integer[] type = {8,3,1,7,2};
    public static Integer[] typeIntent = {1,1,1,1,1};
}
