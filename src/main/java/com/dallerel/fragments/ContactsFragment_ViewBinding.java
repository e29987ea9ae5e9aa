/*
 * Binds ContactsFragment's view fields to views found by id in the inflated layout and routes
 * clicks on the close button to the fragment's onClick. unbind undoes both steps. ContactsFragment
 * obtains an instance through ButterKnife.bind in onCreateView and calls unbind in onDestroyView.
 */
package com.dallerel.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerel.R;

import fastscroll.app.fastscrollalphabetindex.AlphabetIndexFastScrollRecyclerView;

public class ContactsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks these bindings as already released.
   */
  private ContactsFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View searchCloseView;

  /**
   * Every lookup is required: a missing id, or a view of the wrong type, throws immediately with
   * the field name in the message. The layout must therefore contain all five ids.
   */
  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewContactList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerViewContactList'", AlphabetIndexFastScrollRecyclerView.class);
    target.etSearchText = Utils.findRequiredViewAsType(source, R.id.etSearchText, "field 'etSearchText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibSearchClose, "field 'ibSearchClose' and method 'onClick'");
    target.ibSearchClose = Utils.castView(view, R.id.ibSearchClose, "field 'ibSearchClose'", ImageButton.class);
    searchCloseView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has run its posted re-enable, so rapid taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    ContactsFragment target = this.target;
    // A second unbind throws here, so the owner must call unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's own null checks detect that its view is gone.
    target.recyclerViewContactList = null;
    target.etSearchText = null;
    target.ibSearchClose = null;
    target.llSearch = null;
    target.autoCompleteTextView = null;

    searchCloseView.setOnClickListener(null);
    searchCloseView = null;
  }
}
