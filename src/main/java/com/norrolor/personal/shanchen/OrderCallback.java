/*
 * Handles the outcome of placing a redemption order from PurchaseItemFragment, driving its
 * progress dialog and choosing the next step. On success it marks product data as needing a
 * refresh. It then either hands the order to the payment client for real-money products, or shows
 * a success toast and closes the screen. Errors become a toast, with a generic server-error text
 * when the exception carries no message.
 */
package com.norrolor.personal.shanchen;

import android.text.TextUtils;
import android.widget.Toast;

import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.productmodel.PriceList;
import com.norrolor.melritix.basemodule.productmodel.RedemptionOrder;
import com.norrolor.personal.AppResources;
import com.melritix.norrolor.product.view.RedemptionViewContract;

class OrderCallback implements RedemptionViewContract.OrderView {
    final PurchaseItemFragment fragment;

    OrderCallback(PurchaseItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showLoading() {
        fragment.progressDialog.show();
    }

    @Override
    public void hideLoading() {
        fragment.progressDialog.dismiss();
    }

    @Override
    public void showOrder(RedemptionOrder redemptionOrder) {
        // The flag is a string. ShanChenProductFragment.onResume reads it to reload its first
        // page, and ShanChenTabFragment.onResume reads it to fetch the group list again.
        AppContext.getInstance().getPrefs().put("data_need_to_be_refresh", "true");
        // Products priced in real money go on to the payment step
        if (fragment.product.PriceList.get(0).isContain(PriceList.PriceItemType.REAL_MONEY)) {
            // Keeps a progress dialog up while the payment step runs. Only the first price-list
            // entry decides whether payment is needed.
            fragment.progressDialog.show();
            // Falls back to two spaces when titleView is null; the second pay argument is the
            // product description, or this same value when there is none.
            String primaryKey = fragment.titleView != null ? fragment.product.Name : "  ";
            String paymentDescription = primaryKey;
            if (fragment.product.Description != null) {
                paymentDescription = fragment.product.Description;
            }
            // The amount is whatever text totalView currently holds, which QuantityChangeListener
            // updates. The order id ties the payment to the order just created.
            fragment.paymentClient.pay(primaryKey, paymentDescription, fragment.totalView.getText().toString(), redemptionOrder.getOrderModel().getOrderId());
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getString(AppResources.StringIds.congratulation_purchase_success), Toast.LENGTH_SHORT).show();
            // Closing the activity ends the purchase screen. The refresh flag set above is what
            // triggers the reload when the other screens resume.
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onError(MyException e) {
        // TextUtils.isEmpty treats both a null message and an empty one as missing.
        if (!TextUtils.isEmpty(e.getMessage())) {
            Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getString(AppResources.StringIds.server_error), Toast.LENGTH_SHORT).show();
        }
    }
}
