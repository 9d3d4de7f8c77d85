/*
 * Takes the loaded lucky draw summary, stores its remaining tool and draw counts and the summary
 * itself in the fragment, shows them, and shows the first listed tool price; errors are toasted.
 */
package com.norrolor.personal.luckydraw;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.gamemodel.LuckyDrawSummary;
import com.norrolor.melritix.basemodule.model.MyException;
import com.melritix.norrolor.callbacks.Listeners;

class SummaryCallback implements Listeners.SummaryListener {
    final LuckyDrawFragment fragment;

    SummaryCallback(LuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSummaryLoaded(LuckyDrawSummary summary) {
        fragment.toolCount = summary.getRemainingToolCount();
        fragment.countText.setText(String.valueOf(fragment.toolCount));
        fragment.drawCount = summary.getRemainingDrawCount();
        fragment.updateChanceText(fragment.drawCount);
        // Kept so showRules can pass it to the rules dialog.
        fragment.summary = summary;


        // The price text is left unchanged when there is no tool product or its price list is null
        // or empty.
        if (summary.getToolProduct() != null && summary.getToolProduct().PriceList != null && !summary.getToolProduct().PriceList.isEmpty() ) {
            fragment.toolPriceText.setText(String.valueOf(summary.getToolProduct().PriceList.get(0).Price));
        }

    }

    @Override
    public void onError(MyException e) {

        Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();

    }
}
