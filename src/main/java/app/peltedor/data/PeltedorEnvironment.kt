package app.peltedor.data

/**
 * Where story groups are loaded from and story events are sent; "{token}" is replaced with
 * PeltedorInit.peltedorId. The SDK's files name no host, so the hosts are placeholders: the system
 * property stories.base.url (read here only) puts its base URL in their place, and without it no
 * server answers and the loader reports a load failure.
 */
enum class PeltedorEnvironment(private val api: String, private val cdn: String, private val events: String) {
    Default(
        api = "https://PELTEDOR_API_HOST/sdk/v2.0/stories/{token}",
        cdn = "https://PELTEDOR_CDN_HOST/sdk/v2.0/stories/{token}.json",
        events = "https://PELTEDOR_API_HOST/track"
    );

    val apiUrl: String get() = withHost(api)
    val cdnUrl: String get() = withHost(cdn)
    val eventUrl: String get() = withHost(events)

    private fun withHost(url: String): String =
        System.getProperty("stories.base.url")?.trimEnd('/')?.let { Regex("^https://[A-Z_]+").replace(url, it) } ?: url
}
