/*
 * Runs a three-egg lucky draw screen. onCreate wires presenters to listener objects that write
 * results back into package-private fields such as drawCount, toolCount, summary and luckyDraw,
 * and onCreateView builds the views and loads data through refreshData. An egg click calls
 * startDraw, which spends a free chance or a tool through drawer; DrawCallback then reloads the
 * counts and calls playRewardAnimation, whose posted eggAnimator steps through eggIcons, shows the
 * outcome and calls resetEggs. onStart and onStop call onSuccess and onFailure on each presenter
 * and on purchaser.
 */
package com.norrolor.personal.luckydraw;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.gamemodel.LuckyDraw;
import com.norrolor.melritix.basemodule.gamemodel.LuckyDrawSummary;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.R;
import com.norrolor.personal.helper.ServiceController;
import com.melritix.norrolor.callbacks.Listeners;
import com.melritix.norrolor.presenters.LuckyDrawPresenter;
import com.melritix.norrolor.presenters.PresenterContracts;
import com.melritix.norrolor.presenters.ProductIndexPresenter;
import com.melritix.norrolor.presenters.SummaryPresenter;
import com.melritix.norrolor.presenters.WalletProductPresenter;
import com.melritix.norrolor.luckydraw.task.ClaimTask;
import com.melritix.norrolor.luckydraw.task.LuckyDrawCallbacks;

import java.util.ArrayList;

public class LuckyDrawFragment extends PageTrackFragment {


    /**
     * Read from a string resource in onCreate, not from the arguments, and sent with every load,
     * draw and purchase request.
     */
    String drawId;
    private PresenterContracts.SummaryPresenterContract toolLoader;
    ImageView infoButton;

    Button purchaseButton;
    Button retryButton;
    ImageView eggImage;
    private ImageView rewardImage;
    ImageButton eggButton1;
    ImageButton eggButton2;
    ImageButton eggButton3;
    private View animView;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    private Animation delayedFadeInAnimation;
    Handler handler;
    ProgressDialog progressDialog;
    TextView countText;
    private TextView chanceText;
    TextView toolPriceText;

    /**
     * Free draw chances left, written by ChanceCallback and SummaryCallback; startDraw spends
     * these before any tool.
     */
    int drawCount;
    int toolCount;

    /**
     * Animation frames in display order; index 0 is the closed egg image that resetEggs shows
     * again.
     */
    ArrayList<Integer> eggIcons = new ArrayList<Integer>();

    /**
     * Empty until SummaryCallback replaces it; showRules serializes it for the rules dialog.
     */
    LuckyDrawSummary summary = new LuckyDrawSummary();

