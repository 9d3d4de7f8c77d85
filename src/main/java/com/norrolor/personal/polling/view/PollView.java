/*
 * Renders a poll post: title, expiry date and a container of choices whose form depends on whether
 * the quiz expiry date has passed. Before expiry the choices are offered for selection, as a
 * horizontal image list when any choice has a thumbnail and as a row of text buttons otherwise;
 * taps reach the select listener with the stored post ID. After expiry each choice is shown as a
 * PollChoiceResultView with its vote share. The post ID and select listener must be set before a
 * choice is tapped.
 */
package com.norrolor.personal.polling.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.PollChoice;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.helper.DateUtils2;
import com.norrolor.personal.polling.adapter.PollChoiceAdapter;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.HListView;

public class PollView extends LinearLayout {
    private TextView titleView;
    private TextView expiredDateView;

    private FrameLayout choicesContainer;

    /**
     * Post ID of the bound post, read by the click listeners when reporting a selection.
     */
    String postId ;
    ChoiceSelectListener selectListener;
    DataChangeListener dataListener;

    /**
     * Empty title or expiry values clear the text views so no previous post's values remain.
     */
    private void setDefaultItem(Post postItem) {
        if(!TextUtils.isEmpty(postItem.Title))
            titleView.setText(postItem.Title);
        else
            titleView.setText("");
        if(!TextUtils.isEmpty(postItem.QuizExpiredDate))
            expiredDateView.setText(postItem.QuizExpiredDate);
        else
            expiredDateView.setText("");

        this.postId = postItem.PostId; // Save post ID for onCLickListener
    }

    private void setFrameItem(Post postItem) {
        // Choices stay selectable until the expiry date is in the past; from then on results are
        // shown.
        if(!DateUtils2.isPast(postItem.QuizExpiredDate)) {//Show not reveal.
            renderUnrevealed(postItem);
        } else {
            renderResults(postItem);
        }
    }


    private void renderResults(Post postItem) {
        //Calculate the votes
        LinearLayout layout = new LinearLayout(getContext());
        // The total is summed over all choices first so each percentage has a common denominator.
        int totalVoters = countTotalChosen(postItem);
        for(PollChoice choice : postItem.PollChoiceList) {
            PollChoiceResultView choiceView = new PollChoiceResultView(getContext());
            choiceView.bindChoice(choice);
            layout.addView(choiceView);
            // When nobody voted every choice shows 0% in the neutral style, which also avoids
            // dividing by zero.
            if(totalVoters == 0) {
                choiceView.setProgress(0);
                choiceView.showResult(false , 0.0 , true);
            } else if (choice.TotalChosen > 0) {
	            // Integer division truncates: with 1 of 3 votes, 1*100/3 gives 33, and the result
	            // view then prints 33%.
	            int percentage = choice.TotalChosen * 100 / totalVoters;
                choiceView.setProgress(percentage);
                choiceView.showResult(choice.IsAnswer, percentage, false);
            } else {
                choiceView.setProgress(0);
                choiceView.showResult(choice.IsAnswer , 0.0 , false);
            }
        }
        choicesContainer.addView(layout);
    }

    private int countTotalChosen(Post postItem) {
        int result = 0;
	    for (PollChoice choice : postItem.PollChoiceList) {
		    result = result + choice.TotalChosen;
	    }
        return result;
    }

    private void renderUnrevealed(Post postItem) {
	    boolean containImage = false;
        // One choice with a thumbnail is enough to switch every choice to the image list.
        for(PollChoice choice : postItem.PollChoiceList) {
	        if (!TextUtils.isEmpty(choice.ThumbnailUrl)) {
		        containImage = true;
		        break;
	        }
        }
        if(containImage) {
            setImageListNotShow(postItem);
        } else {
            setTextListNotShow(postItem);
        }
    }

    /**
     * Generates a horizontal list of the choice images.
     */
    private void setImageListNotShow(Post post) {
        HListView listView = new HListView(this.getContext());
        PollChoiceAdapter adapter = new PollChoiceAdapter(this.getContext() , 0 , post.PollChoiceList );
        adapter.notifyDataSetChanged();
        // The list is fixed at 120dp tall, converted to pixels, and fills the parent's width.
        listView.setLayoutParams(new AbsHListView.LayoutParams(LayoutParams.MATCH_PARENT , AppUtils.toPixels(getContext() , 120.0f)));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ChoiceItemClickListener(this));
        choicesContainer.addView(listView);
    }

    /**
     * Generates Button List
     */
    private void setTextListNotShow(Post post) {
        LinearLayout listView = new LinearLayout(this.getContext());
        for(PollChoice choice : post.PollChoiceList) {
            View pollView = View.inflate(this.getContext() , AppResources.LayoutRes.view_poll_text , null);
            Button button = (Button) pollView.findViewById(AppResources.IdRes.title);
            button.setText(choice.Text);
            // A choice already marked chosen gets the filled orange style; others get the outlined
            // shape with orange text.
            if(choice.IsChosen) {
                setButtonResourceChosed(button);
            } else {
                setButtonResouceNotChosed(button);
            }
            button.setOnClickListener(new ChoiceButtonClickListener(this , choice));
            // Adding at the current child count appends, keeping buttons in choice-list order.
            listView.addView(button, listView.getChildCount());
        }
        choicesContainer.addView(listView);
    }

    private void setButtonResourceChosed(Button button) {
        button.setBackgroundColor(getResources().getColor(AppResources.Color2.font_orange));
        button.setTextColor(getResources().getColor(android.R.color.white));
    }

    private void setButtonResouceNotChosed(Button button) {
        button.setBackgroundResource(AppResources.Drawable2.shape_btn);
        button.setTextColor(getContext().getResources().getColor(AppResources.Color2.font_orange));
    }

    public void setNotifyDataListener(DataChangeListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setChoiceSelectListener(ChoiceSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    protected PollView() {
        super(null);
    }

    /**
     * Receives the post ID and the chosen PollChoice whenever a choice is tapped, in either list
     * form.
     */
    public static interface ChoiceSelectListener {
        public void onChoiceSelected(String postId , PollChoice choice);
    }

    /**
     * Notified after a text-button selection has been reported; image-list taps do not call it.
     */
    public static interface DataChangeListener {
        public void onDataChanged();
    }
}
