/*
 * Exercises every ApiService call, and the privacy call, against a MockWebServer. Its
 * BackendStandIn dispatcher keeps in-memory state, so complaints, readings and pump switches made
 * earlier in a test show up in later reads within that test. Under JUnit's default of one instance
 * per test, each test gets a fresh server with empty state. Test bodies run inside calls and then
 * check the recorded requests with paths and body. Both helpers take requests off the server's
 * queue in arrival order, so a test must read them in the order it sent them, draining earlier
 * ones with paths.
 */
import com.example.habib.metermarkcustomer.admin.modelClass.AttendanceDetails
import com.example.habib.metermarkcustomer.repo.MeterReadingBreakDownRepo
import com.example.habib.metermarkcustomer.repo.network.ApiClient
import com.example.habib.metermarkcustomer.repo.network.ApiService
import com.example.habib.metermarkcustomer.repo.network.dto.BreakDownReqDTO
import com.example.habib.metermarkcustomer.repo.network.dto.CollectionBreakDownRequestDTO
import com.example.habib.metermarkcustomer.repo.network.dto.CustomerLoginReq
import com.example.habib.metermarkcustomer.repo.network.dto.DeviceLogRequestDTO
import com.example.habib.metermarkcustomer.repo.network.dto.LabReportReqDTO
import com.example.habib.metermarkcustomer.repo.network.dto.LabReportRequestDTO
import com.example.habib.metermarkcustomer.repo.network.dto.LabTestDetailsReqDTO
import com.example.habib.metermarkcustomer.repo.network.dto.LoginRequest
import com.example.habib.metermarkcustomer.repo.network.dto.MeterReadingRequestDTO
import com.example.habib.metermarkcustomer.repo.network.dto.ReadUnreadReqDTO
import com.example.habib.metermarkcustomer.repo.network.dto.ReadingBreakDownDTO
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockWebServer
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import retrofit2.HttpException

class ApiServiceTest {
    private val server = MockWebServer().apply { dispatcher = BackendStandIn() }
    /**
     * Every recorded path starts with /api/ because the service paths resolve under this base URL.
     */
    private val api = ApiClient.apiService(server.url("/api/").toString())

    @AfterEach
    fun stop() = server.shutdown()

    /**
     * Takes the next count requests and returns their paths. takeRequest waits with no timeout, so
     * asking for more requests than were sent hangs the test.
     */
    private fun paths(count: Int) = List(count) { server.takeRequest().path }
    /**
     * Takes the next request, asserts its path and returns its body as text; callers drain any
     * earlier requests first.
     */
    private fun body(path: String) = server.takeRequest().also { assertEquals(path, it.path) }.body.readUtf8()
    private fun json(text: String) = text.toRequestBody("application/json".toMediaType())
    /**
     * Retrofit's suspend calls throw HttpException on a non-2xx reply, so this returns that
     * reply's code. A call that succeeds fails the test.
     */
    private fun status(call: suspend () -> Any) = assertThrows<HttpException> { runBlocking { call() } }.code()
    /**
     * The dispatcher counts every part except requestBody, so each part made here counts as one
     * file.
     */
    private fun file(name: String) = MultipartBody.Part.createFormData("file", name, "jpeg".toRequestBody())

    /**
     * api is the receiver, so test bodies call ApiService methods directly and this refers to api.
     */
    private fun calls(block: suspend ApiService.() -> Unit) = runBlocking { api.block() }

    /**
     * Complaint type 1 with any number of file parts.
     */
    private suspend fun complain(customerId: String, vararg files: MultipartBody.Part) =
        api.submitComplain(arrayOf(*files), json("""{"customerId":"$customerId","complainTypeId":1,"description":"Burst"}"""))

    /**
     * A null image sends no image part, so the reply counts 0 images.
     */
    private suspend fun reading(customer: String, value: Double, date: String, image: MultipartBody.Part? = null) =
        api.uploadMeterReadingImage(image, json("""{"customerNumber":"$customer","reading":$value,"readingDate":"$date","meterStatusId":1}"""))

    @Test
    fun customerSignIn() = calls {
        assertEquals("1001", customerLogin(CustomerLoginReq("1001", "tap1001")).customerId)
        // The login was the first and only request, so body reads it and checks the JSON Gson
        // wrote.
        assertEquals("""{"customerNumber":"1001","password":"tap1001"}""", body("/api/customer/login/"))
        // The right customer number with a wrong password gets 401.
        assertEquals(401, status { customerLogin(CustomerLoginReq("1001", "tap1002")) })
    }

