package app.model

/**
 * The security token pair handed out at login; stored as JSON by FreshchatRestorer.
 */
data class ResultData(
    var token: String?,
    var refresh_token: String?,
)
