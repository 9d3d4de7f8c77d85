/*
 * Wraps a PlayerController in a FrameLayout with its own video surface, seek bar, and play, expand
 * and centre buttons. setSource picks a smooth-streaming or framework renderer builder, then
 * rebuilds the controller through releasePlayer and preparePlayer. Helper listeners in this
 * package each hold a reference back to this view and read and write its package-private fields as
 * shared state. While a controller exists, a ProgressUpdater loop reposted every 500 ms keeps the
 * seek bar and buttons in step. Saved state carries a position and the play flag across
 * recreation, and the next preparePlayer applies them.
 */
package com.norrolor.exoplayer.playerhelper;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.R;
import com.google.android.exoplayer.VideoSurfaceView;
import com.google.android.exoplayer.drm.MediaDrmCallback;

public class ExoPlayerView extends FrameLayout {

    View shutterView;
    VideoSurfaceView surfaceView;
    private MediaController mediaController;
    private View rootView;
    private RelativeLayout playerLayout;

    ImageView playButton;
    ImageView expandButton;

    ImageView centerPlayButton;

    private ImageView leftButton;

    SeekBar seekBar;

    /**
     * Null until preparePlayer runs, and null again after releasePlayer; togglePlayback and the
     * progress loop check for this before using it.
     */
    PlayerController player;

    /**
     * Playback position that preparePlayer seeks to. releasePlayer, a state restore and every seek
     * bar change update it, and releasing the seek bar thumb seeks to it.
     */
    long seekPosition;

    /**
     * Set when a controller is created or after a player error, so the next preparePlayer calls
     * prepare again.
     */
    boolean needsPrepare;

    private String sourceUrl;
    private boolean useDefaultSource=true;
    /**
     * Applied to the controller on every preparePlayer; the expand button and a state restore
     * overwrite it.
     */
    boolean playWhenReady=false;

    OrientationListener orientationListener;

    private PlayingChangeListener playingChangeListener;


    private SeekBar.OnSeekBarChangeListener seekListener =  new SeekBarChangeHandler(this);

    Runnable progressUpdater = new ProgressUpdater(this);

    private MediaDrmCallback drmCallback = new DrmCallbackHandler(this);

    private SurfaceHolder.Callback surfaceCallback = new SurfaceCallbackHandler(this);





    /**
     * Position captured by the expand button; onSaveInstanceState stores this value, not the live
     * position.
     */
    long expandPosition;


    public ExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ExoPlayerView(Context context, boolean playWhenReady) {
        super(context);

        this.playWhenReady = playWhenReady;
        initViews();
    }

    public ExoPlayerView(Context context) {
        super(context);
        initViews();
    }