    @Test
    fun adminSignIn() = calls {
        // Only one username and password pair is accepted, and the reply carries user 7 and org
        // 155.
        val admin = adminLogin(LoginRequest("admin", "admin155"))
        assertEquals(7 to "155", admin.userId to admin.orgId)
        assertEquals("/api/admin/loginRequest", paths(1)[0])
    }

    @Test
    fun profileAndTapTypes() = calls {
        assertEquals(listOf("Sita Rai", "Hari Thapa"), listOf(getCustomerProfile("1001").name, getCustomerProfile("1002").name))
        // An unknown customer number gets 404.
        assertEquals(404, status { getCustomerProfile("9999") })
        assertEquals("One inch", getCustomerTapType().data[1].name)
        // The second request was the 1002 profile, and the service adds the trailing 155 segment
        // itself.
        assertEquals("/api/customer/basicCustomerDetail/1002/155", paths(2)[1])
    }

    @Test
    fun statement() = calls {
        // These are the paid amounts of customer 1001's two statements, not the billed ones.
        assertEquals(listOf(450.0, 300.0), getCustomerStatement("1001").data.map { it.paidAmount })
        assertEquals("/api/customer/allStatement/1001", paths(1)[0])
    }

    @Test
    fun customerComplaint() = calls {
        assertEquals("Leakage", getComplainTypes().data[0].name)
        // A complaint's id is 5000000001 plus the number already stored, here 0, and both file
        // parts are counted.
        assertEquals("Complain 5000000001 saved with 2 files", complain("KTM/1003", file("a.jpg"), file("b.jpg")).message)
        val id = getCustomerComplains("KTM/1003").data.single().complainId
        // A new complaint's history starts with one Pending entry.
        assertEquals("Pending", getComplainBreakdown(id).data.single().title)
        // paths(1) drops the complaint-types request. The upload has three parts, requestBody plus
        // two files, so splitting on Content-Disposition gives four pieces.
        assertEquals(3, paths(1).let { body("/api/customer/complain/v2") }.split("Content-Disposition").size - 1)
        // The slash in KTM/1003 is sent as %2F, so it stays one path segment. The dispatcher
        // decodes it back to match the customer.
        assertEquals(listOf("/api/customer/complainReportList/155/KTM%2F1003", "/api/customer/complainHistoryBreakDown/155/$id"), paths(2))
    }

    @Test
    fun complaintHandling() = calls {
        // With no complaints stored yet, this one gets id 5000000001, the id the update below
        // targets.
        complain("1001")
        // The update replaces the complaint's status and appends a Resolved entry to its history.
        updateComplain(arrayOf(), json("""{"complainId":5000000001,"status":"Resolved","remark":"Fixed"}"""))
        // Both admin lists return the one complaint, now Resolved.
        assertEquals(listOf("Resolved", "Resolved"), (getComplaintAdmin().data + getComplaintReports("155").data).map { it.status })
        assertEquals(1, getComplaintCount().resolved)
        // The fourth request came from getComplaintReports.
        assertEquals("/api/admin/fetchAllComplaints/155", paths(4)[3])
    }

    @Test
    fun meterReading() = calls {
        // Readings get ids 1 and 2 in upload order.
        assertEquals("Saved with 1 images", reading("1001", 1200.0, "2026-11-10", file("m.jpg")).message)
        assertEquals("Saved with 0 images", reading("1001", 1250.5, "2026-12-10").message)
        // Here this is the ApiService. Reading 2's previous value is customer 1001's latest
        // earlier reading, 1200.0, so consumption is 1250.5 − 1200.0 = 50.5.
        val breakdown = MeterReadingBreakDownRepo(this).getReadingBreakDown(2)
        assertEquals(ReadingBreakDownDTO(2, 1200.0, 1250.5, 50.5), breakdown)
        // Skips the two uploads to check the request the repo sent.
        assertEquals("""{"companyId":155,"meterReading":2}""", paths(2).let { body("/api/admin/customerReadingBreakDown") })
        assertEquals(breakdown, getReadingDetails(BreakDownReqDTO(155, 2)))
    }

