/*
 * Finds each settings-screen view by resource ID and assigns it to the matching field of a
 * SettingActivity, then nulls those same fields in unbind. The one-argument constructor searches
 * the activity window's decor view, and the other searches a given root. Construction stops with
 * an exception at the first ID that is missing, or that has the wrong class for a typed lookup.
 */
package com.work.bike.view.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.work.bike.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.viewLoginPsw = Utils.findRequiredViewAsType(source, R.id.view_login_psw, "field 'viewLoginPsw'", ConstraintLayout.class);
        target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
        target.tvCacheTxt = Utils.findRequiredViewAsType(source, R.id.tv_cache_txt, "field 'tvCacheTxt'", TextView.class);
        // viewLine1 and viewLine4 are declared as plain View, so they use findRequiredView with no
        // type check and accept any view type under those IDs.
        target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
        target.viewVersion = Utils.findRequiredViewAsType(source, R.id.view_version, "field 'viewVersion'", ConstraintLayout.class);
        target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
        target.viewLine4 = Utils.findRequiredView(source, R.id.view_line_4, "field 'viewLine4'");
        target.tvDeleteAccount = Utils.findRequiredViewAsType(source, R.id.tv_delete_account, "field 'tvDeleteAccount'", TextView.class);
        target.viewDeleteAccount = Utils.findRequiredViewAsType(source, R.id.view_delete_account, "field 'viewDeleteAccount'", LinearLayout.class);
        target.tvLogOut = Utils.findRequiredViewAsType(source, R.id.tv_log_out, "field 'tvLogOut'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Calling unbind twice throws, because the first call already cleared target; after it
        // succeeds, every field listed here is null in the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewLoginPsw = null;
        target.tvClear = null;
        target.tvCacheTxt = null;
        target.viewLine1 = null;
        target.tvVersion = null;
        target.tvVersionName = null;
        target.viewVersion = null;
        target.tvPrivacyPolicy = null;
        target.viewLine4 = null;
        target.tvDeleteAccount = null;
        target.viewDeleteAccount = null;
        target.tvLogOut = null;
    }
}
