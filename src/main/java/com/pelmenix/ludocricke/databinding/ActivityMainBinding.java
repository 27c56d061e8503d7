/*
 * Wraps the activity_main layout so callers get typed references to its support button, its two
 * text views and its root ConstraintLayout. Both inflate overloads end in bind, and bind can also
 * be called directly on a view that is already inflated. bind looks up each required child by ID
 * and throws a NullPointerException naming the missing resource. A renamed or removed view
 * therefore fails when the binding is created rather than on first use.
 */
package com.pelmenix.ludocricke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenix.ludocricke.R;

public final class ActivityMainBinding implements ViewBinding {

    /**
     * This is the same object as main; getRoot returns it to satisfy ViewBinding.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSupport;
    @NonNull
    public final ConstraintLayout main;
    @NonNull
    public final TextView result;
    @NonNull
    public final TextView start;

    /**
     * Private, so instances come only from bind, which has already checked that every view exists.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView,
                                @NonNull Button btnSupport,
                                @NonNull ConstraintLayout main,
                                @NonNull TextView result,
                                @NonNull TextView start) {
        this.rootView = rootView;
        this.btnSupport = btnSupport;
        this.main = main;
        this.result = result;
        this.start = start;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params declared on the XML root are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflates detached even when attaching, because an attaching LayoutInflater.inflate
        // returns the parent instead of the layout root that bind needs; passing parent still lets
        // the root's layout params be generated for it.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // IDs must match res/layout/activity_main.xml
        int id = R.id.btn_Support;
        Button btnSupport = ViewBindings.findChildViewById(rootView, id);
        if (btnSupport == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The layout root itself is the main view, so this cast throws ClassCastException if the
        // root element is not a ConstraintLayout.
        ConstraintLayout mainLayout = (ConstraintLayout) rootView;

        id = R.id.result;
        TextView result = ViewBindings.findChildViewById(rootView, id);
        if (result == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.start;
        TextView start = ViewBindings.findChildViewById(rootView, id);
        if (start == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // mainLayout fills both the rootView slot and the public main field.
        return new ActivityMainBinding(mainLayout, btnSupport, mainLayout, result, start);
    }
}
