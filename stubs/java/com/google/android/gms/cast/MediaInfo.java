package com.google.android.gms.cast;

/**
 * Stand-in for the Cast SDK's media description (see framework/CastContext): the URL sent.
 */
public class MediaInfo {
    /**
     * Keeps only the content id, while the Cast SDK's MediaInfo also carries stream type, content
     * type and metadata.
     */
    private final String contentId;

    private MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }

    public static class Builder {
        private final String contentId;

        public Builder(String contentId) {
            this.contentId = contentId;
        }

        public MediaInfo build() {
            return new MediaInfo(contentId);
        }
    }
}
