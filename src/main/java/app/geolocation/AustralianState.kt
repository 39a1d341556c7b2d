package app.geolocation

/**
 * The regions a user can be in: the Australian states and territories, New Zealand, or OTHER.
 * code is the key the feeds use for a region ("tas" for Tasmania, stored in the app as TSM),
 * displayName the short name and title the full name, which is also the admin area Geocoder reports.
 */
enum class AustralianState(val code: String, val displayName: String, val title: String) {
    VIC("vic", "VIC", "Victoria"),
    NSW("nsw", "NSW", "New South Wales"),
    ACT("act", "ACT", "Australian Capital Territory"),
    QLD("qld", "QLD", "Queensland"),
    SA("sa", "SA", "South Australia"),
    TSM("tas", "TSM", "Tasmania"),
    WA("wa", "WA", "Western Australia"),
    NT("nt", "NT", "Northern Territory"),
    NZ("nz", "NZ", "New Zealand"),
    OTHER("other", "Other", "Other");

    val regionCode: String get() = code
    val adminArea: String get() = title
}
