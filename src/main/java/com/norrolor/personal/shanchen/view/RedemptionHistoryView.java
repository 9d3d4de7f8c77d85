/*
 * Shows one redemption order as a history row with the product thumbnail, name, order status,
 * total cost with a currency icon, and creation date. bind takes the first product of the order,
 * falling back to an empty Product when the order lists none. It multiplies that product's
 * quantity by the unit price of its first price entry to get the displayed total. The layout is
 * inflated once in the constructor, and the view is rebound for each row.
 */
package com.norrolor.personal.shanchen.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.productmodel.PriceList;
import com.norrolor.melritix.basemodule.productmodel.Product;
import com.norrolor.melritix.basemodule.productmodel.Redemption;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.helper.DateUtils2;

public class RedemptionHistoryView extends LinearLayout {

    private ImageView image;
    private TextView title;
    private TextView status;
    private TextView coin;
    private TextView time;
    /**
     * Holds the total from the most recent bind; it is recomputed on every call.
     */
    private int total = 0;

    public RedemptionHistoryView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), AppResources.LayoutRes.view_shan_chen_history, this);
        image = (ImageView) findViewById(AppResources.IdRes.image);
        title = (TextView) findViewById(AppResources.IdRes.title);
        status = (TextView) findViewById(AppResources.IdRes.status);
        coin = (TextView) findViewById(AppResources.IdRes.coin);
        time = (TextView) findViewById(AppResources.IdRes.time);
    }

    public void bind(Redemption redemption){
        // The empty Product default lets the checks below run against its unset fields when the
        // order has no products.
        Product product = new Product();
        if(redemption.getOrderProductList() != null && !redemption.getOrderProductList().isEmpty()){
            product = redemption.getOrderProductList().get(0);
        }
        // The thumbnail is loaded only when the product model has at least one attachment;
        // otherwise a placeholder image replaces any image left from a recycled row.
        if (product.ProductModel != null && product.ProductModel.AttachmentList != null && !product.ProductModel.AttachmentList.isEmpty()) {
            ImageLoader.loadCachedImage(image, product.ProductModel.AttachmentList.get(0).AttachmentModel.ThumbnailUrl, true);
        }else{
            image.setImageResource(AppResources.DrawableRes.photoph);
        }

        // With no price entry the unit price counts as 0, so the total becomes 0.
        int totalAmount = product.PriceList != null && !product.PriceList.isEmpty() ? product.PriceList.get(0).UnitPrice : 0;
        // For example, a quantity of 3 at a unit price of 50 gives a total of 150.
        total = product.getQuantity() * totalAmount;

        title.setText(product.ProductModel != null ? product.ProductModel.Name : "");
        status.setText(redemption.getOrderStatusName());
        // The total is shown only when the order's first product has a price entry. In every other
        // case the text is "0", and the icon from an earlier bind is left in place.
        if(redemption.getOrderProductList() != null && !redemption.getOrderProductList().isEmpty() && redemption.getOrderProductList().get(0).PriceList != null && !redemption.getOrderProductList().get(0).PriceList.isEmpty()){
            coin.setText(String.valueOf(total));
            // The icon follows the first type that matches, checked in the order gold coin,
            // diamond, guild point, real money. If none matches, the icon is left unchanged.
            if(redemption.getOrderProductList().get(0).PriceList.get(0).isContain(PriceList.PriceItemType.GOLD_COIN)){
                coin.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(AppResources.DrawableRes.coin_sml_icon), null, null, null);
            }else if(redemption.getOrderProductList().get(0).PriceList.get(0).isContain(PriceList.PriceItemType.DIAMOND)){
                coin.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(AppResources.DrawableRes.diamond_sml_icon), null, null, null);
            }else if(redemption.getOrderProductList().get(0).PriceList.get(0).isContain(PriceList.PriceItemType.GUILD_POINT)){
                coin.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(AppResources.DrawableRes.lemon_sml_icon), null, null, null);
            }else if(redemption.getOrderProductList().get(0).PriceList.get(0).isContain(PriceList.PriceItemType.REAL_MONEY)){
                coin.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(AppResources.DrawableRes.doller_small), null, null, null);
            }
        }else{
            coin.setText("0");
        }

        // The order's creation date is formatted by DateUtils2 for display.
        time.setText(DateUtils2.formatDate(redemption.getCreatedDate()));
    }
}
