/*
 * Lists the people joined to an event, showing name, mobile and a sex label for each, with views
 * recycled through a PersonViewHolder held in the row's tag. The list passed in is kept as is and
 * replaced by setPersons, which asks the view to rebind.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.event.EventJoinPersonsEntity;

import java.util.ArrayList;

public class EventPersonsAdapter extends BaseAdapter {
    private ArrayList<EventJoinPersonsEntity> persons;
    private Context context;

    /**
     * Stores the list directly with no null substitution; getCount calls size() on it, so it must
     * be non-null before the list view asks for items.
     */
    public EventPersonsAdapter(Context context,ArrayList<EventJoinPersonsEntity> persons) {
        this.persons=persons;
        this.context=context;
    }

    public EventJoinPersonsEntity getPersonAt(int position){
        return this.persons.get(position);
    }
    public void setPersons(ArrayList<EventJoinPersonsEntity> persons) {
        this.persons=persons;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return persons.size();
    }

    @Override
    public Object getItem(int position) {
        return getPersonAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonViewHolder itemHolder;

        // Only a new row is inflated and searched; a reused row gets its holder from the tag.
        if (convertView == null) {
            itemHolder=new PersonViewHolder(this);
            convertView = View.inflate(context, R.layout.item_event_joinpersons_list, null);
            itemHolder.nameView = (TextView) convertView.findViewById(R.id.item_name);
            itemHolder.mobileView = (TextView) convertView.findViewById(R.id.item_mobile);
            itemHolder.sexView = (TextView) convertView.findViewById(R.id.item_sex);
            convertView.setTag(itemHolder);
        }else{
            itemHolder = (PersonViewHolder) convertView.getTag();
        }
        EventJoinPersonsEntity personsEntity=persons.get(position);
        // Reads the entity's fields directly rather than through getters.
        String name=personsEntity.name;
        String mobile=personsEntity.mobile;
        String sex=personsEntity.sex;
        itemHolder.nameView.setText(name);
        itemHolder.mobileView.setText(mobile);
        String thesex="";
        // "-1" maps to unknown, "0" to female and "1" to male; any other value, null included,
        // shows an empty label.
        if("-1".equals(sex)){
            thesex="未知";
        }else if("0".equals(sex)){
            thesex="女";
        }else if("1".equals(sex)){
            thesex="男";
        }
        itemHolder.sexView.setText(thesex);
        return convertView;
    }
}
