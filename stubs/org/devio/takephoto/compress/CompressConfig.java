// Stand-in for TakePhoto's CompressConfig (not served): the size and pixel limits of the compressed copy.
package org.devio.takephoto.compress;

import java.io.Serializable;

public class CompressConfig implements Serializable {
    private int maxSize;
    private int maxPixel;

    /** Largest file size of the compressed copy, in bytes. */
    public int getMaxSize() {
        return maxSize;
    }

    /** Largest width or height of the compressed copy, in pixels. */
    public int getMaxPixel() {
        return maxPixel;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
