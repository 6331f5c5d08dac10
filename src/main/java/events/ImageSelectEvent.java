package events;

/** Asks the product page to show the image with this URL. */
public final class ImageSelectEvent {
    public String url;

    public ImageSelectEvent(String url) {
        this.url = url;
    }
}
