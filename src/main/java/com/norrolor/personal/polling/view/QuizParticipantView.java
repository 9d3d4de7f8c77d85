/*
 * Shows one row of a quiz ranking: participant name, rank and points with a pluralized unit.
 * bindParticipant also colors the name orange when the participant matches the cached current
 * user, first by Name and, if that fails, by NickName, and dark otherwise.
 */
package com.norrolor.personal.polling.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.QuizParticipant;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.AppResources;

public class QuizParticipantView extends LinearLayout {
    private TextView nameView;
    private TextView rankView;
    private TextView pointsView;

    public QuizParticipantView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext() , AppResources.LayoutRes.view_poll_rank , this);

        nameView = (TextView) this.findViewById(AppResources.IdRes.name);
        rankView = (TextView) this.findViewById(AppResources.IdRes.rank);
        pointsView = (TextView) this.findViewById(AppResources.IdRes.point);
    }

    public void bindParticipant(QuizParticipant participant) {
        nameView.setText(participant.getName());
        rankView.setText(String.valueOf(participant.getRank()));
        // The score picks the plural form as well as being printed, so 1 uses the singular form of
        // the point resource and 5 the plural.
        pointsView.setText(String.valueOf(participant.getTotalScore()) + " " + getResources().getQuantityString(AppResources.PluralsRes.point, participant.getTotalScore()));
        boolean found = false;
        if(isSameName(participant.getName() , UserCache.getUser(getContext()).Name) ) {
            nameView.setTextColor(getResources().getColor(AppResources.Color2.font_orange));
            found = true;
        } else {
            nameView.setTextColor(getResources().getColor(AppResources.Color2.font_header_333));
        }

        // The nickname check only runs when the names did not match; it sets the color again, so a
        // nickname match still turns the name orange.
        if(!found) {
            if(isSameName(participant.getNickName() , UserCache.getUser(getContext()).NickName) ) {
                nameView.setTextColor(getResources().getColor(AppResources.Color2.font_orange));
            } else {
                nameView.setTextColor(getResources().getColor(AppResources.Color2.font_header_333));
            }
        }

    }

    private boolean isSameName(String s1 , String s2) {
        // Empty or null names never count as a match, so two users with no nickname are not both
        // highlighted.
        if((TextUtils.isEmpty(s1)) || (TextUtils.isEmpty(s2)))
            return false;
        if(s1.equals(s2))
            return true;
        return false;
    }
}
