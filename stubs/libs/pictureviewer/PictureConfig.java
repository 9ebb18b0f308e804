// Stand-in for the pictureviewer library's pictureviewer.PictureConfig (what ImagePagerActivity shows).
package pictureviewer;

import java.util.ArrayList;

/** The images to page through, the first one shown, and how each page looks. */
public class PictureConfig {
    final ArrayList<String> listData;
    final int position;
    final boolean isShowNumber;
    final int placeHolder;

    private PictureConfig(Builder builder) {
        listData = builder.listData;
        position = builder.position;
        isShowNumber = builder.isShowNumber;
        placeHolder = builder.placeHolder;
    }

    public static class Builder {
        private ArrayList<String> listData = new ArrayList<>();
        private int position;
        private boolean isShowNumber;
        private int placeHolder;

        /** Image URLs. */
        public Builder setListData(ArrayList<String> listData) {
            this.listData = listData;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        /** Shows "current/total" over the pages. */
        public Builder setIsShowNumber(boolean isShowNumber) {
            this.isShowNumber = isShowNumber;
            return this;
        }

        /** Drawable shown while an image loads. */
        public Builder setPlacrHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        /** Saving images is not offered by this stand-in; accepted as called. */
        public Builder setDownloadPath(String path) {
            return this;
        }

        /** Saving images is not offered by this stand-in; accepted as called. */
        public Builder needDownload(boolean needDownload) {
            return this;
        }

        public PictureConfig build() {
            return new PictureConfig(this);
        }
    }
}
