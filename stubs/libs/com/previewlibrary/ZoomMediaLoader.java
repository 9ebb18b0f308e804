// Stand-in for previewlibrary's com.previewlibrary.ZoomMediaLoader (holder of the preview's image loader).
package com.previewlibrary;

import com.previewlibrary.loader.IZoomMediaLoader;

/** Process-wide holder of the {@link IZoomMediaLoader} the picture preview loads with. */
public class ZoomMediaLoader {

    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();

    private IZoomMediaLoader loader;

    private ZoomMediaLoader() {
    }

    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IZoomMediaLoader loader) {
        this.loader = loader;
    }

    public IZoomMediaLoader getLoader() {
        return loader;
    }
}