    @Test
    fun meterReadingReports() = calls {
        // Only this reading falls in the month and year asked for below.
        reading("1001", 1200.0, "2026-12-01")
        reading("1002", 790.0, "2026-11-02")
        assertEquals("Damaged", getMeterStatus().data[1].name)
        // One customer has a reading that month, so two of the three customers are unread.
        assertEquals(2, getReadUnreadReport(ReadUnreadReqDTO(155, 12, 2026)).unread)
        // Every status is listed, with 0 where no reading used it.
        assertEquals(mapOf("Normal" to 1, "Damaged" to 0), meterStatusBreakDown(MeterReadingRequestDTO(155, 12, 2026)).data)
        // Skips the two uploads, the status list and the read/unread call.
        assertEquals("""{"companyId":155,"month":12,"year":2026}""", paths(4).let { body("/api/admin/meterStatusBreakdown") })
    }

    @Test
    fun privacyPage() = calls {
        // The dispatcher sends a String reply as text/html, and the scalars converter hands it
        // back unparsed.
        assertEquals("<html><body><h1>Privacy policy</h1></body></html>", ApiClient.apiServicePrivacy(server.url("/api/").toString()).getPrivacyPolicy().body())
        // Checks the Accept header that the privacy call sends.
        assertEquals("text/html", server.takeRequest().getHeader("Accept"))
        // A path outside /api/ gets 404. getPrivacyPolicy returns a Response, so the code is read
        // with no exception thrown.
        assertEquals(404, ApiClient.apiServicePrivacy(server.url("/missing/").toString()).getPrivacyPolicy().code())
    }

    @Test
    fun organisationInformation() = calls {
        // getAboutUs holds one item, so it is wrapped in a list to let all sizes compare alike.
        val lists = listOf(getZones().data, getWards().data, getStaffCommittee().data, getOrgUser().data,
            getContactList().data, getSalientFeatures().data, listOf(getAboutUs().data), getNews().data,
            getSliderImages().data, getTariffDetails().data, getItemsForDownload().data)
        assertEquals(listOf(2, 2, 2, 3, 2, 2, 1, 1, 1, 2, 1), lists.map { it.size })
        // The eleventh request came from getItemsForDownload.
        assertEquals("/api/customer/organizationDocument/web/155", paths(11)[10])
    }

    @Test
    fun staffAttendance() = calls {
        // The dispatcher looks the date up with slashes turned to dashes and echoes it back as
        // sent: 2 present and 3 − 2 = 1 absent.
        assertEquals(AttendanceDetails("2026/12/15", 2, 1), getAttendance("2026/12/15"))
        // With no record for that day, 0 are present and all 3 are absent.
        assertEquals(AttendanceDetails("2026-12-16", 0, 3), getAttendance("2026-12-16"))
        // The slashes in the date are sent as %2F.
        assertEquals("/api/hr/dailyAttendance/155/2026%2F12%2F15", paths(1)[0])
    }

    @Test
    fun collectionBreakdown() = calls {
        // Only one statement's payment, 450, falls in this range, since the dispatcher compares
        // date strings by string order.
        assertEquals(450.0, collectionBreakDown(CollectionBreakDownRequestDTO(155, "2026-10-01", "2026-10-31")).totalCollection)
        // Two payments fall in this range: 300 + 380 = 680.
        assertEquals(680.0, collectionBreakDown(CollectionBreakDownRequestDTO(155, "2026-11-01", "2026-11-30")).totalCollection)
        // body takes the first request, the one for the earlier range.
        assertEquals("""{"companyId":155,"fromDate":"2026-10-01","toDate":"2026-10-31"}""", body("/api/admin/collectionBreakdown"))
    }

    @Test
    fun nrwAnalysis() = calls {
        val fy = getFiscalYearList("155").data[0].id
        // With fiscal year id 1 and month 4, production is 4000 + 100·4 + 10·1 = 4410.
        val production = getProductionReport("155", fy, 4).production
        // Customer i uses 300 + 40 + 1 + 25·i, so the total is 341 + 366 + 391 = 1098.
        val consumption = getConsumptionReport("155", fy, 4).consumption
        // Supply is production times 0.98, computed the same way on both sides, so exact Double
        // equality holds.
        assertEquals(production * 0.98, getSupplyReport("155", fy, 4).supply)
        assertEquals(consumption, getConsumptionDetails("155", fy, 4).data.values.sum())
        // 4410 − 1098 = 3312. This call takes the month as a String, along with a period name that
        // the dispatcher ignores.
        assertEquals(production - consumption, getNRWReport("155", "monthly", fy, "4").nrw)
        // The sixth request is the NRW report, and its path shows where the period name sits.
        assertEquals("/api/nrw/nrwProductionAnalysisReport/155/monthly/1/4", paths(6)[5])
    }

