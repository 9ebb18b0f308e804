/*
 * Shows the update offer built from an AppVersionBean: the version name, the notes split into list
 * rows, an update button, and a cancel button unless the update is forced. The caller drives the
 * dialog through its states: the button row, the progress view while downloading, and then the
 * button row again with install or reload text. Taps are passed out through VersionLister, and
 * while the lister is null the taps have no effect.
 */
package com.example.common.apkupdate;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.ui.BaseDialog;
import com.example.common.R;
import com.example.common.widgets.MyTextView;
import com.example.common.tool.NoDoubleClickListener;

import java.util.Arrays;
import java.util.List;

public class UpdateVersionDialog extends BaseDialog {

    private MyTextView tvUpdate;
    private MyTextView tvCancel;
    private MyTextView tvVersionCode;
    private RecyclerView rv_content;
    private MyTextView tv_version_name;
    private ConstraintLayout viewBottom;
    private MyTextView tvProgress;
    private ConstraintLayout viewPro;
    private ProgressBar pbBar;
    private MyTextView tvMsg;

    /**
     * Set through setLister and read at click time.
     */
    VersionLister lister;
    private UpContentAdapter adapter;
    /**
     * Decided once in the constructor: status 0 means optional, and any value above 0 forces the
     * update.
     */
    private boolean isForceUpdate;
    private AppVersionBean appVersionBean;

    public UpdateVersionDialog(Context context, AppVersionBean appVersionBean) {
        super(context, Gravity.CENTER);
        this.appVersionBean = appVersionBean;

        // Unboxing status needs it to be non-null; a null status throws NullPointerException here.
        isForceUpdate = appVersionBean.status > 0;
    }


    @Override
    protected void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvUpdate = findViewById(R.id.tv_update);
        viewBottom = findViewById(R.id.view_bottom);
        tvProgress = findViewById(R.id.tv_progress);
        viewPro = findViewById(R.id.view_pro);
        tvVersionCode = findViewById(R.id.tv_version_code);
        pbBar = findViewById(R.id.pb_bar);
        tv_version_name = findViewById(R.id.tv_version_name);
        rv_content = findViewById(R.id.rv_content);
        adapter = new UpContentAdapter();
        adapter.bindToRecyclerView(rv_content);
        // content must be non-null, and each line becomes one row, e.g. "Fix login\nFaster start"
        // gives two rows.
        List<String> data = Arrays.asList(appVersionBean.content.split("\n"));
        adapter.setNewData(data);
        // The version is shown with a V prefix, e.g. 2.1.0 as V2.1.0.
        tv_version_name.setText("V" + appVersionBean.version);
        if (isForceUpdate) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
        }
        tvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        // This button first starts the download. updateProgress swaps in an install action once
        // 100 is reached, while hideProgressUi keeps this action so that a retry downloads again.
        tvUpdate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                viewPro.setVisibility(View.VISIBLE);
                viewBottom.setVisibility(View.GONE);

                if (lister != null)
                    lister.startDownload();
            }
        });

        // A forced update cannot be closed by touching outside or by cancel.
        setCanceledOnTouchOutside(!isForceUpdate);
        setCancelable(!isForceUpdate);

        if (isForceUpdate) {
            // The key listener also consumes the back key by returning true, so the dialog stays
            // up.
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK)
                        return true;
                    else
                        return false;
                }
            });
        }

    }

    /**
     * Only the exact value 100 switches the button to install. The order matters: hideProgressUi
     * sets the reload text, so the install text must be set after it.
     */
    public void updateProgress(int progress) {
        tvProgress.setText(progress + "%");
        pbBar.setProgress(progress);
        if (progress == 100) {
            hideProgressUi();
            tvUpdate.setText(R.string.install);
            // A plain listener replaces the NoDoubleClickListener, so later taps call install
            // rather than starting another download.
            tvUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lister != null)
                        lister.install();
                }
            });
        }
    }

    public void showProgressUi() {
        viewBottom.setVisibility(View.GONE);
        viewPro.setVisibility(View.VISIBLE);
    }

    /**
     * Called on errors and at 100; it restores the button row and leaves the label as reload
     * unless the caller changes it afterwards.
     */
    public void hideProgressUi() {
        tvUpdate.setText(R.string.reload);
        viewBottom.setVisibility(View.VISIBLE);
        viewPro.setVisibility(View.GONE);
    }


    @Override
    protected int getContentView() {
        return R.layout.view_update_app;
    }


    public void setLister(VersionLister lister) {
        this.lister = lister;
    }

    public interface VersionLister {
        void startDownload();

        void install();
    }

    @Override
    protected boolean isMach() {
        return true;
    }
}
