/*
 * Gives the wheel-shoot screen typed access to its custom GunView and WheelView and to its root
 * ConstraintLayout. Both inflate overloads inflate activity_wheel_shoot and hand the root to bind,
 * which can also be called directly on an existing view. bind resolves each child by ID and throws
 * a NullPointerException carrying the resource name when one is absent. As a result, a returned
 * binding never holds a null field.
 */
package com.pelmenix.ludocricke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenix.ludocricke.GunView;
import com.pelmenix.ludocricke.R;
import com.pelmenix.ludocricke.WheelView;

public final class ActivityWheelShootBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    @NonNull
    public final GunView gun;
    @NonNull
    public final ConstraintLayout main;
    @NonNull
    public final WheelView wheel;

    private ActivityWheelShootBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull GunView gun,
                                      @NonNull ConstraintLayout main,
                                      @NonNull WheelView wheel) {
        this.rootView = rootView;
        this.gun = gun;
        this.main = main;
        this.wheel = wheel;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWheelShootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWheelShootBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Attaching is done by hand after a detached inflate, so root stays the inflated layout
        // rather than the parent an attaching inflate would return.
        View root = inflater.inflate(R.layout.activity_wheel_shoot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWheelShootBinding bind(@NonNull View rootView) {
        // IDs must match res/layout/activity_wheel_shoot.xml
        int id = R.id.gun;
        GunView gun = ViewBindings.findChildViewById(rootView, id);
        if (gun == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // main needs no lookup; it is the root view, cast directly.
        ConstraintLayout main = (ConstraintLayout) rootView;

        id = R.id.wheel;
        WheelView wheel = ViewBindings.findChildViewById(rootView, id);
        if (wheel == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // main is passed twice, once as the root that getRoot returns and once as the public main
        // field.
        return new ActivityWheelShootBinding(main, gun, main, wheel);
    }
}