    @Test
    fun supplySchedules() = calls {
        val masterId = getScheduleList("155").data.single().id
        assertEquals("05:00-07:00", getScheduleDetails("155", masterId).data["Ward 1"])
        // There is no schedule with id 99.
        assertEquals(404, status { getScheduleDetails("155", 99) })
        assertEquals("/api/nrw/v2/wdScheduleList/155/1", paths(2)[1])
    }

    @Test
    fun iotMonitoring() = calls {
        val devices = listOf(getOHTData().data, getOHTRTUData().data, getPumpData().data, getFlowMeterData().data,
            getWaterQualityData().data, getBorewellData().data, getRMUData().data, getIoTDeviceSetup().data,
            getDeviceList("155").data, getWaterQualityReport().data)
        // These are the first deviceCode of each list. getDeviceList returns every device, so its
        // list starts with OHT-01.
        assertEquals("OHT-01 OHTR-01 PMP-01 FM-01 WQ-01 BW-01 RMU-01 RMU-01 OHT-01 WQ-01", devices.joinToString(" ") { it[0].deviceCode })
        val params = listOf(getDevicesParam().data, getIoTParams().data, getRmuParamDetails().data, getRmuRelation().data.keys)
        assertEquals(listOf(2, 3, 2, 1), params.map { it.size })
        // Only log entries whose first ten characters fall in the range are kept, here just the
        // later one, 9.8.
        assertEquals(9.8, getSensorData(DeviceLogRequestDTO("FM-01", "2026-12-05", "2026-12-31")).data.values.single())
        // There are no logs for XX-01.
        assertEquals(404, status { getSensorData(DeviceLogRequestDTO("XX-01", "2026-12-05", "2026-12-31")) })
        // The eighth request came from getIoTDeviceSetup.
        assertEquals("/api/admin/rmuDevice/155", paths(8)[7])
    }

    @Test
    fun pumpControl() = calls {
        // Index 2 picks the second PMP-01 pump, which was on. The toggle flips 1.0 to 0.0, and the
        // message says it was turned off.
        assertEquals("Main pump 2 turned off by user 7", togglePump("PMP-01", 7, 2).message)
        val off = getPumpStatusRecord().data.map { it.value }
        togglePump("PMP-01", 7, 2)
        // Both pumps read off after the first toggle. The second toggle turns pump 2 back on.
        assertEquals(listOf(0.0, 0.0, 0.0, 1.0), off + getPumpStatusRecord().data.map { it.value })
        // The RTU call sets the value it is given rather than flipping the current one.
        togglePumpRTU("RTU-01", 7, 1)
        assertEquals(1.0, getPumpStatusRecordRTU().data.single().value)
        // The fifth request carries the code, then the value, then the user.
        assertEquals("/api/iot/pumpControlRTU/RTU-01/1/7", paths(5)[4])
    }

    @Test
    fun labReports() = calls {
        val december = LabReportReqDTO("155", "2026-12-01", "2026-12-31")
        val lists = listOf(getLabReport(LabReportRequestDTO("155", 12, 2026)).data, getPendingSamples("2026/12/10").data,
            getLabSampleCustomer(december).data, getLabSampleSource().data, getLabTestCustomer(december).data,
            getLabTestSource(LabReportReqDTO("155", "2026-11", "2026-12")).data)
        // The month report holds 11 and 12, and the pending list holds 12. Customer samples in
        // range are 11 and 12, and source samples come back unfiltered as 21. Tested customer
        // samples are only 11, since 12 has no details. The month-only bounds still hold 21,
        // because a full date sorts between the two month strings.
        assertEquals("[11, 12] [12] [11, 12] [21] [11] [21]", lists.joinToString(" ") { "${it.map { test -> test.testId }}" })
        // Test 11, the first tested customer sample, has pH 7.2.
        assertEquals("7.2", getLabTestDetails(LabTestDetailsReqDTO("155", lists[4][0].testId)).data["pH"])
        // Test 12 has no details yet, so it gets 404.
        assertEquals(404, status { getLabTestDetails(LabTestDetailsReqDTO("155", 12)) })
        // One sample is still Pending.
        assertEquals(1 to "Spectrophotometer", getLabDashboard().pendingSamples to getLabDeviceList("155").data[0].name)
        // The second request is the pending-samples call, with its date's slashes sent as %2F.
        assertEquals("/api/nrw/pendingLabSample/155/2026%2F12%2F10", paths(3)[1])
        // The fourth request is the source-samples call, which sends only the organization id.
        assertEquals("""{"organizationId":"155"}""", body("/api/nrw/labSampleSource"))
    }
}