    private void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.ep_view_exoplayer, this);

        rootView = findViewById(R.id.ep_root);
        shutterView = findViewById(R.id.ep_shutter);
        surfaceView = (VideoSurfaceView) findViewById(R.id.ep_surface_view);
        playerLayout = (RelativeLayout) findViewById(R.id.ep_player_layout);
        playButton = (ImageView) findViewById(R.id.ep_play);
        expandButton = (ImageView) findViewById(R.id.ep_expand);
        centerPlayButton = (ImageView)findViewById(R.id.ep_play_btn_center);
        seekBar = (SeekBar) findViewById(R.id.ep_seek);

        leftButton = (ImageView)findViewById(R.id.ep_image_view_btn_left);

        rootView.setOnTouchListener(touchListener);


        surfaceView.getHolder().addCallback(surfaceCallback);

        mediaController = new MediaController(getContext());
        mediaController.setAnchorView(rootView);

        playButton.setOnClickListener(clickListener);
        expandButton.setOnClickListener(clickListener);
        centerPlayButton.setOnClickListener(clickListener);

        // The framework also needs an id on this view before it will call onSaveInstanceState.
        setSaveEnabled(true);
    }


    public void setLeftButton(int resourceId,View.OnClickListener onClickListener){
        leftButton.setImageResource(resourceId);
        leftButton.setOnClickListener(onClickListener);
        leftButton.setVisibility(VISIBLE);

    }

    /**
     * Showing the panel also toggles playback, so a tap on hidden controls starts or pauses
     * playback; hiding the panel leaves playback as it is.
     */
    final void toggleControls(){

        if(playerLayout.isShown()){
            playerLayout.setVisibility(GONE);

        }else{
            playerLayout.setVisibility(VISIBLE);

            togglePlayback();


        }
    }

    /**
     * Field initializers run before any constructor body, so these listeners already exist when
     * initViews attaches them, even though they are declared below it.
     */
    private View.OnTouchListener touchListener = new TouchToggleListener(this);

    private View.OnClickListener clickListener = new ClickHandler(this);

    private PlayerController.EventListener playerListener = new PlayerEventListener(this);



    /**
     * Does nothing without a prepared player. The listener is told before the play state changes.
     */
    final void togglePlayback(){
        if(player==null)return;
        if(player.getPlayer().isPlaying()){
            if(playingChangeListener!=null)playingChangeListener.onPaused();

            player.setPlayWhenReady(false);
            playButton.setImageResource(R.drawable.play_btn_small);
        }else{
            if(playingChangeListener!=null)playingChangeListener.onPlaying();

            player.setPlayWhenReady(true);
            playButton.setImageResource(R.drawable.pause_btn_small);
        }
    }



    /**
     * Uses player without a null check, so callers must already have a controller.
     */
    final void updatePlayButton(){

        if(!player.getPlayer().isPlaying()){
            playButton.setImageResource(R.drawable.play_btn_small);
        }else{
            playButton.setImageResource(R.drawable.pause_btn_small);
        }
    }


    private PlayerController.ManifestPreparer getRendererBuilder() {
        String userAgent = UserAgentFactory.getUserAgent(getContext());

        // The smooth-streaming builder gets this view's hash code as its id string and the DRM
        // callback. Otherwise the framework builder plays the parsed URL with no debug text view.
        return useDefaultSource?new SmoothStreamingRendererBuilder(userAgent, sourceUrl, String.valueOf(hashCode()),
                drmCallback,null):
                new FrameworkRendererBuilder(getContext(),Uri.parse(sourceUrl),null);


    }


    /**
     * A non-empty smoothUrl always wins over otherUrl. For example, with source "a" loaded,
     * setSource("a", "b") returns early, while setSource(null, "b") switches to the framework
     * builder for "b".
     */
    public void setSource(String smoothUrl,String otherUrl){

        // Nothing to do when the requested source is already loaded or no other source is given.
        if(!TextUtils.isEmpty(sourceUrl)){
            if(!TextUtils.isEmpty(smoothUrl)){
                if(sourceUrl.equals(smoothUrl))return;
                sourceUrl=smoothUrl;
            }else{
                if(TextUtils.isEmpty(otherUrl) || sourceUrl.equals(otherUrl))return;
                sourceUrl =otherUrl;
            }

        }

        if(!TextUtils.isEmpty(smoothUrl)){
            useDefaultSource=true;
            sourceUrl = smoothUrl;
        }else{
            useDefaultSource=false;
            sourceUrl = otherUrl;

        }
        // Releasing first copies the current position into seekPosition, so the new source starts
        // at that same offset.
        releasePlayer();
        preparePlayer();
    }







    /**
     * Creates a controller only when none exists. An existing one is reused and prepared again
     * only when needsPrepare is set, as after onError. The surface and play flag are applied on
     * every call.
     */
    private void preparePlayer(){
        if (player == null) {
            player = new PlayerController(getRendererBuilder());
            player.addListener(playerListener);

            // Seeking before prepare makes playback begin at the released or restored position.
            player.seekTo(seekPosition);
            needsPrepare = true;
            mediaController.setMediaPlayer(player.getPlayer());
            mediaController.setEnabled(true);


            // Starts the progress loop; releasePlayer removes the pending run.
            seekBar.postDelayed(progressUpdater, 500);
            seekBar.setMax(0);
            seekBar.setMax((int) player.getDuration());
            seekBar.setProgress((int) seekPosition);
            seekBar.setOnSeekBarChangeListener(seekListener);

        }
        if (needsPrepare) {
            player.prepare();
            needsPrepare = false;
        }
        player.setSurface(surfaceView.getHolder().getSurface());
        player.setPlayWhenReady(playWhenReady);
    }



    private void releasePlayer() {
        if (player != null) {
            // Kept so a later preparePlayer resumes from here.
            seekPosition = player.getCurrentPosition();
            player.removeListener(playerListener);
            player.release();
            player = null;
            seekBar.removeCallbacks(progressUpdater);
        }
    }

    public void release(){
        releasePlayer();
    }

    public void prepare(){
        preparePlayer();
    }


    // state restore &save
    @Override
    protected Parcelable onSaveInstanceState() {

        Log.d("marlow", "onSaveInstanceState");


        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);

        savedState.playWhenReady = playWhenReady;
        savedState.savedPosition = expandPosition;
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        Log.d("marlow", "onRestoreInstanceState");
        // Assumes the parcelable is the SavedState that onSaveInstanceState built.
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(parcelable);
        // These values take effect only on the next preparePlayer.
        seekPosition = savedState.savedPosition;
        playWhenReady = savedState.playWhenReady;
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        Log.d("marlow", "dispatchRestoreInstanceState");
        super.dispatchRestoreInstanceState(container);
    }

    static class SavedState extends BaseSavedState {
        boolean playWhenReady;
        @SuppressWarnings("unused")
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        long savedPosition;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the same order writeToParcel writes: the position long, then the flag byte.
         * Changing one order without the other garbles both values.
         */
        SavedState(Parcel in) {
            super(in);
            savedPosition = in.readLong();
            playWhenReady = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeLong(savedPosition);
            dest.writeByte((byte) (playWhenReady ? 1 : 0));
        }
    }


    // listeners
    public void setOrientationListener(OrientationListener orientationListener) {
        this.orientationListener = orientationListener;
    }


    public void setOnPlayingChangeListener(PlayingChangeListener playingChangeListener){
        this.playingChangeListener =playingChangeListener;
    }

    public static interface OrientationListener {
        public void onOrientationChange();
    }

    public static interface PlayingChangeListener {
        public void onPlaying();

        public void onPaused();
    }

}
