/*
 * Gives typed, non-null access to the eight child views of the activity_intro_wallpaper layout
 * under a LinearLayout root. Inflation through either inflate overload ends in bind, which checks
 * the ids in alphabetical order. bind creates the binding only when all eight are present and
 * otherwise throws a NullPointerException with the first missing id's name. The object holds no
 * state beyond these references.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class ActivityIntroWallpaperBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView collect;

    /**
     * Paired with setWall as the two Button fields. If the layout changes either id to a plain
     * TextView, the cast in bind fails.
     */
    @NonNull
    public final Button downloadWall;

    @NonNull
    public final TextView mb;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final Button setWall;

    @NonNull
    public final TextView wallpaperIntro;

    @NonNull
    public final TextView wallpaperName;

    private ActivityIntroWallpaperBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull ImageView collect, @NonNull Button downloadWall, @NonNull TextView mb,
            @NonNull RecyclerView recyclerview, @NonNull Button setWall,
            @NonNull TextView wallpaperIntro, @NonNull TextView wallpaperName) {
        this.rootView = rootView;
        this.back = back;
        this.collect = collect;
        this.downloadWall = downloadWall;
        this.mb = mb;
        this.recyclerview = recyclerview;
        this.setWall = setWall;
        this.wallpaperIntro = wallpaperIntro;
        this.wallpaperName = wallpaperName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIntroWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIntroWallpaperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent serves only for layout params here, and attachToRoot is false. When
        // attachToParent is true, the code below adds the view, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_intro_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIntroWallpaperBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A missing view breaks out of this block with id still set to its lookup. For example, if
        // collect and set_wall are both absent, the search stops at collect and the message names
        // it.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.collect;
            ImageView collect = ViewBindings.findChildViewById(rootView, id);
            if (collect == null) {
                break missingId;
            }

            id = R.id.download_wall;
            Button downloadWall = ViewBindings.findChildViewById(rootView, id);
            if (downloadWall == null) {
                break missingId;
            }

            id = R.id.mb;
            TextView mb = ViewBindings.findChildViewById(rootView, id);
            if (mb == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            // A view with this id that is not a RecyclerView throws ClassCastException on
            // assignment, since findChildViewById returns whatever type the variable asks for.
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.set_wall;
            Button setWall = ViewBindings.findChildViewById(rootView, id);
            if (setWall == null) {
                break missingId;
            }

            id = R.id.wallpaper_intro;
            TextView wallpaperIntro = ViewBindings.findChildViewById(rootView, id);
            if (wallpaperIntro == null) {
                break missingId;
            }

            id = R.id.wallpaper_name;
            TextView wallpaperName = ViewBindings.findChildViewById(rootView, id);
            if (wallpaperName == null) {
                break missingId;
            }

            // The cast relies on the layout root being a LinearLayout.
            return new ActivityIntroWallpaperBinding((LinearLayout) rootView, back, collect,
                    downloadWall, mb, recyclerview, setWall, wallpaperIntro, wallpaperName);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
