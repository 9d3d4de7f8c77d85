/*
 * Handles clicks on two views of PurchaseItemFragment and tells them apart by identity. The
 * receiver row shows or hides the address fields. The buy button picks one of four order calls on
 * the fragment's presenter from the price type, the product kind and the user's guild status.
 * Quantities come from the number picker and receiver data from the three edit fields.
 */
package com.norrolor.personal.shanchen;

import android.view.View;

import com.norrolor.melritix.basemodule.guildmodel.GuildUserStatus;
import com.norrolor.melritix.basemodule.productmodel.PriceList;
import com.norrolor.melritix.basemodule.productmodel.Product;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.group.dialog.GuildUserStatusStore;
import com.norrolor.personal.util.ToastUtil;

class PurchaseActionListener implements View.OnClickListener {
    final PurchaseItemFragment fragment;

    PurchaseActionListener(PurchaseItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view == fragment.receiverLayout) {
            // isShown is also false when an ancestor is hidden, so in that case a tap makes the
            // details visible rather than hiding them.
            if (fragment.detailLayout.isShown()) {
                fragment.detailLayout.setVisibility(View.GONE);
            } else {
                fragment.detailLayout.setVisibility(View.VISIBLE);
            }
        } else if (view == fragment.buyButton) {
            GuildUserStatus userStatus;
            // Guild-point items need a stored user status with at least one guild; with no stored
            // status the tap does nothing, and the first guild's GroupId is sent with the order.
            if (PriceList.PriceItemType.convert(fragment.product.PriceList.get(0).PriceType) == PriceList.PriceItemType.GUILD_POINT) {
                if (GuildUserStatusStore.getUserStatus(fragment.getActivity()) != null) {
                    userStatus = GuildUserStatusStore.getUserStatus(fragment.getActivity());
                    if (userStatus.isHasGroupList()) {  // 是否绑定公会
                        // ACTUAL items also send name, address and phone; other items send only
                        // the product id, count, version key and guild.
                        if (fragment.product.isContain(Product.ProductItemType.ACTUAL)) {
                            fragment.orderController.submitFullOrder(fragment.product.ProductId, fragment.numberPicker.getCount(), fragment.product.VersionKey,
                                    fragment.nameEdit.getText().toString(), fragment.addressEdit.getText().toString(),
                                    fragment.phoneEdit.getText().toString(), userStatus.getGroupList().get(0).GroupId);
                        } else {
                            fragment.orderController.submitOrder(fragment.product.ProductId, fragment.numberPicker.getCount(), fragment.product.VersionKey, userStatus.getGroupList().get(0).GroupId);
                        }
                    } else {
                        ToastUtil.showToast(fragment.getActivity(), fragment.getString(AppResources.StringIds.only_joined_group_can_purchase));
                    }
                }
            } else if (fragment.product.isContain(Product.ProductItemType.ACTUAL)) {
                fragment.orderController.submitAddressOrder(fragment.product.ProductId, fragment.numberPicker.getCount(), fragment.product.VersionKey,
                        fragment.nameEdit.getText().toString(), fragment.addressEdit.getText().toString(), fragment.phoneEdit.getText().toString());
            } else {
                fragment.orderController.submitSimpleOrder(fragment.product.ProductId, fragment.numberPicker.getCount(), fragment.product.VersionKey);
            }
        }

    }
}
