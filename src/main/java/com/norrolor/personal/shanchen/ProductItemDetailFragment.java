/*
 * Shows one product's detail page from a serialized "product" argument and decides whether its
 * purchase button can be used. onCreate parses the product, and onCreateView sets the button's
 * label and state from "disable_item" and the product. onViewCreated then fills the image, text
 * and price, with "other_item" choosing whether the price and guild membership are applied. Clicks
 * on a live button go to PurchaseClickListener, which opens the purchase screen with these same
 * arguments.
 */
package com.norrolor.personal.shanchen;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.guildmodel.GuildUserStatus;
import com.norrolor.melritix.basemodule.productmodel.PriceList;
import com.norrolor.melritix.basemodule.productmodel.Product;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.group.dialog.GuildUserStatusStore;

/**
 ** 商品详情
 */

public class ProductItemDetailFragment extends PageTrackFragment {
    /**
     * Parsed in onCreate and read by every view method; onCreateView uses its first price entry
     * without checks, so the argument must hold a product with at least one price.
     */
    private Product product;
    private ImageView imageView;
    private TextView titleView;
    private TextView goldView;
    private TextView diamondView;
    private TextView descView;
    private Button purchaseButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        product = Product.deserialize(getArguments().getString("product"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.fragment_product_detail, container, false);
        imageView = (ImageView) view.findViewById(AppResources.IdRes.image);
        titleView = (TextView) view.findViewById(AppResources.IdRes.title);
        goldView = (TextView) view.findViewById(AppResources.IdRes.gold);
        diamondView = (TextView) view.findViewById(AppResources.IdRes.diamond);
        descView = (TextView) view.findViewById(AppResources.IdRes.desc);
        purchaseButton = (Button) view.findViewById(AppResources.IdRes.purchase);
        // Set first so that the default case is clickable; each branch below that disables the
        // button also clears this listener.
        purchaseButton.setOnClickListener(new PurchaseClickListener(this));
        // A value of 1 marks an item that cannot be bought again. The label reads
        // already_purchased when the first price has no real-money type and already_pay when it
        // does, and the button is greyed and inert.
        if (getArguments().getInt("disable_item", 0) == 1) {
            if (!product.PriceList.get(0).isContain(PriceList.PriceItemType.REAL_MONEY)) {
                purchaseButton.setText(getString(AppResources.StringIds.already_purchased));
            } else {
                purchaseButton.setText(getString(AppResources.StringIds.already_pay));
            }
            purchaseButton.setOnClickListener(null);
            purchaseButton.setEnabled(false);
            purchaseButton.setTextColor(this.getResources().getColor(AppResources.Color2.font_extra));
        } else {
            // Items with IsAllowPurchase false get the same greyed, inert button but keep the
            // layout's default label.
            if (!product.IsAllowPurchase) {
                purchaseButton.setOnClickListener(null);
                purchaseButton.setEnabled(false);
                purchaseButton.setTextColor(this.getResources().getColor(AppResources.Color2.font_extra));
            } else {
                // Only real-money items are restyled here, with a pink background, the buy label
                // and white text.
                if (product.PriceList.get(0).isContain(PriceList.PriceItemType.REAL_MONEY)) {
                    purchaseButton.setBackgroundResource(AppResources.Drawable2.shape_pink_btn);
                    purchaseButton.setText(getString(AppResources.StringIds.buy));
                    purchaseButton.setTextColor(this.getResources().getColor(android.R.color.white));
                }
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindProduct();
    }

    /**
     * The image comes from the product's first attachment, then from its ProductModel's first
     * attachment, and otherwise from the photoph placeholder.
     */
    private void bindProduct(){
        if (product != null) {
            if (product.AttachmentList != null && !product.AttachmentList.isEmpty()) {
                ImageLoader.loadImageWithResource(imageView,
                        product.AttachmentList.get(0).AttachmentModel.Url, AppResources.Drawable2.photoph);
            } else if (product.ProductModel.AttachmentList != null && !product.ProductModel.AttachmentList.isEmpty()) {
                ImageLoader.loadImageWithResource(imageView,
                        product.ProductModel.AttachmentList.get(0).AttachmentModel.Url, AppResources.Drawable2.photoph);
            } else {
                imageView.setImageResource(AppResources.Drawable2.photoph);
            }
            if (!TextUtils.isEmpty(product.Name)) {
                titleView.setText(product.Name);
            }
            if (!TextUtils.isEmpty(product.Description)) {
                descView.setText(product.Description);
            }
            // When other_item is 0 or the key is absent, the price is shown and guild membership
            // is applied to the button. A value of 100 shows the price only, and any other value
            // shows neither.
            if (getArguments().getInt("other_item", 0) == 0) {
                bindPrice();
                updatePurchaseState();
            } else if (getArguments().getInt("other_item", 0) == 100) {
                bindPrice();
            }
        }
    }

    /**
     * Only the first price entry is used; a null or empty list leaves the price view untouched.
     */
    private void bindPrice(){
        if (product.PriceList != null && !product.PriceList.isEmpty()) {
            // The shown amount is UnitPrice if positive, otherwise Price if positive, otherwise 0.
            // For example, Price 50 with UnitPrice 0 shows 50, Price 50 with UnitPrice 40 shows
            // 40, and Price -1 with UnitPrice 0 shows 0.
            int originalPrice = product.PriceList.get(0).Price > 0 ? product.PriceList.get(0).Price : 0;
            int finalPrice = product.PriceList.get(0).UnitPrice > 0 ? product.PriceList.get(0).UnitPrice : originalPrice;
            goldView.setText(String.valueOf(finalPrice));
            // The icon follows the first matching type in the order gold coin, diamond, guild
            // point, real money; if none matches, the number appears without an icon.
            if (product.PriceList.get(0).isContain(PriceList.PriceItemType.GOLD_COIN)) {
                Drawable drawable = this.getResources().getDrawable(AppResources.Drawable2.coin_sml_icon);
                goldView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else if (product.PriceList.get(0).isContain(PriceList.PriceItemType.DIAMOND)) {
                Drawable drawable = this.getResources().getDrawable(AppResources.Drawable2.diamond_sml_icon);
                goldView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else if (product.PriceList.get(0).isContain(PriceList.PriceItemType.GUILD_POINT)) {
                Drawable drawable = this.getResources().getDrawable(AppResources.Drawable2.lemon_sml_icon);
                goldView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else if (product.PriceList.get(0).isContain(PriceList.PriceItemType.REAL_MONEY)) {
                Drawable drawable = this.getResources().getDrawable(AppResources.Drawable2.doller);
                goldView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }
    }

    /**
     * Nothing changes when no user status is stored. Otherwise a user who is not an active member
     * gets a disabled, greyed button, and an active member gets it enabled only if IsAllowPurchase
     * is true.
     */
    private void updatePurchaseState() {
        GuildUserStatus userStatus;
        if (GuildUserStatusStore.getUserStatus(this.getActivity()) != null) {
            userStatus = GuildUserStatusStore.getUserStatus(this.getActivity());
            if (!GuildUserStatusStore.isActiveMember(this.getActivity())) {
                purchaseButton.setEnabled(false);
                purchaseButton.setTextColor(this.getResources().getColor(AppResources.Color2.font_extra));
            } else if (product.IsAllowPurchase) {
                purchaseButton.setEnabled(true);
            } else {
                purchaseButton.setEnabled(false);
                purchaseButton.setTextColor(this.getResources().getColor(AppResources.Color2.font_extra));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getPageName() {
        return ProductItemDetailFragment.class.getSimpleName();
    }
}
