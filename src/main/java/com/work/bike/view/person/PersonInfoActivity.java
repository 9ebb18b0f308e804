/*
 * Shows the stored user's profile and lets them change their avatar, gender and nickname. initUi
 * loads one UserBean from StoreSp into the field userBean and fills the labels. Each edit sends a
 * field map through CommonControl.upDataUserInfo, and only in the success callback does it change
 * userBean, save it back to StoreSp and update the label. An avatar change first uploads the
 * picked file to get a URL, and then sends that URL as a profile update.
 */
package com.work.bike.view.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.core.EmptyUtils;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.tool.NoDoubleClickListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.work.bike.R;
import com.work.bike.common.CommonControl;
import com.work.bike.common.StoreSp;
import com.work.bike.data.PickerBean;
import com.work.bike.data.UserBean;
import com.work.bike.dialog.NicknameDialog;
import com.work.bike.dialog.PickerGenderDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonInfoActivity extends BaseActivity {

    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.iv_head_more)
    ImageView ivHeadMore;
    @BindView(R.id.view_head)
    ConstraintLayout viewHead;
    @BindView(R.id.view_line_1)
    View viewLine1;
    @BindView(R.id.tv_name_txt)
    TextView tvNameTxt;
    @BindView(R.id.tv_name_value)
    TextView tvNameValue;
    @BindView(R.id.tv_uid_txt)
    TextView tvUidTxt;
    @BindView(R.id.tv_uid_value)
    TextView tvUidValue;
    @BindView(R.id.tv_company_txt)
    TextView tvCompanyTxt;
    @BindView(R.id.tv_company_value)
    TextView tvCompanyValue;
    @BindView(R.id.tv_invite_code_txt)
    TextView tvInviteCodeTxt;
    @BindView(R.id.tv_invite_code_value)
    TextView tvInviteCodeValue;
    @BindView(R.id.tv_phone_txt)
    TextView tvPhoneTxt;
    @BindView(R.id.tv_phone_value)
    TextView tvPhoneValue;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_sex_value)
    TextView tvSexValue;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_nickname_value)
    TextView tvNicknameValue;
    /**
     * This single copy is changed by every successful edit and saved back, so later edits send the
     * current nickname and not a stale one.
     */
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up in the window's decor view, so it has to run after
        // super.onCreate. The returned Unbinder is not kept.
        ButterKnife.bind(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_person_info;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("个人信息");
        userBean = StoreSp.getUserBean();
        tvNameValue.setText(userBean.username);
        tvUidValue.setText(userBean.id + "");
        tvCompanyValue.setText(userBean.company_name);
        tvInviteCodeValue.setText(userBean.code);
        tvPhoneValue.setText(userBean.mobile);
        tvNicknameValue.setText(userBean.nickname);
        // 1 shows 男, 2 shows 女 and 0 shows 未知; any other value leaves tv_sex_value with its text
        // from the layout.
        switch (userBean.gender) {
            case 1:
                tvSexValue.setText("男");
                break;
            case 2:
                tvSexValue.setText("女");
                break;
            case 0:
                tvSexValue.setText("未知");
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean greyTitle() {
        return true;
    }

    @Override
    public void initListener() {
        viewHead.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only onResult acts: it uploads the compressed path of the first picked item, so
                // it relies on the result list having at least one entry. Cancelling changes
                // nothing.
                PhotoPickUtils.pickSingle(mActivity, true, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        uploadImg(result.get(0).getCompressPath());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
        tvSexValue.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only 男 (1) and 女 (2) are offered here, so 未知 (0) can be shown but cannot be
                // chosen.
                List<PickerBean> pickerBeans = new ArrayList<>();
                PickerBean pbMan = new PickerBean("男", 1);
                PickerBean pbWomen = new PickerBean("女", 2);
                pickerBeans.add(pbMan);
                pickerBeans.add(pbWomen);
                PickerGenderDialog pickerGenderDialog = new PickerGenderDialog(mActivity, pickerBeans, 1);
                pickerGenderDialog.setOnClick(new PickerGenderDialog.OnClick() {
                    @Override
                    public void onClick(int id) {
                        // Example: choosing 女 sends {gender: 2, nickname: current nickname}. The
                        // nickname comes from userBean, which earlier successful edits have kept
                        // up to date.
                        Map<String, Object> map = new HashMap<>();
                        map.put("gender", id);
                        map.put("nickname", userBean.nickname);
                        CommonControl.upDataUserInfo(rxManager, map, new BaseCallback() {
                            @Override
                            public void response(Object obj) {
                                // Local state changes only after the server accepts the update, so
                                // a failed request leaves both the bean and the label unchanged.
                                // An id other than 1 or 2 would be saved without changing the
                                // label.
                                userBean.gender = id;
                                StoreSp.saveUserBean(userBean);
                                switch (id) {
                                    case 1:
                                        tvSexValue.setText("男");
                                        break;
                                    case 2:
                                        tvSexValue.setText("女");
                                        break;
                                    default:
                                        break;
                                }
                                PersonInfoActivity.this.showMessage("修改成功");
                            }
                        });
                    }
                });
                pickerGenderDialog.show();
                // The title is set after show(), on the dialog that is already displayed.
                pickerGenderDialog.setTitle("请选择性别");
            }
        });
        tvNicknameValue.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The listener is attached right after show(); onConfirm passes in the entered
                // name.
                NicknameDialog dialog = new NicknameDialog(mActivity);
                dialog.show();
                dialog.setOnclick(new NicknameDialog.Onclick() {
                    @Override
                    public void onConfirm(String name) {
                        Map<String, Object> map = new HashMap<>();
                        // This request sends only the nickname, while the gender and avatar
                        // updates also send the current nickname with their own field.
                        map.put("nickname", name);
                        CommonControl.upDataUserInfo(rxManager, map, new BaseCallback() {
                            @Override
                            public void response(Object obj) {
                                // The bean and the label change together, and the bean is then
                                // saved, so StoreSp matches what is on screen.
                                userBean.nickname = name;
                                tvNicknameValue.setText(name);
                                StoreSp.saveUserBean(userBean);
                                PersonInfoActivity.this.showMessage("修改成功");
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Two steps: uploadPic turns the local file into a URL, and then upDataUserInfo stores that
     * URL as the avatar. An empty or null URL stops here with no message and no change.
     */
    private void uploadImg(String imgStr) {
        CommonControl.uploadPic(imgStr, new BaseCallback<String>() {
            @Override
            public void response(String url) {
                if (EmptyUtils.isNotEmpty(url)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("avatar", url);
                    map.put("nickname", userBean.nickname);
                    CommonControl.upDataUserInfo(rxManager, map, new BaseCallback() {
                        @Override
                        public void response(Object obj) {
                            // The avatar URL is saved before the image is reloaded from it, so the
                            // next StoreSp read shows the new picture.
                            userBean.avatar = url;
                            StoreSp.saveUserBean(userBean);
                            GlideUtil.loadUserImage(imgHead, url, mActivity);
                            PersonInfoActivity.this.showMessage("修改成功");
                        }
                    });
                }
            }
        });
    }

}
