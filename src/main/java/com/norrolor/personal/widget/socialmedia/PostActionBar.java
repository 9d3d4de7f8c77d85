/*
 * A post's row of comment, share, like and dislike buttons, inflated from a layout. bindPost
 * copies the post's counts and checked states into the buttons and attaches one click listener per
 * button. Each listener reads the callback fields and button references back from this bar.
 * Whether a user access token exists decides if like and dislike change the post or open the login
 * dialog. The format resources and the dislike visibility must be set before bindPost, because
 * bindPost reads them.
 */
package com.norrolor.personal.widget.socialmedia;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.post.PostMenuCallbacks;

public class PostActionBar extends RelativeLayout {
	
	
	/**
	 * These are package-visible so that the click listeners can update the counts and checked
	 * states after a click.
	 */
	protected PostLikeBtnView likeButton;
	protected PostDislikeBtnView dislikeButton;
	protected PostCommentBtnView commentButton;
	protected PostShareBtnView shareButton;
	private View dislikeDivider;
    /**
     * This only takes effect on the next bindPost call; it changes no visibility when it is set.
     */
    private boolean dislikeHidden = false;

	/**
	 * Each callback field is read by the matching click listener at click time, so setting one
	 * after bindPost still takes effect. A null callback is skipped.
	 */
	PostMenuCallbacks.PostLikeListener commentListener;
	PostMenuCallbacks.PostBlockListener shareListener;
	PostMenuCallbacks.PostReportListener dislikeListener;
	PostMenuCallbacks.PostHideListener likeListener;

	/**
	 * String format resource ids passed to the like and dislike buttons; 0 means the plain number
	 * is shown.
	 */
	private int likeFormatRes;
	private int dislikeFormatRes;

	public PostActionBar(Context context) {
		super(context);
		initViews();
	}

    /**
     * The button fields stay null when the inflated layout lacks a matching id; bindPost checks
     * for that before binding each button.
     */
    private void initViews(){
		View.inflate(getContext(), AppResources.LayoutRes.view_social_media_bar, this);

		commentButton = (PostCommentBtnView) findViewById(AppResources.IdRes.comment);
		dislikeButton = (PostDislikeBtnView) findViewById(AppResources.IdRes.dislike);
		likeButton = (PostLikeBtnView) findViewById(AppResources.IdRes.like);
		shareButton = (PostShareBtnView) findViewById(AppResources.IdRes.share);
		dislikeDivider  = findViewById( AppResources.IdRes.divider_dislike);
    }

    public void setDislikeVisible( boolean visible ){
        dislikeHidden = !visible;
    }

    /**
     * New listener objects are attached on every call, so rebinding a recycled bar to another post
     * replaces the old post's handlers.
     */
    public void bindPost( Post post ){

		
		if ( commentButton != null)
			setCommentCount( post);
		
		if ( shareButton != null)
			setShareCount( post);
		
		if ( likeButton != null)
			setLikeCount( post);

		
		// The dislike button and its divider are shown or hidden together, and only when the
		// divider exists in the layout.
		if ( dislikeDivider != null){
			if (  !dislikeHidden ){
				dislikeButton.setVisibility( View.VISIBLE);
				dislikeDivider.setVisibility( View.VISIBLE);
				if (dislikeButton != null)
					setDisLikeCount(post);
			}
			else{
				dislikeButton.setVisibility( View.GONE);
				dislikeDivider.setVisibility( View.GONE);
			}
		}
	}

	private void setLikeCount(Post post) {

		likeButton.setStringFormat(likeFormatRes);
		likeButton.setTextCount( post.LikesCount );

		// With a token, the stored like state is shown and clicks toggle it. Without one, the
		// button is forced unchecked and clicks open the login dialog.
		if ( TokenPrefs.hasUserAccessToken(getContext()) )
		{
			likeButton.setChecked( post.IsLiked );
			likeButton.setOnClickListener( new LikeClickListener(this,post) );
		}
		else
		{
			likeButton.setChecked( false );
			likeButton.setOnClickListener( new LikeLoginPromptListener(this) );			
		}
	}

 	private void setDisLikeCount(Post post) {


		dislikeButton.setStringFormat(dislikeFormatRes);
		dislikeButton.setTextCount(post.DislikesCount);
		dislikeButton.setChecked(post.IsDisliked);

		// The token check is done again on each bind, so logging in takes effect the next time a
		// post is bound.
		if ( TokenPrefs.hasUserAccessToken(getContext()) )
		{
			dislikeButton.setOnClickListener( new DislikeClickListener(this, post) );
		}
		else
		{
			//show a popup window
			dislikeButton.setChecked(false);
			dislikeButton.setOnClickListener(new DislikeLoginPromptListener(this));
		}
	}

	/**
	 * The share and comment buttons show the raw count with no format resource, for example a
	 * count of 7 shows as "7".
	 */
	private void setShareCount(Post post) {
		shareButton.setText(String.valueOf(post.ShareCount));
		shareButton.setOnClickListener( new ShareClickListener(this,post) );
	}

	private void setCommentCount(Post post) {
		commentButton.setText(String.valueOf(post.CommentsCount));
		commentButton.setOnClickListener( new CommentClickListener(this, post));
	}




    public void setShareListener(PostMenuCallbacks.PostBlockListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setLikeListener(PostMenuCallbacks.PostHideListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setDislikeListener(PostMenuCallbacks.PostReportListener dislikeListener) {
        this.dislikeListener = dislikeListener;
    }

    public void setCommentListener(PostMenuCallbacks.PostLikeListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setStringTextLikeFormat(int likeFormatRes) {
        this.likeFormatRes = likeFormatRes;
    }

    public void setStringTextDisLikeFormat( int dislikeFormatRes) {
        this.dislikeFormatRes = dislikeFormatRes;
    }

}
