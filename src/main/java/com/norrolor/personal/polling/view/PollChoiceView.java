/*
 * Shows a poll choice as a row with a title and thumbnail for the horizontal choice list.
 * bindChoice highlights the row orange with white title text when the choice is already chosen and
 * uses a transparent background with dark text otherwise, then loads the thumbnail or falls back
 * to a gray image.
 */
package com.norrolor.personal.polling.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.model.PollChoice;
import com.norrolor.personal.AppResources;

public class PollChoiceView extends LinearLayout {
    private TextView titleView;
    private ImageView imageView;

    public PollChoiceView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext() , AppResources.LayoutRes.view_poll_image , this);
        titleView = (TextView) this.findViewById(AppResources.IdRes.title);
        imageView = (ImageView)  this.findViewById(AppResources.IdRes.image);
    }

    public void bindChoice(PollChoice pollChoice) {
        // Both branches set background and text color, so a recycled row never keeps another
        // choice's highlight.
        if( pollChoice.IsChosen) {
            this.setBackgroundResource(AppResources.Color2.font_orange);
            titleView.setTextColor(this.getResources().getColor(android.R.color.white));
        } else {
            this.setBackgroundResource(android.R.color.transparent);
            titleView.setTextColor(this.getResources().getColor(AppResources.Color2.font_header_333));
        }
        if(!TextUtils.isEmpty(pollChoice.ThumbnailUrl)) {
            ImageLoader.loadImageWithResource(imageView, pollChoice.ThumbnailUrl , AppResources.Drawable2.photoph);
        }else {
            imageView.setImageResource(AppResources.Color2.font_gray);
        }
    }
}
