/*
 * Binding for FamilyTabTreeFragment. The constructor looks up the grid by id and stores it in the
 * fragment's field, and unbind clears that field and refuses a second call.
 */
package com.dallerel.fragments;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallerel.R;

public class FamilyTabTreeFragment_ViewBinding implements Unbinder {
    private FamilyTabTreeFragment target;

    public FamilyTabTreeFragment_ViewBinding(FamilyTabTreeFragment target, View source) {
        this.target = target;

        target.gridViewFamily = Utils.findRequiredViewAsType(source, R.id.grid_view_family, "field 'gridViewFamily'", GridView.class);
    }

    @Override
    public void unbind() {
        FamilyTabTreeFragment target = this.target;
        // A second unbind lands here, and the fragment's onDestroyView catches this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridViewFamily = null;
    }
}
