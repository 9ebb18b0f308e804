/*
 * Shows the signed-in user's card with a QR code for their invite code. start() opens the screen
 * with no extras, because every value comes from the user stored in StoreSp. initUi hides the base
 * title bar, since the layout supplies its own back arrow and title. initData fills in the name,
 * company, avatar and QR image, and initListener makes the back arrow close the screen.
 */
package com.work.bike.view.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.example.common.qrcode.zxing.ZXingUtils;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.work.bike.R;
import com.work.bike.common.StoreSp;
import com.work.bike.data.UserBean;

import io.reactivex.functions.Consumer;

public class MyQrCodeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_top)
    ConstraintLayout viewTop;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.iv_code)
    ImageView ivCode;

    /**
     * No data travels in the intent; the screen always shows whoever StoreSp holds at the moment
     * it opens.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, MyQrCodeActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void initUi() {
        // The shared title bar is hidden and passed to TransparentBar, leaving the top of this
        // layout (view_top) to stand in for it.
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
    }

    @Override
    public void initData() {
        // The card shows the stored user. The QR content is "?invite_code=" followed by that
        // user's own invite code, with the launcher icon passed as the image. ivCode is set only
        // when the returned stream emits a bitmap.
        UserBean userBean = StoreSp.getUserBean();
        // Requires a saved UserBean, because its fields are read straight away.
        tvName.setText(userBean.nickname);
        // The company name is shown after the fixed "所属公司：" label, so an empty name leaves only
        // the label.
        tvCompany.setText("所属公司：" + userBean.company_name);
        GlideUtil.loadUserImage(ivHead, userBean.avatar, mActivity);
        ZXingUtils.createCodePic("?invite_code=" + userBean.code, BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_launcher),mActivity).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                ivCode.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public void initListener() {
        // NoDoubleClickListener drops rapid repeat taps, so finish() is not called twice.
        ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getContentLayout() {
        // BaseActivity inflates this layout, and every @BindView id above must exist in it.
        return R.layout.activity_my_qr_code;
    }
}
