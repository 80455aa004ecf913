package app.peltedor.data

/**
 * Where story groups are loaded from; "{token}" is replaced with PeltedorInit.peltedorId. The
 * SDK's files name no host, so the hosts are placeholders: with them no server answers and the
 * loader reports a load failure.
 */
enum class PeltedorEnvironment(val apiUrl: String, val cdnUrl: String) {
    Default(
        apiUrl = "https://PELTEDOR_API_HOST/sdk/v2.0/stories/{token}",
        cdnUrl = "https://PELTEDOR_CDN_HOST/sdk/v2.0/stories/{token}.json"
    )
}
