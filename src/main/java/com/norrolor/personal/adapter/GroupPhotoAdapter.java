/*
 * Lays out posts in rows of up to three. Each GroupPhoto item holds one row's posts and is drawn
 * by a GalleryGroupView that also gets the PostListener. addPosts appends new rows to the shared
 * list and fills them in order, and getPhotoCount counts the posts across all rows.
 */
package com.norrolor.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.basemodule.personalmodel.GroupPhoto;
import com.norrolor.personal.post.callback.PostListener;
import com.norrolor.personal.widget.GalleryGroupView;

import java.util.ArrayList;
import java.util.List;

public class GroupPhotoAdapter extends ArrayAdapter<GroupPhoto> {

	/*
	 * Variables
	 */
	private int resource;
	private PostListener callback;
	private List<GroupPhoto> groups;

	/*
	 * Constructor
	 */
	public GroupPhotoAdapter(Context context, int resource, List<GroupPhoto> groups, PostListener callback) {
		super(context, resource, groups);
		this.resource = resource;
		this.groups = groups;
		this.callback = callback;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = new GalleryGroupView(getContext(), callback);
		}

		((GalleryGroupView) convertView).bind(getItem(position), position % 3);
		return convertView;
	}

	public void addPosts(List<Post> posts) {

		/*
		 * 3 photos per row
		 */
		int size = 3;

		/*
		 * Extracting current stuff from adapter
		 */
		int groupAdapterPosition = groups.size();
		int postPosition = 0;
		// New rows are always appended after the existing ones, and a partly filled last row is
		// not topped up. getCount() matches groups.size() because ArrayAdapter uses the given list
		// directly. With 4 rows and 7 new posts, ceil(7 / 3) = 3 and rows 4 to 6 are added.
		int groupFinishPosition = getCount() + (int) Math.ceil(posts.size() / 3.0);

		/*
		 * Rows needed for the new posts
		 */
		int numOfRowsToAdd = (int) Math.ceil(posts.size() / (double) size);

		/*
		 * Prepopulate
		 */
		for (int i = groupAdapterPosition; i < groupFinishPosition; i++) {
			groups.add(new GroupPhoto());
		}

		/*
		 * Populate image to obj
		 */
		for (; groupAdapterPosition < groupFinishPosition; groupAdapterPosition++) {

			// Resumes from postPosition and breaks once the row holds three posts. Posts 0 to 2
			// fill the first new row, 3 to 5 the next, and the last row takes the rest, e.g. 1
			// post out of 7.
			for (int subPosition = postPosition; subPosition < posts.size(); subPosition++) {

				/*
				 * This is because group is initialised to null
				 */
				if (groups.get(groupAdapterPosition).group == null) {
					groups.get(groupAdapterPosition).group = new ArrayList<Post>();
				}

				if (groups.get(groupAdapterPosition).group.size() > size - 1)
					break;

				groups.get(groupAdapterPosition).group.add(posts.get(subPosition));
				postPosition++;
			}
		}

		notifyDataSetChanged();

	}

	public int getPhotoCount() {
		
		// Sums the sizes of all rows, so rows of 3, 3 and 1 give 7.
		int count =0;
		if (groups != null) {
			for (int i = 0; i < groups.size(); i++) {
				for (int j = 0; j < groups.get(i).group.size(); j++) {
					count++;
				}
			}
		}
		
		return count;
	}
}
