/*
 * Reloads the practice list on every text change in the search box, using the activity's current
 * search type, and shows the clear control.
 */
package com.beltator.mgolf.practice;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final PracticeListAcitivity activity;

    SearchTextWatcher(PracticeListAcitivity acitivity) {
        this.activity = acitivity;
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.clearView.setVisibility(View.VISIBLE);

        String searchText = activity.searchEdit.getText().toString();
        boolean isEmptyStr = false;
        // Whitespace-only input counts as empty, so "  " passes true just as "" does.
        if ("".equals(searchText.trim())){
            isEmptyStr=true;
        }

        activity.loadPractices(activity.searchType, false, isEmptyStr);
    }
}
