/*
 * Shows poll choices as rows with an image and a label, taking each choice from ArrayAdapter's own
 * list. A chosen choice gets a selected image state and a star drawable left of its text; for an
 * unchosen choice both are cleared.
 */
package com.norrolor.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.PollChoice;
import com.norrolor.personal.AppResources;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PollChoiceAdapter extends ArrayAdapter<PollChoice> {

	public PollChoiceAdapter(Context context, List<PollChoice> objects) {
		// Resource id 0 is passed because getView inflates its own layout.
		super(context, 0, objects);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PollChoiceViewHolder holder;
		
		if(convertView == null){
			holder = new PollChoiceViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.card_question_choice_image, parent, false);
			holder.image = (ImageView)convertView.findViewById(AppResources.IdRes.pollCardAnswerAImage);			
			holder.text = (TextView)convertView.findViewById(AppResources.IdRes.pollCardAnswerText);
			convertView.setTag(holder);
		}
		else{
			// A recycled row reuses the holder stored as its tag.
			holder = (PollChoiceViewHolder)convertView.getTag();
		}
		
		PollChoice choice = getItem(position);
		holder.text.setText(choice.Text);
		ImageLoader.getInstance().displayImage(choice.ImageUrl, holder.image);
		// The selected state and the star are both set on every bind, so a recycled row does not
		// keep the marks of an earlier choice.
		holder.image.setSelected(choice.IsChosen);
		
		if(choice.IsChosen)
			holder.text.setCompoundDrawablesWithIntrinsicBounds(AppResources.Drawable2.selection_star, 0, 0, 0);
		else
			holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	
		return convertView;
	}
	
	class PollChoiceViewHolder{
		ImageView image;
		TextView text;
	}
}
