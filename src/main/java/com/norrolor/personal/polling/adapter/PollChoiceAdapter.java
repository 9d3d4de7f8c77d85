/*
 * Supplies list rows for poll choices: each row is a PollChoiceView, created only when the list
 * offers no recycled view, then bound to the choice at its position.
 */
package com.norrolor.personal.polling.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.melritix.basemodule.model.PollChoice;
import com.norrolor.personal.polling.view.PollChoiceView;

import java.util.List;

public class PollChoiceAdapter extends ArrayAdapter<PollChoice> {

    public PollChoiceAdapter(Context context, int textViewResourceId, List<PollChoice> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(
            int position,
            View convertView,
            ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = new PollChoiceView(this.getContext());
        }
        // The cast holds because this adapter creates no other row type.
        PollChoiceView pollChoiceView = (PollChoiceView) view;
        pollChoiceView.bindChoice( this.getItem(position) );
        return pollChoiceView;
    }

}
