package events;

import com.belrito.base.model.Media;

/** Asks the product page to open a video in the fullscreen player at a position. */
public class VideoOpenEvent {
    public Media media;
    public long position;
}
