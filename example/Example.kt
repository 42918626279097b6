/*
 * Walks a customer through sign-in, profile, a complaint, a meter reading and its breakdown, a
 * pump switch and the privacy page, and prints each reply. The calls go to a MockWebServer that
 * the BackendStandIn dispatcher answers. The upload reply's readingId feeds the breakdown call,
 * and the server is shut down last.
 */
import com.example.habib.metermarkcustomer.repo.MeterReadingBreakDownRepo
import com.example.habib.metermarkcustomer.repo.network.ApiClient
import com.example.habib.metermarkcustomer.repo.network.dto.CustomerLoginReq
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockWebServer

fun main() = runBlocking {
    val server = MockWebServer().apply { dispatcher = BackendStandIn() }
    val baseUrl = server.url("/api/").toString()
    val api = ApiClient.apiService(baseUrl)
    val json = "application/json".toMediaType()

    val login = api.customerLogin(CustomerLoginReq("1001", "tap1001"))
    println(login)
    println(api.getCustomerProfile(login.customerId))
    val complain = """{"customerId":"${login.customerId}","complainTypeId":1,"description":"Leak"}"""
    // An empty array sends the complaint with no file parts, and a null image below sends no image
    // part.
    println(api.submitComplain(arrayOf(), complain.toRequestBody(json)))
    println(api.getCustomerComplains(login.customerId))
    val reading = """{"customerNumber":"${login.customerId}","reading":1250.5,"readingDate":"2026-12-10","meterStatusId":1}"""
    val upload = api.uploadMeterReadingImage(null, reading.toRequestBody(json))
    println(upload)
    println(MeterReadingBreakDownRepo(api).getReadingBreakDown(upload.readingId))
    println(api.togglePump("PMP-01", 7, 1))
    println(ApiClient.apiServicePrivacy(baseUrl).getPrivacyPolicy().body())
    server.shutdown()
}
