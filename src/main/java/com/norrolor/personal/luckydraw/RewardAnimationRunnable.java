/*
 * Run repeatedly through the fragment's handler after a successful draw, reading and writing the
 * fragment's frameIndex, eggIcons and luckyDraw fields.
 */
package com.norrolor.personal.luckydraw;

import android.util.Log;
import android.widget.Toast;

import com.norrolor.android.UserSession;
import com.norrolor.personal.R;

// Steps through the egg frames, then shows the result of the draw.
class RewardAnimationRunnable implements Runnable {
    final LuckyDrawFragment fragment;

    RewardAnimationRunnable(LuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        if (fragment.getActivity() != null) {
            // Show frame frameIndex and come back in 400 ms; with eight icons the outcome branch
            // runs on the ninth call, 3200 ms after the first.
            if (fragment.eggIcons.size() > fragment.frameIndex) {
                fragment.eggImage.setImageResource(fragment.eggIcons.get(fragment.frameIndex));

                fragment.handler.postDelayed(fragment.eggAnimator, 400L);
                fragment.frameIndex++;
            } else {

                if (fragment.luckyDraw != null) {
                    // RewardType 0 shows the fail dialog; otherwise IsSpecial picks between the
                    // coin dialog and the product-name toast plus the e_2.a call.
                    if (fragment.luckyDraw.RewardType == 0) {
                        fragment.showFailDialog();
                    } else if (!fragment.luckyDraw.IsSpecial) {
                        fragment.showRewardDialog(String.valueOf(fragment.luckyDraw.GoldCoin));
                    } else if (fragment.luckyDraw.IsSpecial) {
                        String content = String.format(fragment.getString(R.string.lucky_message3), fragment.luckyDraw.getProduct().Name);
                        Toast.makeText(fragment.getActivity(), content, Toast.LENGTH_LONG).show();


                        // content is passed twice along with the user's ShortLink;
                        // ShareStatusListener schedules the shipping dialog when its status is
                        // 200.
                        com.umeng.b.e_2.a(fragment.getActivity(), content,
                                content, UserSession.getUser(fragment.getActivity()).ShortLink, "", true);
                    }
                    Log.d("drawdebug", "luckyDraw - isSpecial = " + String.valueOf(fragment.luckyDraw.IsSpecial));

                }

                // Restores the eggs and drops any pending post, ending the loop; a null luckyDraw
                // skips the outcome but still resets.
                fragment.resetEggs();
                fragment.handler.removeCallbacks(fragment.eggAnimator);
            }
        } else {

            // With the fragment detached, the loop stops without touching the result.
            fragment.eggImage.clearAnimation();
            fragment.handler.removeCallbacks(fragment.eggAnimator);
        }
    }
}
