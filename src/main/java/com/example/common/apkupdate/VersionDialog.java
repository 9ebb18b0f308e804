/*
 * A plain Dialog variant of the update offer, with the same force rule and download-then-install
 * flow as UpdateVersionDialog but its own layout. onCreate fills the title and the scrollable
 * notes from the AppVersionBean and wires the install button to VersionListerner.startDownload.
 * Outside code then drives updateProgress, showProgressUi and hideProgressUi while the file
 * downloads. The close icon is made visible and wired only when the update is optional.
 */
package com.example.common.apkupdate;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.common.R;

public class VersionDialog extends Dialog {
    private TextView tvInstall;
    AppVersionBean appVersionBean;
    private LinearLayout ll_progress;
    private TextView tv_progress;
    private ProgressBar pb;
    private boolean isForceUpdate;

    /**
     * Read at click time; set it through setListerner before the user taps.
     */
    VersionListerner listerner;

    public VersionDialog(Context context, AppVersionBean appVersionBean) {
        super(context);
        this.appVersionBean = appVersionBean;
        // status must be non-null to unbox, and any value above 0 makes the update forced.
        isForceUpdate = appVersionBean.status > 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to run before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.version_dialog);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView md_msg = findViewById(R.id.md_msg);
        tvInstall = findViewById(R.id.versionchecklib_version_dialog_commit);
        ImageView img_close = findViewById(R.id.img_close);
        ll_progress = findViewById(R.id.ll_progress);
        tv_progress = findViewById(R.id.tv_progress);
        pb = findViewById(R.id.pb);

        tv_title.setText("V" + appVersionBean.version);
        md_msg.setText(appVersionBean.content);
        // With a scrolling movement method, long notes can scroll inside the TextView.
        md_msg.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden while the download runs, and hideProgressUi brings it back.
                tvInstall.setVisibility(View.GONE);
                ll_progress.setVisibility(View.VISIBLE);
                if (listerner != null)
                    listerner.startDownload();
            }
        });

        // When the update is forced, the close icon keeps its layout visibility and gets no click
        // listener, so it cannot dismiss the dialog.
        if (!isForceUpdate) {
            img_close.setVisibility(View.VISIBLE);
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // A forced update ignores outside touches and cancel, and the key listener below consumes
        // the back key.
        setCanceledOnTouchOutside(!isForceUpdate);
        setCancelable(!isForceUpdate);
        if (isForceUpdate) {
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

    public void updateProgress(int progress) {
        tv_progress.setText(progress + "%");
        pb.setProgress(progress);
        // Exactly 100 turns the button into install; the text is set after hideProgressUi so that
        // it overrides the reload text.
        if (progress == 100) {
            hideProgressUi();
            tvInstall.setText("安装");
            // This replaces the startDownload listener, so later taps install the file instead.
            tvInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listerner != null)
                        listerner.install();
                }
            });
        }
    }

    public void setListerner(VersionListerner listerner) {
        this.listerner = listerner;
    }

    public void showProgressUi() {
        tvInstall.setVisibility(View.GONE);
        ll_progress.setVisibility(View.VISIBLE);
    }

    public void hideProgressUi() {
        // After an error the button shows the reload text but keeps its startDownload listener, so
        // a tap retries the download.
        tvInstall.setText("重新下载");
        tvInstall.setVisibility(View.VISIBLE);
        ll_progress.setVisibility(View.GONE);
    }

    public interface VersionListerner {
        void startDownload();

        void install();
    }
}
