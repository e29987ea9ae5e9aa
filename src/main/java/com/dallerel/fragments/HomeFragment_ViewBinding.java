/*
 * Binding for HomeFragment. The constructor looks up the about text view and the slider by id and
 * stores them in the fragment's fields. unbind nulls both fields, so HomeFragment's null checks on
 * hicvp skip their work once the view is gone.
 */
package com.dallerel.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.dallerel.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.textViewAboutUsValue = Utils.findRequiredViewAsType(source, R.id.textView_aboutUs_value, "field 'textViewAboutUsValue'", TextView.class);
        target.hicvp = Utils.findRequiredViewAsType(source, R.id.hicvp, "field 'hicvp'", HorizontalInfiniteCycleViewPager.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // Reached on a second unbind; HomeFragment catches it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewAboutUsValue = null;
        target.hicvp = null;
    }
}
