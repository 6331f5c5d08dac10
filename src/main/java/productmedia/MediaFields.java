package productmedia;

import graph.GraphWriter;

/** The media of a product that the product screens show: the kind, a preview image, and a video's sources. */
public final class MediaFields {
    public static final MediaFields DEFAULT = new MediaFields();

    public void writeMedia(GraphWriter.MediaQuery media) {
        media.field("mediaContentType");
        media.field("previewImage");
        media.text.append("{url}");
        media.inlineFragment("Video");
        media.text.append("sources{url,mimeType}}");
    }
}
