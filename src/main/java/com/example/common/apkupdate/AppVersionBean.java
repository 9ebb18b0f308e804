/*
 * Plain data for one server version record; Gson fills the fields by name, and both dialogs treat
 * any status above 0 as a forced update.
 */
package com.example.common.apkupdate;

import java.io.Serializable;

public class AppVersionBean implements Serializable {
    /**
     * 版本id
     */
    public Integer id;
    /**
     * 版本号
     */
    public String version;
    /**
     * 0 普通更新 ,1 强制更新
     */
    public Integer status;
    /**
     * 更新内容
     */
    public String content;
    /**
     * 更新url
     */
    public String url;
    /**
     * 标题
     */
    public String title;
}
