/*
 * Supplies list rows for quiz participants, reusing a recycled QuizParticipantView when the list
 * offers one and creating a new one otherwise, then binding the participant at that position so
 * the row shows name, rank and points.
 */
package com.norrolor.personal.polling.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.melritix.basemodule.model.QuizParticipant;
import com.norrolor.personal.polling.view.QuizParticipantView;

import java.util.List;

public class QuizParticipantAdapter extends ArrayAdapter<QuizParticipant> {

    public QuizParticipantAdapter(Context context, int textViewResourceId, List<QuizParticipant> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(
            int position,
            View convertView,
            ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = new QuizParticipantView(this.getContext());
        }
        // The cast holds because this adapter only creates QuizParticipantView rows.
        QuizParticipantView pollParticipantView = (QuizParticipantView) view;
        pollParticipantView.bindParticipant( this.getItem(position) );
        return pollParticipantView;
    }

}
