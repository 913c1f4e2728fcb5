/*
 * Gives typed access to 23 child views: two buttons, image views, two frame layouts, a relative
 * layout, a seek bar, text views and five round image views. Instead of producing its own root,
 * the layout is inflated straight into a caller-supplied ViewGroup, and that parent becomes the
 * binding's root. This is why the only inflate overload demands a parent and why the root is typed
 * as plain View. bind checks all 23 ids in a fixed order and constructs the instance only if every
 * one is present; the first missing id aborts with a NullPointerException that names it.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;

public final class ReaderMenuBinding implements ViewBinding {
    /**
     * Refers to the container the views were inflated into, or to whatever view was passed to
     * bind, not to a view created by this class.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Button addA;

    @NonNull
    public final ImageView backto;

    @NonNull
    public final FrameLayout bottomMenu;

    @NonNull
    public final FrameLayout bottomSetting;

    @NonNull
    public final SeekBar lightSeekBar;

    @NonNull
    public final TextView menuCatalog;

    @NonNull
    public final TextView menuEye;

    @NonNull
    public final TextView menuSetting;

    @NonNull
    public final TextView menuTo;

    @NonNull
    public final ImageView moreChoice;

    @NonNull
    public final Button reduceA;

    @NonNull
    public final TextView settingTLight;

    @NonNull
    public final TextView settingTTextsize;

    @NonNull
    public final TextView settingTTheme;

    @NonNull
    public final TextView sizeA;

    @NonNull
    public final ImageView speech;

    @NonNull
    public final RoundImageView themeBlue;

    @NonNull
    public final RoundImageView themeDarkblue;

    @NonNull
    public final RoundImageView themeGreen;

    @NonNull
    public final RoundImageView themePink;

    @NonNull
    public final RoundImageView themeWhite;

    @NonNull
    public final RelativeLayout topMenu;

    @NonNull
    public final TextView weekName;

    private ReaderMenuBinding(@NonNull View rootView, @NonNull Button addA,
            @NonNull ImageView backto, @NonNull FrameLayout bottomMenu,
            @NonNull FrameLayout bottomSetting, @NonNull SeekBar lightSeekBar,
            @NonNull TextView menuCatalog, @NonNull TextView menuEye, @NonNull TextView menuSetting,
            @NonNull TextView menuTo, @NonNull ImageView moreChoice, @NonNull Button reduceA,
            @NonNull TextView settingTLight, @NonNull TextView settingTTextsize,
            @NonNull TextView settingTTheme, @NonNull TextView sizeA, @NonNull ImageView speech,
            @NonNull RoundImageView themeBlue, @NonNull RoundImageView themeDarkblue,
            @NonNull RoundImageView themeGreen, @NonNull RoundImageView themePink,
            @NonNull RoundImageView themeWhite, @NonNull RelativeLayout topMenu,
            @NonNull TextView weekName) {
        // Parameters and fields follow the alphabetical order of the ids used in bind; since many
        // arguments share the TextView or RoundImageView type, the call in bind must line up
        // position by position, because a swapped pair would still compile.
        this.rootView = rootView;
        this.addA = addA;
        this.backto = backto;
        this.bottomMenu = bottomMenu;
        this.bottomSetting = bottomSetting;
        this.lightSeekBar = lightSeekBar;
        this.menuCatalog = menuCatalog;
        this.menuEye = menuEye;
        this.menuSetting = menuSetting;
        this.menuTo = menuTo;
        this.moreChoice = moreChoice;
        this.reduceA = reduceA;
        this.settingTLight = settingTLight;
        this.settingTTextsize = settingTTextsize;
        this.settingTTheme = settingTTheme;
        this.sizeA = sizeA;
        this.speech = speech;
        this.themeBlue = themeBlue;
        this.themeDarkblue = themeDarkblue;
        this.themeGreen = themeGreen;
        this.themePink = themePink;
        this.themeWhite = themeWhite;
        this.topMenu = topMenu;
        this.weekName = weekName;
    }

    /**
     * After inflate this returns the very ViewGroup the caller supplied, not a separate root made
     * for these views.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReaderMenuBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation does not stop a null at run time; this check fails fast with the message
        // "parent" before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent because the root is
        // non-null; its return value is dropped since bind searches parent itself. Each call adds
        // another set of views to the same parent.
        inflater.inflate(R.layout.reader_menu, parent);
        return bind(parent);
    }

    @NonNull
    public static ReaderMenuBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing one can be reported by name.
        int id;
        // The 23 lookups run in field order, add_a first and week_name last, and the first null
        // leaves the block. For example, a tree that has everything except theme_green reports
        // R.id.theme_green, and the lookups after it never run.
        missingId: {
            id = R.id.add_a;
            Button addA = ViewBindings.findChildViewById(rootView, id);
            if (addA == null) {
                break missingId;
            }

            id = R.id.backto;
            ImageView backto = ViewBindings.findChildViewById(rootView, id);
            if (backto == null) {
                break missingId;
            }

            id = R.id.bottom_menu;
            FrameLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
            if (bottomMenu == null) {
                break missingId;
            }

            id = R.id.bottom_setting;
            FrameLayout bottomSetting = ViewBindings.findChildViewById(rootView, id);
            if (bottomSetting == null) {
                break missingId;
            }

            id = R.id.light_seek_bar;
            SeekBar lightSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (lightSeekBar == null) {
                break missingId;
            }

            id = R.id.menu_catalog;
            TextView menuCatalog = ViewBindings.findChildViewById(rootView, id);
            if (menuCatalog == null) {
                break missingId;
            }

            id = R.id.menu_eye;
            TextView menuEye = ViewBindings.findChildViewById(rootView, id);
            if (menuEye == null) {
                break missingId;
            }

            id = R.id.menu_setting;
            TextView menuSetting = ViewBindings.findChildViewById(rootView, id);
            if (menuSetting == null) {
                break missingId;
            }

            id = R.id.menu_to;
            TextView menuTo = ViewBindings.findChildViewById(rootView, id);
            if (menuTo == null) {
                break missingId;
            }

            id = R.id.more_choice;
            ImageView moreChoice = ViewBindings.findChildViewById(rootView, id);
            if (moreChoice == null) {
                break missingId;
            }

            // addA and reduceA are the two Buttons, checked first and eleventh; a layout missing
            // both reports add_a.
            id = R.id.reduce_a;
            Button reduceA = ViewBindings.findChildViewById(rootView, id);
            if (reduceA == null) {
                break missingId;
            }

            id = R.id.setting_t_light;
            TextView settingTLight = ViewBindings.findChildViewById(rootView, id);
            if (settingTLight == null) {
                break missingId;
            }

            id = R.id.setting_t_textsize;
            TextView settingTTextsize = ViewBindings.findChildViewById(rootView, id);
            if (settingTTextsize == null) {
                break missingId;
            }

            id = R.id.setting_t_theme;
            TextView settingTTheme = ViewBindings.findChildViewById(rootView, id);
            if (settingTTheme == null) {
                break missingId;
            }

            id = R.id.size_a;
            TextView sizeA = ViewBindings.findChildViewById(rootView, id);
            if (sizeA == null) {
                break missingId;
            }

            id = R.id.speech;
            ImageView speech = ViewBindings.findChildViewById(rootView, id);
            if (speech == null) {
                break missingId;
            }

            // The five theme views must be RoundImageView instances; findChildViewById returns
            // them through a generic type, so a view of another class carrying the same id causes
            // a ClassCastException at this assignment.
            id = R.id.theme_blue;
            RoundImageView themeBlue = ViewBindings.findChildViewById(rootView, id);
            if (themeBlue == null) {
                break missingId;
            }

            id = R.id.theme_darkblue;
            RoundImageView themeDarkblue = ViewBindings.findChildViewById(rootView, id);
            if (themeDarkblue == null) {
                break missingId;
            }

            id = R.id.theme_green;
            RoundImageView themeGreen = ViewBindings.findChildViewById(rootView, id);
            if (themeGreen == null) {
                break missingId;
            }

            id = R.id.theme_pink;
            RoundImageView themePink = ViewBindings.findChildViewById(rootView, id);
            if (themePink == null) {
                break missingId;
            }

            id = R.id.theme_white;
            RoundImageView themeWhite = ViewBindings.findChildViewById(rootView, id);
            if (themeWhite == null) {
                break missingId;
            }

            id = R.id.top_menu;
            RelativeLayout topMenu = ViewBindings.findChildViewById(rootView, id);
            if (topMenu == null) {
                break missingId;
            }

            id = R.id.week_name;
            TextView weekName = ViewBindings.findChildViewById(rootView, id);
            if (weekName == null) {
                break missingId;
            }

            // rootView is passed without a cast, so unlike the popup bindings any View is accepted
            // as root as long as all 23 children are found beneath it.
            return new ReaderMenuBinding(rootView, addA, backto, bottomMenu, bottomSetting,
                    lightSeekBar, menuCatalog, menuEye, menuSetting, menuTo, moreChoice, reduceA,
                    settingTLight, settingTTextsize, settingTTheme, sizeA, speech, themeBlue,
                    themeDarkblue, themeGreen, themePink, themeWhite, topMenu, weekName);
        }
        // Reached only through a break, so id holds the failed lookup; getResourceName turns it
        // into the full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