    int frameIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawId = getString(R.string.drawId);
        // The listener fields passed below are initialized when the fragment is constructed,
        // before onCreate, so they are non-null here even though they are declared further down.
        purchaser = new ClaimTask();
        chanceLoader = new WalletProductPresenter(chanceCallback);
        drawer = new LuckyDrawPresenter(drawResultCallback);
        countLoader = new ProductIndexPresenter(countCallback);
        toolLoader = new SummaryPresenter(drawCallback);
        shareHelper = new com.umeng.b.e_2();
        handler = new Handler();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_luckdraw, container, false);
        // Not cancelable, so it stays up until a callback dismisses it; callbacks reach it through
        // this field, which is set only once the view is created.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        shareHelper.a(shareStatusListener);
        purchaseButton = (Button) view.findViewById(R.id.purchase);
        infoButton = (ImageView) view.findViewById(R.id.info_btn);


        // The animator shows these in insertion order, one every 400 ms.
        eggIcons.add(R.drawable.egg);
        eggIcons.add(R.drawable.egg1);
        eggIcons.add(R.drawable.egg2);
        eggIcons.add(R.drawable.egg3);

        eggIcons.add(R.drawable.egg4);
        eggIcons.add(R.drawable.egg5);
        eggIcons.add(R.drawable.egg6);
        eggIcons.add(R.drawable.egg7);

        eggImage = (ImageView) view.findViewById(R.id.eggimg);
        eggImage.setImageResource(R.drawable.egg);
        eggButton1 = (ImageButton) view.findViewById(R.id.eggbtn1);
        eggButton2 = (ImageButton) view.findViewById(R.id.eggbtn2);
        eggButton3 = (ImageButton) view.findViewById(R.id.eggbtn3);
        countText = (TextView) view.findViewById(R.id.number);
        chanceText = (TextView) view.findViewById(R.id.chance);
        rewardImage = (ImageView) view.findViewById(R.id.reward);
        retryButton = (Button) view.findViewById(R.id.retry);
        toolPriceText = (TextView) view.findViewById(R.id.pre_hammer);
        animView = view.findViewById(R.id.anim_view);

        eggButton1.setOnClickListener(eggClickListener);
        eggButton2.setOnClickListener(eggClickListener);
        eggButton3.setOnClickListener(eggClickListener);
        retryButton.setOnClickListener(buttonClickListener);
        purchaseButton.setOnClickListener(buttonClickListener);
        infoButton.setOnClickListener(buttonClickListener);

        eggImage.setVisibility(View.GONE);
        rewardImage.setVisibility(View.INVISIBLE);
        retryButton.setVisibility(View.GONE);
        animView.setVisibility(View.INVISIBLE);


        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_fade_out);
        delayedFadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_fade_in);
        fadeOutAnimation.setStartOffset(3000L);
        delayedFadeInAnimation.setStartOffset(3000L);

        // Runs last because its callbacks write into countText, chanceText and toolPriceText,
        // which must already be looked up.
        refreshData(drawId);

        return view;
    }

    /**
     * Sends three independent requests; the counts are written both by their own callbacks and by
     * SummaryCallback, so whichever result arrives last is displayed.
     */
    private void refreshData(String drawId) {
        chanceLoader.loadProduct(drawId);
        countLoader.loadProduct(drawId);
        toolLoader.loadSummary(drawId);
    }


    private View.OnClickListener buttonClickListener = new ButtonClickListener(this);

    /**
     * Disabling and detaching the listener together block any further egg click while a draw is
     * pending; enableEggButtons undoes both.
     */
    final void disableEggButtons() {
        eggButton1.setEnabled(false);
        eggButton2.setEnabled(false);
        eggButton3.setEnabled(false);
        eggButton1.setOnClickListener(null);
        eggButton2.setOnClickListener(null);
        eggButton3.setOnClickListener(null);
    }

    final void enableEggButtons() {
        eggButton1.setEnabled(true);
        eggButton2.setEnabled(true);
        eggButton3.setEnabled(true);
        eggButton1.setOnClickListener(eggClickListener);
        eggButton2.setOnClickListener(eggClickListener);
        eggButton3.setOnClickListener(eggClickListener);
    }

    private View.OnClickListener eggClickListener = new EggClickListener(this);

    // Uses a free draw chance first ("1"), otherwise a tool ("2").
    void startDraw(View view) {
        // With both counts at zero no request is sent, the egg stays visible, and the buttons
        // remain disabled until enableEggButtons runs, e.g. from WalletCallback after a purchase.
        disableEggButtons();

        if (drawCount > 0) {
            // Shown before the request; DrawCallback dismisses it on success or failure.
            progressDialog.show();

            drawer.loadLuckyDraw("1", drawId);

            view.setVisibility(View.INVISIBLE);
        } else if (toolCount > 0) {
            progressDialog.show();

            drawer.loadLuckyDraw("2", drawId);
            view.setVisibility(View.INVISIBLE);
        }


    }

    private PresenterContracts.LuckyDrawPresenterContract drawer;


    Listeners.WalletProductListener walletCallback = new WalletCallback(this);

    private Listeners.SummaryListener drawCallback = new SummaryCallback(this);

    private Listeners.IntListener countCallback = new CountCallback(this);

    private Listeners.IntListener chanceCallback = new ChanceCallback(this);

    LuckyDraw luckyDraw;

    private Listeners.DrawListener drawResultCallback = new DrawCallback(this);

    /**
     * Called from DrawCallback on success: shows the animation overlay, clears the reward image
     * and queues the first frame; the eggs are re-enabled at once, and the service stays stopped
     * until resetEggs starts it.
     */
    final void playRewardAnimation() {
        animView.setVisibility(View.VISIBLE);
        animView.setAnimation(fadeInAnimation);
        animView.startAnimation(fadeInAnimation);
        eggImage.setVisibility(View.VISIBLE);
        rewardImage.setImageResource(0);
        // Posted rather than run inline; each run reposts itself, so frame 0 shows first and each
        // later frame 400 ms after the one before.
        handler.post(eggAnimator);
        enableEggButtons();
        ServiceController.stopService(getActivity());
    }


    Runnable eggAnimator = new RewardAnimationRunnable(this);

    /**
     * Called after an outcome is shown, from the retry button and on a draw error; frameIndex goes
     * back to 0 and the screen returns to three visible eggs and the closed egg image.
     */
    final void resetEggs() {
        frameIndex = 0;

        animView.setVisibility(View.GONE);
        eggImage.setVisibility(View.GONE);
        rewardImage.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        eggButton1.setVisibility(View.VISIBLE);
        eggButton2.setVisibility(View.VISIBLE);
        eggButton3.setVisibility(View.VISIBLE);
        eggImage.setImageResource(eggIcons.get(0));

        ServiceController.startService(getActivity());

    }


    final void showRewardDialog(String content) {


        // content fills the format argument of congratulation_getreward, e.g. the coin amount
        // passed by the animator.
        String message = String.format(getString(R.string.congratulation_getreward), content);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(message).setPositiveButton(getString(R.string.yes), null);

        AlertDialog alertDialog = builder.create();

        alertDialog.show();

    }

    final void scheduleRewardDialog() {
        // A new Handler on the calling thread's looper each time; RewardDialogRunnable gets it so
        // it can repost itself there every second until the shipping dialog shows.
        Handler handler1 = new Handler();
        handler1.postDelayed(new RewardDialogRunnable(this, handler1), 1000L);
    }

    final void showRules() {

        // Opens the rules only when the summary serializes to a non-empty string; the
        // "draw_summary" key must match the one RuleDialogFragment reads back.
        if (!TextUtils.isEmpty(summary.toJson())) {

            RuleDialogFragment ruleDialog = new RuleDialogFragment();
            Bundle arg = new Bundle();
            arg.putString("draw_summary", summary.toJson());
            ruleDialog.setArguments(arg);
            ruleDialog.show(getFragmentManager(), "");
        }

    }

    final void showFailDialog() {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(getString(R.string.lucky_draw_fail));

        builder.setPositiveButton(getString(R.string.yes), null);

        builder.setCancelable(false);

        AlertDialog alertDialog = builder.create();

        alertDialog.show();

        // Called from the animator when the draw gave RewardType 0, so another egg can be chosen.
        enableEggButtons();


    }

    /**
     * Both load an int for drawId: countLoader reports to countCallback and chanceLoader to
     * chanceCallback.
     */
    PresenterContracts.WalletPresenterContract countLoader;
    PresenterContracts.WalletPresenterContract chanceLoader;

    LuckyDrawCallbacks.DrawResultCallback purchaser;
    private com.umeng.b.e_2 shareHelper;
    void updateChanceText(int count) {

        chanceText.setText(String.format(getString(R.string.today_chance_left), count));

    }

    @Override
    public void onStart() {
        // Paired with onStop, which calls onFailure on the same five objects in the same order.
        super.onStart();
        drawer.onSuccess();
        chanceLoader.onSuccess();
        countLoader.onSuccess();
        purchaser.onSuccess();
        toolLoader.onSuccess();
    }

    @Override
    public void onStop() {
        super.onStop();
        drawer.onFailure();
        chanceLoader.onFailure();
        countLoader.onFailure();
        purchaser.onFailure();
        toolLoader.onFailure();
    }

    /**
     * Handed to shareHelper in onCreateView; it shows and hides the progress dialog and schedules
     * the shipping dialog on status 200.
     */
    private com.umeng.b.e_2.a_2 shareStatusListener = new ShareStatusListener(this);

    private com.umeng.b.e_2.b_2 shareResultListener = new ShareResultListener(this);

    @Override
    public String getPageName() {
        return LuckyDrawFragment.class.getName();
    }


}
