package theme

/** Overlay drawn over a card image: none, or the video play overlay. */
enum class ImageOverlayType {
    DEFAULT,
    VIDEO
}
