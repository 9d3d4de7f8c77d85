/*
 * Shows the signed-in user's profile page: avatar, name, an HTML résumé and a QR code of the
 * user's short link. onCreateView binds every view first and then fills each one from
 * UserSession.getUser. It wires the share button to ShareClickListener and calls generateQrCode
 * last, since that method writes into qrCodeView and needs it bound. getPageName returns a fixed
 * label for the page.
 */
package com.norrolor.personal;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.android.UserSession;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.widget.WebViewJS;
import com.norrolor.qrcode.QRCodeEncoder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

public class AboutMeFragment extends PageTrackFragment {

    private ImageView avatarView;
    private ImageView qrCodeView;
    private TextView nameLabel;
    private WebViewJS resumeView;
    private ImageButton shareButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout_ attributes on the inflated root are not applied against
        // any container.
        View view = inflater.inflate(AppResources.LayoutRes.fragment_about_me, null);
        avatarView = (ImageView) view.findViewById(AppResources.IdRes.img);
        qrCodeView = (ImageView) view.findViewById(AppResources.IdRes.img1);
        nameLabel = (TextView) view.findViewById(AppResources.IdRes.label_one);
        resumeView = (WebViewJS) view.findViewById(AppResources.IdRes.webview);
        shareButton = (ImageButton) view.findViewById(AppResources.IdRes.img_btn);

        ImageLoader.loadCachedImage(avatarView, UserSession.getUser(getActivity()).ProfilePhotoUrl, true);
        nameLabel.setText(UserSession.getUser(getActivity()).Name);
        // The résumé is wrapped in a body whose inline style sets a transparent background and
        // white text at size 17, with no base URL and no history URL.
        resumeView.loadDataWithBaseURL(null,"<html><body style=\" background: transparent; font-size: 17; font-family: HelveticaNeue; color: #FFFFFF\">"+ UserSession.getUser(getActivity()).Resume+"</body></html>","text/html", "utf-8", null);
        // An all-zero ARGB value is alpha 0, so the WebView paints nothing behind the transparent
        // HTML body.
        resumeView.setBackgroundColor(0x00000000);
        shareButton.setOnClickListener(new ShareClickListener(this));
        generateQrCode();
        return view;
    }

    @Override
    public String getPageName() {
        return "AboutMeFragment";
    }

    private void generateQrCode() {
        // The encoder takes the short link as content, a null second argument, the text type, the
        // QR format and a side of 180 passed through AppUtils.toPixels.
        QRCodeEncoder encoder = new QRCodeEncoder(UserSession.getUser(getActivity()).ShortLink, null, "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), AppUtils.toPixels(getActivity(), 180.0F));
        try {
            Bitmap bitmap = encoder.encodeAsBitmap();
            qrCodeView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
