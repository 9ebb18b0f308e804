/*
 * RecyclerView adapter for a grid of selected media that ends in an "add" cell while fewer than
 * selectMax items are chosen. Both cell kinds use one layout and show or hide its parts by view
 * type. The add cell calls onAddPicClickListener, the delete icon removes an item from the list it
 * was given and redraws, and taps on a media cell pass the current position to
 * OnItemClickListener. The list is held by reference, so the caller sees every removal.
 */
package com.work.bike.view.person.feedback;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.EmptyUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.work.bike.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * View type of the trailing add cell.
     */
    public static final int TYPE_CAMERA = 1;
    /**
     * View type of a cell that shows a selected media item.
     */
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Default limit until setSelectMax changes it.
     */
    private int selectMax = 6;
    private Activity context;
    private onAddPicClickListener mOnAddPicClickListener;

    /**
     * When set, this replaces the count label on the add cell.
     */
    private String cameraName;

    /**
     * 点击添加图片跳转
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }


    public GridImageAdapter(Activity context, onAddPicClickListener onAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    /**
     * Stores the reference without redrawing, so the caller must notify after swapping lists.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    /**
     * For example, 2 of 6 items give 3 cells with the add cell at index 2, while 6 of 6 give 6
     * cells and no add cell.
     */
    @Override
    public int getItemCount() {
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 创建ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout view_add;
        RoundedImageView mImg;
        ImageView iv_del;
        TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.iv_poster);
            iv_del = view.findViewById(R.id.iv_del);
            tv_name = view.findViewById(R.id.tv_name);
            view_add = view.findViewById(R.id.view_add);
        }
    }

    private boolean isShowAddItem(int position) {
        // Only the index one past the last item counts as the add cell, and that index exists only
        // while the list is below the limit.
        return position == list.size();
    }

    /**
     * 设置值
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        //未达到可选上限时，显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            // View types differ, so a holder stays either an add cell or a media cell. That is why
            // the media branch never restores mImg, which is hidden only here.
            viewHolder.view_add.setVisibility(View.VISIBLE);
            viewHolder.mImg.setVisibility(View.GONE);
            viewHolder.view_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            // INVISIBLE rather than GONE, so the delete icon still takes up its space in the add
            // cell.
            viewHolder.iv_del.setVisibility(View.INVISIBLE);
            // Without cameraName the label shows the current count, for example "2/6" when the add
            // cell sits at position 2.
            viewHolder.tv_name.setText(EmptyUtils.isEmpty(cameraName) ? position + "/6" : cameraName);
        } else {
            viewHolder.view_add.setVisibility(View.GONE);
            viewHolder.iv_del.setVisibility(View.VISIBLE);
            viewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time, because earlier removals shift items away
                    // from the position they were bound at.
                    int index = viewHolder.getAdapterPosition();
                    // 这里有时会返回-1造成数据下标越界
                    if (index != RecyclerView.NO_POSITION) {
                        list.remove(index);
                        // A full redraw rebinds every cell, so the add cell and its count label
                        // come back after a delete.
                        notifyDataSetChanged();
                    }
                }
            });
            LocalMedia media = list.get(position);
            // A null entry leaves the cell's image as it was and sets no click listener.
            if (media == null) {
                return;
            }
            int mediaType = media.getChooseModel();
            String path = "";
            // Cut but not compressed uses the cut file, any compressed item uses the compressed
            // file, and everything else uses the original path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            Log.i(TAG, "原图地址::" + media.getPath());

            if (media.isCut()) {
                Log.i(TAG, "裁剪地址::" + media.getCutPath());
            }
            if (media.isCompressed()) {
                Log.i(TAG, "压缩地址::" + media.getCompressPath());
                // Integer division gives whole kilobytes, for example 153600 bytes logs as 150k.
                Log.i(TAG, "压缩后文件大小::" + new File(media.getCompressPath()).length() / 1024 + "k");
            }

            if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                Log.i(TAG, "Android Q特有地址::" + media.getAndroidQToPath());
            }

            if (media.isOriginal()) {
                Log.i(TAG, "是否开启原图功能::" + true);
                Log.i(TAG, "开启原图功能后地址::" + media.getOriginalPath());
            }

            // Audio items show a fixed placeholder instead of loading a thumbnail.
            if (mediaType == PictureMimeType.ofAudio()) {
                viewHolder.mImg.setImageResource(R.drawable.picture_audio_placeholder);
            } else {
                // Other media load through Glide with a centre crop and every disk cache level on.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(viewHolder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(viewHolder.mImg);
            }
            //itemView 的点击事件
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }

    protected OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Tag for the path logging in onBindViewHolder.
     */
    public static final String TAG = "PictureSelector";
}
