/*
 * Handles the reply to a vote sent by PollCardView.vote. handleVoteResult closes the card's
 * progress dialog first. When the request failed or returned nothing, it shows an error toast and
 * posts PollErrorEvent. Otherwise it posts PollPlaceholder, and on a successful score it may open
 * the reward screen for a contest. It then moves the user's vote in the card's post, posts
 * PostUpdatedEvent, notifies a choice select listener and rebinds the card.
 */
package com.norrolor.personal.widget;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.PollChoice;
import com.norrolor.melritix.basemodule.personalmodel.AgmoError;
import com.norrolor.melritix.basemodule.personalmodel.PollScore;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PollRewardActivity;
import com.norrolor.personal.polling.placeholder.PollPlaceholder;
import com.norrolor.personal.polling.view.PollView;
import com.norrolor.personal.results.PostEvents;
import com.norrolor.personal.results.WallEvents;
import de.greenrobot.event.EventBus;

class VoteCallback implements ResponseListener {
    final PollCardView card;
    final PollChoice choice;

    VoteCallback(PollCardView card, PollChoice choice) {
        this.card = card;
        this.choice = choice;
    }


    @Override
    public void onSuccess(Exception ex, Object entity) {
        onFailureDone(ex, (PollScore) entity);
    }

    @Override
    public void onFailure(Exception ex, Object entity) {
        handleVoteResult(ex, (PollScore) entity);

    }

    public void onFailureDone(Exception ex, PollScore entity) {
    }

    public void handleVoteResult(Exception ex, PollScore entity) {
        // Relies on vote having created the dialog before it sent the request.
        card.progressDialog2.dismiss();

        if (ex != null || entity == null) {
            // The error text comes from deserializing the exception's message.
            AgmoError error = ex != null ? AgmoError.deserialize(ex.getMessage()) : null;
            // A missing or empty server error message falls back to the generic server timeout text.
            if (error == null || TextUtils.isEmpty(error.ErrorMessage)) {
                Toast.makeText(card.getContext(), card.getContext().getString(AppResources.StringIds.server_timeout), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(card.getContext(), error.ErrorMessage, Toast.LENGTH_SHORT).show();
            }
            EventBus.getDefault().post(new WallEvents.PollErrorEvent());
            return;
        }

        EventBus.getDefault().post(new PollPlaceholder());


        if (entity.Success) {
            // The reward screen opens only for a contest post with a contest id that does not
            // reveal results later; it receives the score and the choice as strings.
            if (card.post.IsContest && !TextUtils.isEmpty(card.post.ContestId) && card.post.RevealLater == false) {
                card.getContext().startActivity(new Intent(card.getContext(), PollRewardActivity.class)
                        .putExtra("data", entity.toString()).putExtra("choice", choice.toString()));
            }



            // Moves the vote locally. For example, if A is chosen with 3 votes and B has 1, voting
            // for B leaves A unchosen with 2 and B chosen with 2.
            for (PollChoice c : card.post.PollChoiceList) {
                if (choice.PollChoiceId.equals(c.PollChoiceId)) {
                    c.IsChosen = true;
                    c.TotalChosen++;
                } else if (c.IsChosen) {
                    c.IsChosen = false;
                    c.TotalChosen--;
                }
            }
            EventBus.getDefault().post(new PostEvents.PostUpdatedEvent());
            // A list that handed its choice listener to the card (the contest's PostAdapter) hears
            // of the now chosen choice.
            if (card.callbacks instanceof PollView.ChoiceSelectListener) {
                ((PollView.ChoiceSelectListener) card.callbacks).onChoiceSelected(card.post.PostId, choice);
            }
            // After this update, bindPost finds a chosen choice, so the card switches to results
            // unless the post reveals them later.
            card.bindPost(card.post, card.position, card.callbacks);
        }
    }
}
