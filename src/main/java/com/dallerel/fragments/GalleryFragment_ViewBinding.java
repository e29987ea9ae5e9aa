/*
 * Binding for GalleryFragment. It looks up the album grid by id when the view is created and
 * clears it on unbind, and the cleared field lets showGalleries skip a late reply.
 */
package com.dallerel.fragments;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallerel.R;

public class GalleryFragment_ViewBinding implements Unbinder {
    private GalleryFragment target;

    public GalleryFragment_ViewBinding(GalleryFragment target, View source) {
        this.target = target;

        target.recyclerviewAlbum = Utils.findRequiredViewAsType(source, R.id.recyclerview_album, "field 'recyclerviewAlbum'", GridView.class);
    }

    @Override
    public void unbind() {
        GalleryFragment target = this.target;
        // A repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerviewAlbum = null;
    }
}
