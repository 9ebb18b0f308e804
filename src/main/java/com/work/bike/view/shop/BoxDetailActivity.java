/*
 * Shows one blind box by id and runs its purchase flow. start puts the id in the intent, initUi
 * reads it back, and initData fetches the box detail, which fills the poster, name, sales line,
 * price and a WebView with HTML built from the box content, and keeps the result in boxBean.
 * Tapping buy opens BuyBoxDialog, whose confirm opens BoxPayDialog, whose confirm calls draw. draw
 * sends the same id to the server, then broadcasts an integral refresh and shows the result in
 * OpenBoxDialog.
 */
package com.work.bike.view.shop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.MarkDownUtils;
import com.work.bike.R;
import com.work.bike.api.ShopApi;
import com.work.bike.common.KSEventBusBean;
import com.work.bike.data.BlindBoxBean;
import com.work.bike.data.DrawBoxBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BoxDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_top)
    ConstraintLayout viewTop;
    @BindView(R.id.iv_poster)
    ImageView ivPoster;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.tv_box_name)
    TextView tvBoxName;
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    @BindView(R.id.tv_sale_amount)
    TextView tvSaleAmount;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.view_introduce)
    LinearLayout viewIntroduce;
    @BindView(R.id.tv_price_bottom)
    TextView tvPriceBottom;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.view_bottom)
    LinearLayout viewBottom;
    @BindView(R.id.product_spe_web)
    WebView productSpeWeb;
    /**
     * Box id read from the intent; it is 0 when the extra is absent, and it is sent as is to both
     * boxDetail and draw.
     */
    private Integer id;
    /**
     * Last detail loaded by getDetail and handed to both dialogs; it stays null until that request
     * succeeds.
     */
    private BlindBoxBean boxBean;


    /**
     * The id goes under the "id" extra, the same key initUi reads back.
     */
    public static void start(Context context, Integer id) {
        Intent intent = new Intent(context, BoxDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        // Hides the shared title bar and passes it to TransparentBar; the layout supplies its own
        // back button iv_back.
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);

        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    public void initData() {
        getDetail();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        // Each step registers its listener right after show(), which is enough because the
        // listener field is read only when the dialog's button is tapped. Each dialog calls
        // confirm and then dismisses itself, so the chain runs buy dialog, pay dialog, draw().
        tvBuy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                BuyBoxDialog dialog = new BuyBoxDialog(mActivity, boxBean);
                dialog.show();
                dialog.setOnBuyClick(new BuyBoxDialog.OnBuyClick() {
                    @Override
                    public void confirm() {
                        // This inner dialog reuses the outer variable's name; both dialogs get the
                        // same boxBean.
                        BoxPayDialog dialog = new BoxPayDialog(mActivity, boxBean);
                        dialog.show();
                        dialog.setOnPayClick(new BoxPayDialog.OnPayClick() {
                            @Override
                            public void confirm() {
                                draw();
                            }
                        });
                    }
                });
            }
        });

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_box_detail;
    }


    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The request map carries only the id; onSuccess runs only when the call passed through
        // handleResult succeeds, and no failure handling is defined here.
        RetrofitClient.createApi(ShopApi.class).boxDetail(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<BlindBoxBean>(rxManager) {
                    @Override
                    protected void onSuccess(BlindBoxBean data) {
                        boxBean = data;
                        GlideUtil.loadBoxImage(ivPoster, data.cover_image, mActivity);
                        tvBoxName.setText(data.name);
                        // Wraps sales_volume in a fixed label, so a sales_volume of 25 is shown as
                        // "—— 已售卖25件 ——".
                        tvSaleAmount.setText("—— 已售卖" + data.sales_volume + "件 ——");
                        tvPriceBottom.setText(data.price);
                        // JavaScript is switched on before the content is loaded, so scripts in
                        // the generated HTML can run.
                        productSpeWeb.getSettings().setJavaScriptEnabled(true);
                        String html = MarkDownUtils.getHtmlData(data.content);
                        // Loads the HTML string with no base URL and no history URL, as UTF-8
                        // text/html.
                        productSpeWeb.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    }
                });
    }

    /**
     * Uses the same id as the detail request. On success it posts RefreshIntegral on the default
     * EventBus so subscribers elsewhere can reload integral data, then opens OpenBoxDialog with
     * the draw result.
     */
    private void draw() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitClient.createApi(ShopApi.class).draw(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<DrawBoxBean>(rxManager) {
                    @Override
                    protected void onSuccess(DrawBoxBean data) {
                        EventBus.getDefault().post(new KSEventBusBean.RefreshIntegral());
                        new OpenBoxDialog(mActivity, data).show();
                    }
                });
    }
}
