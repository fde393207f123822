/*
 * Keeps one person row's name, mobile and sex views, found once at inflation, plus its adapter.
 */
package com.beltator.mgolf.adapter;

import android.widget.TextView;

class PersonViewHolder {
    final EventPersonsAdapter owner;
    PersonViewHolder(EventPersonsAdapter host){
        this.owner = host;
    }

    TextView nameView;
    TextView mobileView;
    TextView sexView;
}
