// Stand-in for TakePhoto's TResult (not served): the outcome of one pick.
package org.devio.takephoto.model;

public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    /** The picked image, or null when the pick failed before a file was known. */
    public TImage getImage() {
        return image;
    }
}
