/*
 * Binds the pop_choose_gender layout: it inflates the layout or takes an existing view tree, finds
 * three TextView children by id, and keeps them with the RelativeLayout root in final fields. Both
 * inflate overloads end in bind, which is the only caller of the private constructor, so an
 * instance exists only once every child has been found. Otherwise bind throws a
 * NullPointerException naming the first absent id.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class PopChooseGenderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView female;

    @NonNull
    public final TextView male;

    @NonNull
    public final TextView noChoice;

    private PopChooseGenderBinding(@NonNull RelativeLayout rootView, @NonNull TextView female,
            @NonNull TextView male, @NonNull TextView noChoice) {
        this.rootView = rootView;
        this.female = female;
        this.male = male;
        this.noChoice = noChoice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopChooseGenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopChooseGenderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lets the inflater build layout params for the root; attaching happens in
        // the next step, and with attachToParent true a null parent makes addView throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.pop_choose_gender, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopChooseGenderBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.female;
            TextView female = ViewBindings.findChildViewById(rootView, id);
            if (female == null) {
                break missingId;
            }

            id = R.id.male;
            TextView male = ViewBindings.findChildViewById(rootView, id);
            if (male == null) {
                break missingId;
            }

            id = R.id.no_choice;
            TextView noChoice = ViewBindings.findChildViewById(rootView, id);
            if (noChoice == null) {
                break missingId;
            }

            // The cast needs rootView to be a RelativeLayout; any other root type throws
            // ClassCastException here, after all three lookups have succeeded.
            return new PopChooseGenderBinding((RelativeLayout) rootView, female, male, noChoice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
