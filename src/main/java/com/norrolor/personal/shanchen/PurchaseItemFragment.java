/*
 * Runs the order form for one product, with a quantity picker, receiver fields and a buy button;
 * the product is parsed from the "product" argument. Helper listeners are built in the
 * constructor, and the presenter, progress dialog and paymentClient in onCreate, so all exist
 * before onCreateView wires the views and onViewCreated fills them. PurchaseActionListener sends
 * orders through orderController, and PaymentResultCallback reads progressDialog and the host
 * activity. That is why many fields are package-private.
 */
package com.norrolor.personal.shanchen;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.productmodel.PriceList;
import com.norrolor.melritix.basemodule.productmodel.Product;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.widget.NumberPickerView;
import com.melritix.norrolor.product.presenter.RedemptionContract;
import com.melritix.norrolor.product.presenter.RedemptionPresenterImpl;
import com.melritix.norrolor.product.view.RedemptionViewContract;

public class PurchaseItemFragment extends PageTrackFragment {
    /**
     * Read by PurchaseActionListener for the id, version key, price type and kind; its first price
     * entry is used without checks, so it must exist.
     */
    Product product;
    TextView titleView;
    private TextView priceView;
    TextView totalView;
    NumberPickerView numberPicker;
    /**
     * Raw Price of the first price entry, set in onViewCreated; unlike the detail page, UnitPrice
     * is not consulted here.
     */
    int price;
    EditText nameEdit;
    EditText phoneEdit;
    EditText addressEdit;
    LinearLayout detailLayout;
    RelativeLayout receiverLayout;
    Button buyButton;
    /**
     * Built in onCreate around orderCallback. PurchaseActionListener submits every order through
     * it, and onStart and onStop call its onSuccess and onFailure.
     */
    RedemptionContract.RedemptionPresenter orderController;
    /**
     * Made non-cancelable with the loading message once the view is created; PaymentResultCallback
     * dismisses it when a result arrives.
     */
    ProgressDialog progressDialog;
    com.d.a.b_2 paymentClient;
    private com.d.a.b_2.a_2 paymentCallback;
    private View.OnClickListener receiverClickListener;
    private RedemptionViewContract.OrderView orderCallback;
    private NumberPickerView.OnNumberChangeListener numberChangeListener;

    /**
     * Each helper only stores this fragment and reads its fields when invoked, so building them
     * before any view exists is enough.
     */
    public PurchaseItemFragment() {
        paymentCallback = new PaymentResultCallback(this);
        receiverClickListener = new PurchaseActionListener(this);
        orderCallback = new OrderCallback(this);
        numberChangeListener = new QuantityChangeListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        product = Product.deserialize(getArguments().getString("product"));
        orderController = new RedemptionPresenterImpl(orderCallback);
        progressDialog = new ProgressDialog(getActivity());
        paymentClient = new com.d.a.b_2(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.fragment_purchase_item, container, false);
        titleView = (TextView) view.findViewById(AppResources.IdRes.title);
        priceView = (TextView) view.findViewById(AppResources.IdRes.price);
        totalView = (TextView) view.findViewById(AppResources.IdRes.total);
        nameEdit = (EditText) view.findViewById(AppResources.IdRes.name);
        phoneEdit = (EditText) view.findViewById(AppResources.IdRes.phone_number);
        addressEdit = (EditText) view.findViewById(AppResources.IdRes.address);
        numberPicker = (NumberPickerView) view.findViewById(AppResources.IdRes.number_picker);
        receiverLayout = (RelativeLayout) view.findViewById(AppResources.IdRes.receiver);
        detailLayout = (LinearLayout) view.findViewById(AppResources.IdRes.layout);
        buyButton = (Button) view.findViewById(AppResources.IdRes.purchase);
        numberPicker.setOnNumberChangeListener(numberChangeListener);
        receiverLayout.setOnClickListener(receiverClickListener);
        // One listener serves both the receiver row and the buy button and tells them apart by
        // view identity.
        buyButton.setOnClickListener(receiverClickListener);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(product.Name);
        // The label shows the raw Price, and the total starts as a copy of it because the quantity
        // is reset to 1 below.
        priceView.setText(String.valueOf(product.PriceList.get(0).Price));
        price = product.PriceList.get(0).Price;
        if (product.PriceList.get(0).isContain(PriceList.PriceItemType.GOLD_COIN)) {
            priceView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(AppResources.Drawable2.coin_sml_icon), null, null, null);
            totalView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(AppResources.Drawable2.coin_sml_icon), null, null, null);
            buyButton.setText(getString(AppResources.StringIds.use_coin));
        } else if (product.PriceList.get(0).isContain(PriceList.PriceItemType.DIAMOND)) {
            // Diamond items keep the quantity fixed by disabling the picker.
            numberPicker.setEnable(false);
            priceView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(AppResources.Drawable2.diamond_sml_icon), null, null, null);
            totalView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(AppResources.Drawable2.diamond_sml_icon), null, null, null);
            buyButton.setText(getString(AppResources.StringIds.use_diamond));
        } else if (product.PriceList.get(0).isContain(PriceList.PriceItemType.GUILD_POINT)) {
            priceView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(AppResources.Drawable2.lemon_sml_icon), null, null, null);
            totalView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(AppResources.Drawable2.lemon_sml_icon), null, null, null);
            buyButton.setText(getString(AppResources.StringIds.use_guild_point));
        } else if (product.PriceList.get(0).isContain(PriceList.PriceItemType.REAL_MONEY)) {
            priceView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(AppResources.Drawable2.doller_small), null, null, null);
            totalView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(AppResources.Drawable2.doller_small), null, null, null);
            buyButton.setText(getString(AppResources.StringIds.buy));
            buyButton.setTextColor(getResources().getColor(android.R.color.white));
            buyButton.setBackgroundResource(AppResources.Drawable2.shape_pink_btn);
        } else {
            priceView.setText("");
            numberPicker.setEnable(false);
            buyButton.setEnabled(false);
        }
        totalView.setText(priceView.getText());
        numberPicker.setCount(1);
        progressDialog.setMessage(getString(AppResources.StringIds.loading));
        progressDialog.setCancelable(false);

        // ACTUAL items keep the receiver fields, and paying in guild points raises the picker
        // minimum to 10; other items hide both receiver views because no address is sent for them.
        if (product.isContain(Product.ProductItemType.ACTUAL)) {
            if (product.PriceList.get(0).isContain(PriceList.PriceItemType.GUILD_POINT))
                numberPicker.setMinNumber(10);
        } else {
            receiverLayout.setVisibility(View.GONE);
            detailLayout.setVisibility(View.GONE);
        }
        // paymentCallback is passed to paymentClient each time the view is created.
        paymentClient.a(paymentCallback);
    }

    @Override
    public void onStart() {
        super.onStart();
        orderController.onSuccess();
    }

    @Override
    public void onStop() {
        super.onStop();
        orderController.onFailure();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first value is the server_url string resource with a fixed path appended, and it is
        // set again on every resume.
        com.d.a.a_2.d(getString(AppResources.StringIds.server_url) + "/alipay/notify_url");
        com.d.a.a_2.a("");
        com.d.a.a_2.b("");
        com.d.a.a_2.c("");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard when leaving the screen, using nameEdit as the view it is tied to.
        AppUtils.hideKeyboard(this.getActivity(), nameEdit);
    }

    @Override
    public String getPageName() {
        return PurchaseItemFragment.class.getSimpleName();
    }
}
