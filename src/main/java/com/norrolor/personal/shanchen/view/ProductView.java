/*
 * Renders one shop product as a row: title, description, price with a currency icon, thumbnail and
 * a purchase button. The layout is inflated once in the constructor. bind fills the row from the
 * product's first price entry and first attachment, and bindPurchase styles and enables the button
 * according to IsAllowPurchase and the price type. Taps are handled by PurchaseClickListener and
 * ProductImageClickListener, which read this view's package-visible listener and image fields when
 * clicked.
 */
package com.norrolor.personal.shanchen.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.productmodel.PriceList;
import com.norrolor.melritix.basemodule.productmodel.Product;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.group.dialog.GuildUserStatusStore;
import com.norrolor.personal.shanchen.listener.ProductClickListener;

public class ProductView extends LinearLayout {

    private TextView titleText;
    private TextView descText;
    private TextView goldText;
    private TextView diamondText;
    private Button purchaseButton;
    /**
     * Package-visible so the click listener classes in this package can reach the image and the
     * listener.
     */
    ImageView image;
    ProductClickListener listener;

    public ProductView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Takes a ProductClickListener rather than a View.OnClickListener, so it overloads the View
     * method instead of overriding it. The click listener classes read the stored field at tap
     * time.
     */
    public void setOnClickListener(ProductClickListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        inflate(getContext(), AppResources.LayoutRes.item_shanchen, this);
        titleText = (TextView) findViewById(AppResources.IdRes.title);
        descText = (TextView) findViewById(AppResources.IdRes.desc);
        goldText = (TextView) findViewById(AppResources.IdRes.gold);
        diamondText = (TextView) findViewById(AppResources.IdRes.diamond);
        image = (ImageView) findViewById(AppResources.IdRes.image);
        purchaseButton = (Button) findViewById(AppResources.IdRes.purchase);
    }

    public void bind(final Product product) {

        // Blank names are written as empty text so a recycled row does not keep the previous
        // product's title; the description below is handled the same way.
        if (!TextUtils.isEmpty(product.Name)) {
            titleText.setText(product.Name);
        } else {
            titleText.setText("");
        }

        if (!TextUtils.isEmpty(product.Description)) {
            descText.setText(product.Description);
        } else {
            descText.setText("");
        }

        // Only the first price entry is shown and used to choose the icon and the button style, so
        // bind expects at least one price entry.
        goldText.setText(String.valueOf(product.PriceList.get(0).Price));

        // The price type picks the icon beside the price. A type matching none of these four
        // branches leaves the icon and the purchase button as the previous bind left them.
        if (PriceList.PriceItemType.convert(product.PriceList.get(0).PriceType) == PriceList.PriceItemType.REAL_MONEY) {
            goldText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(AppResources.DrawableRes.doller_small), null, null, null);
            bindPurchase(product);
        } else if (PriceList.PriceItemType.convert(product.PriceList.get(0).PriceType) == PriceList.PriceItemType.GOLD_COIN) {
            goldText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(AppResources.DrawableRes.coin_sml_icon), null, null, null);
            bindPurchase(product);
        } else if (PriceList.PriceItemType.convert(product.PriceList.get(0).PriceType) == PriceList.PriceItemType.DIAMOND) {
            bindPurchase(product);
            goldText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(AppResources.DrawableRes.diamond_sml_icon), null, null, null);
        } else if (PriceList.PriceItemType.convert(product.PriceList.get(0).PriceType) == PriceList.PriceItemType.GUILD_POINT) {
            goldText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(AppResources.DrawableRes.lemon_sml_icon), null, null, null);
            if (GuildUserStatusStore.isActiveMember(getContext())) {
                bindPurchase(product);
            } else {
                bindPurchase(product);
            }

        }

        // The thumbnail comes from the first attachment, so every bound product needs at least one
        // attachment.
        ImageLoader.loadPhoto(getContext(),product.AttachmentList.get(0).AttachmentModel.ThumbnailUrl,image);

        // A fresh listener is made on each bind so that a recycled row's image tap reports the
        // product it now shows.
        image.setOnClickListener(new ProductImageClickListener(this, product));
    }

    /**
     * Allowed products get a click listener and a style by price type: a real-money price shows
     * the buy label on a pink button, and every other type shows the change_coin label on a plain
     * button. Disallowed products get a disabled button with no listener and muted text, and their
     * label and background stay as the previous bind left them.
     */
    private void bindPurchase(final Product product) {
        if (product.IsAllowPurchase) {
            purchaseButton.setOnClickListener(new PurchaseClickListener(this, product));
            if (PriceList.PriceItemType.convert(product.PriceList.get(0).PriceType) == PriceList.PriceItemType.REAL_MONEY) {
                purchaseButton.setTextColor(getResources().getColor(android.R.color.white));
                purchaseButton.setBackgroundResource(AppResources.DrawableRes.shape_pink_btn);
                purchaseButton.setText(getContext().getString(AppResources.StringIds.buy));
            } else {
                purchaseButton.setTextColor(getResources().getColor(AppResources.ColorRes.font_orange));
                purchaseButton.setBackgroundResource(AppResources.DrawableRes.shape_btn);
                purchaseButton.setText(getContext().getString(AppResources.StringIds.change_coin));
            }

            purchaseButton.setEnabled(true);
        } else {
            purchaseButton.setEnabled(false);
            purchaseButton.setOnClickListener(null);
            purchaseButton.setTextColor(getResources().getColor(AppResources.ColorRes.font_extra));
        }
    }
}
