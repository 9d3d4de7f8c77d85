/*
 * Shows the lucky draw rules as HTML in a frameless dialog: the rules come from the
 * LuckyDrawSummary JSON that LuckyDrawFragment.showRules passes under "draw_summary", and a close
 * button dismisses it.
 */
package com.norrolor.personal.luckydraw;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.norrolor.melritix.basemodule.gamemodel.LuckyDrawSummary;
import com.norrolor.personal.R;
import com.norrolor.personal.TrackedDialogFragment;
import com.norrolor.personal.widget.WebViewJS;

public class RuleDialogFragment extends TrackedDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dlg = super.onCreateDialog(savedInstanceState);
        // Both window calls act on the new dialog before it is shown, as requestFeature requires,
        // giving a titleless, transparent window.
        dlg.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        // Not cancelable, so back presses and outside touches leave it open; only
        // CloseClickListener dismisses it.
        setCancelable(false);
        return dlg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lucky_draw_rule_dialog, container, false);
        WebViewJS webViewJs = (WebViewJS) view.findViewById(R.id.webViewJs);

        ImageView closeButton = (ImageView)view.findViewById(R.id.closeBtn);

        closeButton.setOnClickListener(new CloseClickListener(this));

        // getArguments() must hold "draw_summary"; the deserialized summary supplies the rules
        // HTML.
        LuckyDrawSummary summary = LuckyDrawSummary.deserialize(getArguments().getString("draw_summary"));
        webViewJs.setTransparentBackgroundHtml(summary.getRules());
        return view;
    }


    @Override
    public String getTrackName() {
        return RuleDialogFragment.class.getSimpleName();
    }

}
