/*
 * Runs real network calls against a local MockWebServer under Robolectric. Before each test the
 * server starts and the api.base.url system property is pointed at it; after the test the property
 * is cleared and the server stops. Answers reach callbacks through the main looper, so the waiting
 * code idles that looper in a loop until a result appears or five seconds pass.
 */
package app.network

import androidx.lifecycle.LiveData
import app.orders.CancelReasonsRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.orders.CancelReasonsResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The api.base.url setting of ApiClient, and SugarCallback's routing of the server's statusId. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        // Must be in place before createService is called for a request to reach this server.
        // noSettingKeepsTheGivenHost shows that without it the service keeps its built-in https
        // host.
        System.setProperty("api.base.url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("api.base.url")
        server.shutdown()
    }

    /**
     * First waits for the server to receive the request, then idles the main looper until the
     * LiveData holds a value or 5000 ms pass. On timeout it returns null, so a null result means
     * no answer arrived.
     */
    private fun <T> await(liveData: LiveData<T>): T? {
        server.takeRequest(5, TimeUnit.SECONDS)
        val end = System.currentTimeMillis() + 5000
        while (liveData.value == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return liveData.value
    }

    @Test
    fun requestsGoToTheConfiguredServer() {
        server.enqueue(MockResponse().setBody("""{"statusId":1,"message":"ok"}"""))
        val response = await(CancelReasonsRequest().request())
        assertEquals(1, response?.statusId)
        // responseCode comes from the HTTP status, and 200 is MockResponse's default.
        assertEquals(200, response?.responseCode)
        assertEquals(1, server.requestCount)
    }

    @Test
    fun statusIdPicksTheCallbackHook() {
        val service = ApiClient.createService(CancelReasonsRequest(), SugarCosmeticService::class.java)
        // Each route enqueues one answer and one call, then spins the main looper until a hook
        // writes its string. An empty string means no hook ran within five seconds.
        fun route(response: MockResponse): String {
            server.enqueue(response)
            var hook = ""
            service.getOrderCancelReasons().enqueue(object : SugarCallback<CancelReasonsResponse>(CancelReasonsResponse::class.java) {
                override fun response(response: CancelReasonsResponse?) { hook = "response ${response?.message}" }
                override fun fail(response: CancelReasonsResponse?) { hook = "fail ${response?.message} ${response?.responseCode}" }
                override fun outOfRange(response: CancelReasonsResponse?) { hook = "outOfRange ${response?.message}" }
            })
            server.takeRequest(5, TimeUnit.SECONDS)
            val end = System.currentTimeMillis() + 5000
            while (hook.isEmpty() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(10)
            }
            return hook
        }
        // statusId 1 goes to response, 0 goes to fail with the HTTP code, and 2 goes to
        // outOfRange. A 401 goes to fail even though its body parses, and a non-JSON 500 body
        // still reaches fail with a response object that has no message but carries code 500.
        assertEquals("response a", route(MockResponse().setBody("""{"statusId":1,"message":"a"}""")))
        assertEquals("fail b 200", route(MockResponse().setBody("""{"statusId":0,"message":"b"}""")))
        assertEquals("outOfRange c", route(MockResponse().setBody("""{"statusId":2,"message":"c"}""")))
        assertEquals("fail d 401", route(MockResponse().setResponseCode(401).setBody("""{"statusId":0,"message":"d"}""")))
        assertEquals("fail null 500", route(MockResponse().setResponseCode(500).setBody("not json")))
    }

    @Test
    fun noSettingKeepsTheGivenHost() {
        // Cleared again here because @Before set it for every test.
        System.clearProperty("api.base.url")
        val url = ApiClient.createService(CancelReasonsRequest(), SugarCosmeticService::class.java)
            .getOrderCancelReasons().request().url
        assertEquals("https", url.scheme)
        assertEquals("prod.api.ixvino.com", url.host)
        assertNull(System.getProperty("api.base.url"))
    }
}
