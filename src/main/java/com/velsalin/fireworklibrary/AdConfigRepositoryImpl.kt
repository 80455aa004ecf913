/*
 * Fetches the ad configuration for an app, a playlist or a channel and parses it with the parsing
 * inherited from AdConfigRepository. Each fetch builds a query map from one identifying key plus
 * fixed platform and version entries. It then runs the blocking Retrofit call on the IO dispatcher
 * and suspends until the parsed AdConfig, or null, is ready. The three methods differ only in the
 * name of the identifying key. The object also holds payLoad, a JSON string constant laid out in
 * the shape parseAdConfig reads.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * As an object it is one shared instance with no mutable state of its own. The web service and
 * request headers are read from FwSDK on every call.
 */
internal object AdConfigRepositoryImpl : AdConfigRepository {
    suspend fun getAdConfigForApp(id: String): AdConfig? = coroutineScope {
        val queryMap = HashMap<String, String>()
        // The id is put into the query as oauth_app_uid without any check on its content.
        queryMap["oauth_app_uid"] = id
        queryMap["ad_target_platform"] = "android_sdk"
        queryMap["version"] = "3"

        // execute() blocks its thread until the HTTP exchange finishes, so it runs in an async
        // child on Dispatchers.IO instead of the caller's dispatcher. Awaiting it at once keeps
        // the work sequential while leaving the caller's thread free.
        val res = async(Dispatchers.IO) {
            val response = FwSDK.fireworkWebService
                .getAdConfigurationoV3(queryMap, FwSDK.requestHeaders).execute()
            val adConfigResponse = parseAdConfigResponse(response)
            adConfigResponse
        }
        // If execute() throws, for example an IOException on a network failure, or parsing throws,
        // the failed async child cancels this coroutineScope and the exception is rethrown to the
        // caller. Null comes back only for unsuccessful, bodiless or too-short responses.
        res.await()
    }

    suspend fun getAdConfigForPlaylist(id: String): AdConfig? = coroutineScope {
        val queryMap = HashMap<String, String>()
        // Same flow as getAdConfigForApp, with the id sent as playlist_id.
        queryMap["playlist_id"] = id
        queryMap["ad_target_platform"] = "android_sdk"
        queryMap["version"] = "3"

        val res = async(Dispatchers.IO) {
            val response = FwSDK.fireworkWebService
                .getAdConfigurationoV3(queryMap, FwSDK.requestHeaders).execute()
            val adConfigResponse = parseAdConfigResponse(response)
            adConfigResponse
        }
        res.await()
    }

    suspend fun getAdConfigForChannel(id: String): AdConfig? = coroutineScope {
        val queryMap = HashMap<String, String>()
        // Same flow again, keyed by channel_id. The platform and version entries are identical
        // across all three methods.
        queryMap["channel_id"] = id
        queryMap["ad_target_platform"] = "android_sdk"
        queryMap["version"] = "3"

        val res = async(Dispatchers.IO) {
            val response = FwSDK.fireworkWebService
                .getAdConfigurationoV3(queryMap, FwSDK.requestHeaders).execute()
            val adConfigResponse = parseAdConfigResponse(response)
            adConfigResponse
        }
        res.await()
    }

