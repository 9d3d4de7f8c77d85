/*
 * Records the spinner position the user picks into the fragment, which later uses it to pick a
 * category when submitting.
 */
package com.norrolor.personal;

import android.view.View;
import android.widget.AdapterView;

class CategorySelectedListener implements AdapterView.OnItemSelectedListener {
    final CreateForumFragment fragment;

    CategorySelectedListener(CreateForumFragment createForumFragment) {
        fragment = createForumFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes filteredCategories, because the spinner adapter is built from that
        // list in the same order.
        fragment.selectedCategoryIndex = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
