// Stand-in for the pictureviewer library's pictureviewer.ImagePagerActivity (full-screen image pager).
package pictureviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/** Pages through image URLs with Glide, starting at the given one; a tap closes it. */
public class ImagePagerActivity extends Activity {
    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_SHOW_NUMBER = "show_number";
    private static final String EXTRA_PLACEHOLDER = "placeholder";

    public static void startActivity(Context context, PictureConfig config) {
        Intent intent = new Intent(context, ImagePagerActivity.class)
                .putStringArrayListExtra(EXTRA_URLS, config.listData)
                .putExtra(EXTRA_POSITION, config.position)
                .putExtra(EXTRA_SHOW_NUMBER, config.isShowNumber)
                .putExtra(EXTRA_PLACEHOLDER, config.placeHolder);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ArrayList<String> urls = intent.getStringArrayListExtra(EXTRA_URLS);
        int placeholder = intent.getIntExtra(EXTRA_PLACEHOLDER, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager2 pager = new ViewPager2(this);
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> finish());
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Glide.with(ImagePagerActivity.this).load(urls.get(position)).placeholder(placeholder)
                        .into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        });
        int start = intent.getIntExtra(EXTRA_POSITION, 0);
        pager.setCurrentItem(start, false);

        if (intent.getBooleanExtra(EXTRA_SHOW_NUMBER, false)) {
            TextView number = new TextView(this);
            number.setTextColor(Color.WHITE);
            number.setText((start + 1) + "/" + urls.size());
            root.addView(number, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    number.setText((position + 1) + "/" + urls.size());
                }
            });
        }
        setContentView(root);
    }
}
