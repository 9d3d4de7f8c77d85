/*
 * Shows one poll choice after results are revealed: its text, thumbnail, a button opening its
 * description, a progress bar and a result label. bindChoice fills the choice data, setProgress
 * sets the bar, and showResult styles the label as correct, wrong or neutral and prints the share
 * as a whole percentage. PollView calls these three in that order for each choice.
 */
package com.norrolor.personal.polling.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.model.PollChoice;
import com.norrolor.personal.AppResources;

import java.util.Locale;

public class PollChoiceResultView extends LinearLayout {
    private TextView titleView;
    private TextView resultView;
    private ImageView imageView;
    private ImageView descriptionButton;
    private ProgressBar progressBar;

    public PollChoiceResultView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext() , AppResources.LayoutRes.view_poll_showanswer , this);
        imageView = (ImageView)  this.findViewById(AppResources.IdRes.image);
        descriptionButton = (ImageView)  this.findViewById(AppResources.IdRes.description_btn);
        titleView = (TextView) this.findViewById(AppResources.IdRes.title);
        resultView = (TextView) this.findViewById(AppResources.IdRes.resultAnswer);
        progressBar = (ProgressBar) this.findViewById(AppResources.IdRes.progress_bar);
    }

    public void bindChoice(PollChoice pollChoice) {
        if(!TextUtils.isEmpty(pollChoice.Text)) {
            titleView.setText(pollChoice.Text);
        } else {
            // Text is cleared explicitly so a missing text shows nothing rather than an earlier
            // value.
            titleView.setText("");
        }
        descriptionButton.setOnClickListener(new DescriptionClickListener(this , pollChoice));
        if(!TextUtils.isEmpty(pollChoice.ThumbnailUrl)) {
            ImageLoader.loadImageWithResource(imageView, pollChoice.ThumbnailUrl,AppResources.Drawable2.photoph);
        }else {
            // Without a thumbnail URL the image gets a gray background resource instead of a
            // loaded image.
            imageView.setBackgroundResource( AppResources.Color2.font_gray);
        }
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void showResult(boolean isAnswer , double result , boolean showInvalidResult) {
        // The neutral case wins over isAnswer: it removes the left icon and greys the text, and
        // PollView uses it when nobody has voted.
        if(showInvalidResult) {
            resultView.setCompoundDrawablesWithIntrinsicBounds(0 ,0,0,0);
            resultView.setTextColor(getResources().getColor(AppResources.Color2.font_gray));
        } else if(isAnswer) {
            resultView.setCompoundDrawablesWithIntrinsicBounds(AppResources.Drawable2.correct_answer_icon ,0,0,0);
            resultView.setTextColor(getResources().getColor(AppResources.Color2.font_low_green));
        } else {
            resultView.setCompoundDrawablesWithIntrinsicBounds(AppResources.Drawable2.wrong_answer_icon ,0,0,0);
            resultView.setTextColor(getResources().getColor(AppResources.Color2.font_red_light));
        }
        // Formatting with no decimals rounds to the nearest whole number, so 66.6 prints as "67%";
        // Locale.US keeps the digits the same whatever the device locale.
        String percent = String.format(Locale.US, "%.0f", result);
        resultView.setText(percent + "%");
    }

}
