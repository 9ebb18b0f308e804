/*
 * Sends web-link and image shares to WeChat. Each share method creates its own IWXAPI and checks
 * that WeChat is installed, showing a toast and returning if not. Otherwise it wraps the content
 * in a WXMediaMessage with a thumbnail from compressBitmap and picks the target scene from
 * shareType before sending. compressBitmap first downsamples the longer side toward 500 px, then
 * lowers JPEG quality until the bytes fit under 30000. No state is shared between calls.
 */
package com.work.bike.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.example.common.utils.MyLogUtils;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * <pre>
 *     desc   : 微信分享相关操作
 * </pre>
 */
public class WxShareUtils {

    /**
     * 微信分享网页链接
     *
     * @param context      context
     * @param shareUrl     分享链接
     * @param shareTitile  分享标题
     * @param shareContent 分享内容
     * @param bitmap       图片封面
     * @param shareType   分享传送类型  1微信好友  2微信朋友圈
     */
    public static void shareWeb(Context context, String shareUrl, String shareTitile, String shareContent, Bitmap bitmap, int shareType) {
        Log.e("WxShare", "url = " + shareUrl + ", title = " + shareTitile + ", content = " + shareContent +
                ", type = " + shareType);
        // 微信分享
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        // Nothing is sent when WeChat is missing; the caller gets no return value and only the
        // toast signals this.
        boolean installed = iwxapi.isWXAppInstalled();
        if (!installed) {
            ToastUtils.show( "您还没有安装微信");
            return;
        }
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);

        msg.title = shareTitile;
        msg.description = shareContent;

        // A null bitmap yields a null thumbnail, so the link is shared without a cover image.
        msg.setThumbImage(compressBitmap(bitmap));
        SendMessageToWX.Req reqWeb = new SendMessageToWX.Req();
        reqWeb.transaction = "webpage";
        reqWeb.message = msg;
        // Values other than 1 and 2 leave scene unassigned here.
        if (shareType == 1) {
            reqWeb.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (shareType == 2) {
            reqWeb.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        iwxapi.sendReq(reqWeb);
    }

    /**
     * 分享图片
     *
     * @param context         context
     * @param bitmap          分享图片
     * @param shareType 分享传送类型  1 微信好友  2 微信朋友圈
     */
    public static void sharePic(Context context, Bitmap bitmap, int shareType) {
        // 微信分享
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        boolean installed = iwxapi.isWXAppInstalled();
        if (!installed) {
            ToastUtils.show("您还没有安装微信");
            return;
        }
        // The full bitmap is the shared image; only the thumbnail goes through compressBitmap.
        WXImageObject wxImageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage(wxImageObject);
        msg.setThumbImage(compressBitmap(bitmap));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "imgshareappdata";
        req.message = msg;
        if (shareType == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (shareType == 2) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        iwxapi.sendReq(req);
    }

    /**
     * 等比例压缩分享图片
     */
    private static Bitmap compressBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        //用于缩放的height和width变量
        int maxWidth = 500;
        int maxHeight = 500;
        // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encoded at full quality so that the following decode can read the dimensions back from
        // the JPEG bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int options = 100;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Bounds-only decode fills outWidth and outHeight without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, opts);
        // 按较长的一边计算缩放比例
        int compressRatio;
        // The longer side sets the ratio, truncated to an int: a 1600x900 image gives 1600/500 =
        // 3.2, so 3. Images no larger than 500 px on their longer side keep ratio 1.
        if (opts.outWidth >= opts.outHeight && opts.outWidth > maxWidth) {
            compressRatio = (int) (opts.outWidth / (float) maxWidth);
        } else if (opts.outWidth < opts.outHeight && opts.outHeight > maxHeight) {
            compressRatio = (int) (opts.outHeight / (float) maxHeight);
        } else {
            compressRatio = 1;
        }
        int myCompressRatio = compressRatio > 0 ? compressRatio : 1;

        opts.inJustDecodeBounds = false;
        // The decoder treats inSampleSize as a power of two, so a ratio of 3 may decode the
        // 1600x900 example at 800x450 rather than about 533x300.
        opts.inSampleSize = myCompressRatio;
        Bitmap b = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, opts);
        //重置 baos
        baos.reset();
        // Baseline size at quality 100 before the loop begins stepping quality down.
        b.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        //限定大小不超过30K
        while (baos.toByteArray().length > 30000 && options > 0) {
            // 重置baos即清空baos
            baos.reset();
            // 这里压缩options%，把压缩后的数据存放到baos中
            b.compress(Bitmap.CompressFormat.JPEG, options, baos);
            MyLogUtils.e("quality = " + options + "size = " + baos.toByteArray().length);
            // 每次减少10，不超过10后每次减少3
            options = options > 10 ? options - 10 : options - 3;
        }
        // Logs the final byte size, which can still exceed the limit when the quality steps run
        // out.
        MyLogUtils.e("size = " + baos.toByteArray().length);
        // 把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // 把ByteArrayInputStream数据生成图片
        // The 30000-byte limit applies to the JPEG bytes; the decoded bitmap takes more memory.
        return BitmapFactory.decodeStream(isBm, null, null);
    }

}
