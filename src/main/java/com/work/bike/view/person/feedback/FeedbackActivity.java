/*
 * Lets the user pick a feedback category, type text, attach up to six media items and send them.
 * initUi sets up the title bar link to the record list and a three-column grid whose
 * GridImageAdapter shares selectList with this activity. Picker results arrive in
 * onActivityResult, which replaces selectList and hands the new list to the adapter. Send first
 * checks the text, then upLoadImage keeps remote paths, uploads local files through
 * CommonControl.uploadPic, and passes every URL to feedback(). feedback() posts the category from
 * the shared type field with the content and the joined URLs, and closes the screen on success.
 */
package com.work.bike.view.person.feedback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.DefaultSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.base.core.ui.Dialogs;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.FullyGridLayoutManager;
import com.example.common.tool.NoDoubleClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.work.bike.R;
import com.work.bike.api.UserApi;
import com.work.bike.common.CommonControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {


    /**
     * Opens the screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_recommendation)
    TextView tvRecommendation;
    @BindView(R.id.view_type)
    ConstraintLayout viewType;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.view_content)
    ConstraintLayout viewContent;
    @BindView(R.id.tv_send)
    TextView tvSend;

    @Override
    public void initData() {

    }


    /**
     * The same limit goes to the picker and to the adapter, so the grid's add cell disappears at
     * the count the picker allows.
     */
    private int maxSelectNum = 6;
    /**
     * The adapter holds this same list object, so a delete in the grid also removes the item here;
     * onActivityResult swaps in a new list and passes it to the adapter again to keep both
     * pointing at one list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * 1 means a problem report and 2 a recommendation; feedback() maps these to "problem" and
     * "recommendation".
     */
    private int type = 1;

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Reads the current selectList field at tap time, so the picker gets the latest
            // selection and the limit; the picked media come back through onActivityResult.
            PhotoPickUtils.pickMoreImageNoCallback(mActivity, selectList, maxSelectNum);
        }
    };

    @Override
    public void initUi() {

        // The right-hand title action opens the list of earlier feedback.
        base_title.setDefalutTtitle("意见反馈", "反馈记录", new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                FeedbackRecordActivity.start(mActivity);
            }
        });

        // Three columns with scrolling turned off on the grid itself.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        rvImg.setLayoutManager(manager);
        // 设置每个item间隔
        rvImg.addItemDecoration(new GridDecoration(false, 10, 3));

        // The adapter only shows the add cell while the list holds fewer items than selectMax.
        adapter = new GridImageAdapter(mActivity, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        rvImg.setAdapter(adapter);
        // The position comes from the adapter at tap time and indexes selectList, which is the
        // adapter's own list.
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Only videos open the full-screen preview. Taps on other media are ignored.
                int mediaType = PictureMimeType.getMimeType(selectList.get(position).getMimeType());
                if (mediaType == PictureConfig.TYPE_VIDEO) {
                    PictureSelector.create(mActivity)
                            .themeStyle(R.style.picture_default_style)
                            .openExternalPreview(position, selectList);
                }
            }
        });

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public boolean greyTitle() {
        return true;
    }

    @Override
    public void initListener() {

        // Tapping the already active category returns early; otherwise the two tabs swap their
        // text colours and backgrounds, and type records the choice.
        tvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) return;
                type = 1;
                tvQuestion.setTextColor(getResources().getColor(R.color.white));
                tvQuestion.setBackgroundResource(R.drawable.bg_feedback_1);

                tvRecommendation.setTextColor(getResources().getColor(R.color.color_666666));
                tvRecommendation.setBackgroundResource(R.drawable.bg_feedback_2);
            }
        });

        // Mirror of the problem tab: sets type to 2 and swaps the two tabs' styles.
        tvRecommendation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 2) return;
                type = 2;
                tvRecommendation.setTextColor(getResources().getColor(R.color.white));
                tvRecommendation.setBackgroundResource(R.drawable.bg_feedback_1);

                tvQuestion.setTextColor(getResources().getColor(R.color.color_666666));
                tvQuestion.setBackgroundResource(R.drawable.bg_feedback_2);
            }
        });

        tvSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Empty text stops the send with a prompt; images alone are not enough to post.
                if (StringUtils.isEmpty(etContent.getText().toString())) {
                    showMessage("请输入反馈内容");
                } else upLoadImage();
            }
        });

    }

    /**
     * Each send creates and shows a new progress dialog here, and every path through upLoadImage
     * dismisses it.
     */
    private Dialog dialog;

    /**
     * Uses each selection's compressed path. Paths starting with "http" are kept as they are.
     * Local files are uploaded first, and the feedback is posted once every upload has returned a
     * non-empty URL; the first failed one closes the progress dialog and posts nothing.
     */
    private void upLoadImage() {
        dialog = Dialogs.progress(mActivity);

        dialog.show();
        List<String> imgList = new ArrayList<>();

        List<String> imgUrl = new ArrayList<>();
        // The upload callbacks append to this shared list, and its size is how they tell when
        // every local file has returned.
        final List<String>[] urlList = new List[]{new ArrayList<String>()};
        List<String> fileList = new ArrayList<>();

        List<String> paths = new ArrayList<>();

        for (LocalMedia bean : selectList) {
            // The compressed path is used for every item, not the cut or original path the grid
            // shows.
            paths.add(bean.getCompressPath());
        }
        if (EmptyUtils.isNotEmpty(paths)) {
            for (String path : paths) {
                if (path.startsWith("http")) {
                    path.split(DefaultSp.QnUrl());
                    imgUrl.add(path);
                } else {
                    fileList.add(path);
                }
            }
            // Remote URLs always come first in imgList; uploaded URLs follow in the order their
            // callbacks return, not in selection order.
            imgList.addAll(imgUrl);

            // When every path is already remote, nothing is uploaded and the post goes out at
            // once.
            if (fileList.size() == 0) {
                dialog.dismiss();
                feedback(imgList);
                return;
            }
            // All uploads start in this loop without waiting for one another.
            for (int i = 0; i < fileList.size(); i++) {
                CommonControl.uploadPic(fileList.get(i), new BaseCallback<String>() {
                    @Override
                    public void response(String url) {
                        if (EmptyUtils.isNotEmpty(url)) {
                            urlList[0].add(url);
                            // For example, with three local files, the third non-empty URL makes
                            // the size 3 and triggers the single post.
                            if (urlList[0].size() == fileList.size()) {
                                urlList[0].removeAll(Collections.singleton(null));
                                imgList.addAll(urlList[0]);
                                dialog.dismiss();
                                feedback(imgList);

                            }
                        } else {
                            // A failed upload ends the send; the text and images stay for another
                            // try.
                            dialog.dismiss();
                        }
                    }
                });
            }
        } else {
            // No images selected: paths is empty, so the feedback is posted without images.
            dialog.dismiss();
            feedback(paths);

        }
    }

    /**
     * Builds the request body: the category string, a fixed subject, the typed text and the image
     * URLs joined by commas.
     */
    private void feedback(List<String> urls) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type == 1 ? "problem" : "recommendation");
        params.put("subject", "反馈");
        params.put("content", etContent.getText().toString());
        String images = "";
        if (urls.size() > 0) {
            // For example, ["a", "b", "c"] gives "a,b,c"; a single URL is sent without a comma.
            for (int i = 0; i < urls.size(); i++) {
                if (i == 0) images = urls.get(i);
                else images = images + "," + urls.get(i);
            }
            params.put("images", images);
        } else params.put("images", "");
        RetrofitClient.createApi(UserApi.class).feedback(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        // Only on success does the screen close; otherwise the user keeps the text
                        // and selection.
                        showMessage("反馈成功");
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the picker's request code replace the selection.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The picker's result replaces the whole selection instead of adding to it, so the
            // adapter must be given the new list and then redrawn.
            selectList = PictureSelector.obtainMultipleResult(data);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }
}
