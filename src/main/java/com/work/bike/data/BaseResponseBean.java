/*
 * Response wrapper whose single field carries an UploadFileBean describing a file.
 */
package com.work.bike.data;

public class BaseResponseBean {
    public UploadFileBean file;

}