    /**
     * Traced through parseAdConfig, this text gives dedupDirectAds false and passes three
     * placements to putAd: display with one tag, interstitial with four and preroll with one. The
     * interstitial keeps interval 3 and offset 2 as 1 and 0, while the other two keep 3 and 2, and
     * all three have refresh interval 90. Keys the parser never reads, such as ad_system,
     * media_type and custom_params, are skipped, and a tag without ad_format gets an empty string.
     */
    const val payLoad = "{\n" +
            "    \"ad_target_platform\": \"android_sdk\",\n" +
            "    \"context\": \"embed\",\n" +
            "    \"dedupe_direct_ads\": false,\n" +
            "    \"id\": \"4847O5\",\n" +
            "    \"placements\": [\n" +
            "        {\n" +
            "            \"ad_tags\": [\n" +
            "                {\n" +
            "                    \"ad_insertion_method\": \"CSAI\",\n" +
            "                    \"ad_sdk\": \"admob\",\n" +
            "                    \"ad_system\": \"admob\",\n" +
            "                    \"ad_format\": \"banner\",\n" +
            "                    \"ad_tag\": \"ca-app-pub-0000000000000000/0000000001\",\n" +
            "                    \"custom_params\": \"{}\",\n" +
            "                    \"id\": \"w1L6OQ\",\n" +
            "                    \"media_type\": \"display\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"ad_video_interval\": 3,\n" +
            "            \"id\": \"K8DQ14\",\n" +
            "            \"initial_offset\": 2,\n" +
            "            \"placement_type\": \"display\",\n" +
            "            \"refresh_interval\": 90\n" +
            "        },\n" +
            "        {\n" +
            "            \"ad_tags\": [\n" +
            "                {\n" +
            "                    \"ad_insertion_method\": \"SSAI\",\n" +
            "                    \"ad_sdk\": null,\n" +
            "                    \"ad_system\": \"gam\",\n" +
            "                    \"ad_tag\": \"https://pubads.g.doubleclick.net/gampad/ads?iu=/00000000/AD_UNIT_PLACEHOLDER&description_url=&tfcd=0&npa=0&sz=640x480&cust_params=Position%3Dfeed_interstitial&gdfp_req=1&output=vast&unviewed_position_start=1&env=vp&impl=s&correlator=\",\n" +
            "                    \"custom_params\": \"{}\",\n" +
            "                    \"id\": \"y1kw1j\",\n" +
            "                    \"media_type\": \"video\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"ad_insertion_method\": \"CSAI\",\n" +
            "                    \"ad_sdk\": \"ima\",\n" +
            "                    \"ad_system\": \"gam\",\n" +
            "                    \"ad_tag\": \"https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/124319096/external/single_ad_samples&ciu_szs=300x250&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&cust_params=deployment%3Ddevsite%26sample_ct%3Dskippablelinear&correlator=\",\n" +
            "                    \"custom_params\": \"{}\",\n" +
            "                    \"id\": \"KeGoe9\",\n" +
            "                    \"media_type\": \"video\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"ad_insertion_method\": \"CSAI\",\n" +
            "                    \"ad_sdk\": \"admob\",\n" +
            "                    \"ad_system\": \"admob\",\n" +
            "                    \"ad_format\": \"rewarded\",\n" +
            "                    \"ad_tag\": \"ca-app-pub-0000000000000000/0000000002\",\n" +
            "                    \"custom_params\": \"{}\",\n" +
            "                    \"id\": \"Yebjej\",\n" +
            "                    \"media_type\": \"video\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"ad_insertion_method\": \"CSAI\",\n" +
            "                    \"ad_sdk\": \"admob\",\n" +
            "                    \"ad_system\": \"admob\",\n" +
            "                    \"ad_format\": \"native\",\n" +
            "                    \"ad_tag\": \"ca-app-pub-0000000000000000/0000000003\",\n" +
            "                    \"custom_params\": \"{}\",\n" +
            "                    \"id\": \"N13G12\",\n" +
            "                    \"media_type\": \"display\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"ad_video_interval\": 3,\n" +
            "            \"id\": \"y1J7en\",\n" +
            "            \"initial_offset\": 2,\n" +
            "            \"placement_type\": \"interstitial\",\n" +
            "            \"refresh_interval\": 90\n" +
            "        },\n" +
            "        {\n" +
            "            \"ad_tags\": [\n" +
            "                {\n" +
            "                    \"ad_insertion_method\": \"CSAI\",\n" +
            "                    \"ad_sdk\": \"ima\",\n" +
            "                    \"ad_system\": \"gam\",\n" +
            "                    \"ad_tag\": \"https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/124319096/external/single_ad_samples&ciu_szs=300x250&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&cust_params=deployment%3Ddevsite%26sample_ct%3Dskippablelinear&correlator=\",\n" +
            "                    \"custom_params\": \"{}\",\n" +
            "                    \"id\": \"ZOjEek\",\n" +
            "                    \"media_type\": \"video\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"ad_video_interval\": 3,\n" +
            "            \"id\": \"58Z4eP\",\n" +
            "            \"initial_offset\": 2,\n" +
            "            \"placement_type\": \"preroll\",\n" +
            "            \"refresh_interval\": 90\n" +
            "        }\n" +
            "    ],\n" +
            "    \"presentation_type\": null\n" +
            "}\n"


}
