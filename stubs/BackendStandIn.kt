// Stand-in for the org 155 backend, which can't be had here and commands pumps and RTUs: a MockWebServer
// Dispatcher answering every route of ApiService and ApiServicePrivacy under /api/ from a made-up world.

import com.example.habib.metermarkcustomer.activities.customer.modelclass.Statement
import com.example.habib.metermarkcustomer.repo.network.dto.Complain
import com.example.habib.metermarkcustomer.repo.network.dto.CustomerProfileDTO
import com.example.habib.metermarkcustomer.repo.network.dto.DeviceData
import com.example.habib.metermarkcustomer.repo.network.dto.InfoItem
import com.example.habib.metermarkcustomer.repo.network.dto.LabTest
import com.example.habib.metermarkcustomer.repo.network.dto.NamedItem
import com.example.habib.metermarkcustomer.repo.network.dto.Person
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class BackendStandIn : Dispatcher() {

    class Customer(val password: String, val profile: CustomerProfileDTO, val statement: List<Statement>)
    class Reading(val id: Int, val customer: String, val reading: Double, val date: String, val statusId: Int)
    class Sample(val fromCustomer: Boolean, val test: LabTest, val details: Map<String, String>)
    class Status(val code: Int) : Exception()

    // A matched route's path values and request.
    class Call(val a: List<String>, val r: RecordedRequest) {
        val b: JsonObject by lazy { JsonParser.parseString(r.body.clone().readUtf8()).asJsonObject }
    }

    fun items(vararg names: String) = names.mapIndexed { i, name -> NamedItem(i + 1, name) }
    val customers = listOf(
        Customer("tap1001", CustomerProfileDTO("1001", "Sita Rai", "Ward 1"), listOf(
            Statement("2026-10-05", 450.0, 450.0), Statement("2026-11-05", 520.0, 300.0))),
        Customer("tap1002", CustomerProfileDTO("1002", "Hari Thapa", "Ward 2"), listOf(Statement("2026-11-07", 380.0, 380.0))),
        Customer("tap1003", CustomerProfileDTO("KTM/1003", "Maya Gurung", "Ward 2"), listOf())
    ).associateBy { it.profile.customerNumber }
    val complainTypes = items("Leakage", "No supply")
    val complains = mutableListOf<Complain>()
    val history = mutableMapOf<Long, MutableList<InfoItem>>()
    val meterStatuses = items("Normal", "Damaged")
    val readings = mutableListOf<Reading>()
    val staff = listOf(Person("Ram Shrestha", "Chairman", "9801"), Person("Gita Karki", "Manager", "9802"),
        Person("Bikash Lama", "Meter reader", "9803"))
    val attendance = mapOf("2026-12-15" to 2)
    val fiscalYears = items("2081/82", "2082/83")
    val schedules = mapOf(NamedItem(1, "Summer") to mapOf("Ward 1" to "05:00-07:00", "Ward 2" to "17:00-19:00"))
    val devices = mutableListOf(
        "oht" to DeviceData("OHT-01", "Tank level", 7.4), "ohtRTU" to DeviceData("OHTR-01", "RTU level", 5.1),
        "pump" to DeviceData("PMP-01", "Main pump 1", 0.0), "pump" to DeviceData("PMP-01", "Main pump 2", 1.0),
        "pumpStatusRecordsRTU" to DeviceData("RTU-01", "RTU pump", 0.0), "flowMeter" to DeviceData("FM-01", "Inlet flow", 12.5),
        "waterQuality" to DeviceData("WQ-01", "Chlorine", 0.4), "borewell" to DeviceData("BW-01", "Depth", 31.0),
        "rmuMonitor" to DeviceData("RMU-01", "Voltage", 229.0))
    val logs = mapOf("FM-01" to mapOf("2026-12-01 06:00" to 11.0, "2026-12-09 06:00" to 9.8))
    val params = items("Level", "Flow", "Chlorine")
    val samples = listOf(
        Sample(true, LabTest(11, "Tap 1001", "2026-12-01", "Safe"), mapOf("pH" to "7.2")),
        Sample(true, LabTest(12, "Tap 1002", "2026-12-10", "Pending"), mapOf()),
        Sample(false, LabTest(21, "Borewell 1", "2026-11-20", "Unsafe"), mapOf("pH" to "6.1")))

    fun data(value: Any) = mapOf("data" to value)
    fun info(vararg titles: String) = titles.map { InfoItem(it, "$it, org 155") }
    val fixed = mapOf(
        "customer/organizationBasicDetail/155" to data(items("Half inch", "One inch")),
        "customer/complaintType/155" to data(complainTypes),
        "info/meterStatus" to data(meterStatuses),
        "v2/info/zones/155" to data(items("North", "South")),
        "v2/info/wards/155" to data(items("Ward 1", "Ward 2")),
        "customer/staffCommittee/155" to data(staff.take(2)),
        "customer/organizationUser/155" to data(staff),
        "customer/contactList/155" to data(staff.drop(1)),
        "customer/salientFeatures/155" to data(info("Source", "Treatment")),
        "customer/aboutUs/155" to data(info("About").single()),
        "customer/newsAndNotice/155/all" to data(info("Supply cut notice")),
        "customer/sliderImages/155" to data(info("Reservoir")),
        "customer/allTariffDetails/155" to data(info("Domestic tariff", "Commercial tariff")),
        "customer/organizationDocument/web/155" to data(info("Annual report")),
        "admin/iotParamSelectives/155" to data(params.take(2)),
        "admin/iotParam" to data(params),
        "iot/rmuParamDetails" to data(items("Voltage", "Current")),
        "iot/rmuRelation" to data(mapOf("RMU-01" to "PMP-01")),
        "nrw/nrwDeviceList/155" to data(items("Spectrophotometer")),
        "privacyPolicy/155" to "<html><body><h1>Privacy policy</h1></body></html>")

    fun fail(code: Int = 404): Nothing = throw Status(code)
    fun org(id: String) = if (id == "155") id else fail()
    // Device kinds are named after their iot/{kind}/155 routes.
    fun kind(kind: String) = data(devices.filter { it.first == kind }.map { it.second }.ifEmpty { fail() })
    fun ok(message: String) = mapOf("status" to true, "message" to message)
    // Production, and consumption per customer, for fyId/monthIndex.
    fun nrw(fyId: String, monthIndex: String): Pair<Double, Map<String, Double>> {
        val fy = fiscalYears.find { it.id == fyId.toInt() }?.id ?: fail()
        val m = monthIndex.toInt()
        return 4000.0 + 100 * m + 10 * fy to customers.keys.withIndex().associate { (i, c) -> c to 300.0 + 10 * m + fy + 25 * i }
    }
    fun month(b: JsonObject, date: String) = date.startsWith("%d-%02d".format(b["year"].asInt, b["month"].asInt))
    fun monthReadings(b: JsonObject): List<Reading> {
        org(b["companyId"].asString)
        return readings.filter { month(b, it.date) }
    }
    fun tests(b: JsonObject, fromCustomer: Boolean, tested: Boolean): List<LabTest> {
        org(b["organizationId"].asString)
        val dates = b["fromDate"].asString..b["toDate"].asString
        return samples.filter { it.fromCustomer == fromCustomer && (!tested || it.details.isNotEmpty()) && it.test.sampleDate in dates }
            .map { it.test }
    }

    // The requestBody part's JSON, and how many file parts came with it.
    fun multipart(r: RecordedRequest): Pair<JsonObject, Int> {
        val reader = MultipartReader(r.body.clone(), r.getHeader("Content-Type")!!.substringAfter("boundary="))
        val parts = generateSequence { reader.nextPart() }.map { it.headers["Content-Disposition"]!! to it.body.readUtf8() }.toList()
        val json = parts.first { "name=\"requestBody\"" in it.first }.second
        return JsonParser.parseString(json).asJsonObject to parts.size - 1
    }

    val routes = mapOf<String, Call.() -> Any>(
        "POST customer/login/" to {
            val c = customers[b["customerNumber"].asString]?.takeIf { it.password == b["password"].asString } ?: fail(401)
            ok("Signed in") + ("customerId" to c.profile.customerNumber)
        },
        "POST admin/loginRequest" to {
            if (b["username"].asString != "admin" || b["password"].asString != "admin155") fail(401)
            ok("Signed in") + mapOf("userId" to 7, "orgId" to "155")
        },
        "GET customer/basicCustomerDetail/*/155" to { customers[a[0]]?.profile ?: fail() },
        "GET customer/allStatement/*" to { data(customers[a[0]]?.statement ?: fail()) },
        "GET customer/complainDashboardCount/155" to {
            val resolved = complains.count { it.status == "Resolved" }
            mapOf("total" to complains.size, "pending" to complains.size - resolved, "resolved" to resolved)
        },
        "GET customer/complainReportList/155/*" to {
            customers[a[0]] ?: fail()
            data(complains.filter { it.customerId == a[0] })
        },
        "GET admin/complainReportList/155" to { data(complains) },
        "GET admin/fetchAllComplaints/155" to { data(complains) },
        "GET customer/complainHistoryBreakDown/155/*" to { data(history[a[0].toLong()] ?: fail()) },
        "POST customer/complain/v2" to {
            val (b, files) = multipart(r)
            val customer = b["customerId"].asString.takeIf { it in customers } ?: fail()
            val id = 5_000_000_001L + complains.size
            complains += Complain(id, customer, b["complainTypeId"].asInt, b["description"].asString, "Pending")
            history[id] = mutableListOf(InfoItem("Pending", "Received"))
            ok("Complain $id saved with $files files")
        },
        "POST admin/updateComplainFromDedicatedApp" to {
            val b = multipart(r).first
            val id = b["complainId"].asLong
            val i = complains.indexOfFirst { it.complainId == id }.takeIf { it >= 0 } ?: fail()
            complains[i] = complains[i].copy(status = b["status"].asString)
            history.getValue(id) += InfoItem(b["status"].asString, b["remark"].asString)
            ok("Updated")
        },
        "POST customer/saveCustomerReadingEntry" to {
            val (b, files) = multipart(r)
            val customer = b["customerNumber"].asString.takeIf { it in customers } ?: fail()
            readings += Reading(readings.size + 1, customer, b["reading"].asDouble, b["readingDate"].asString, b["meterStatusId"].asInt)
            ok("Saved with $files images") + ("readingId" to readings.size)
        },
        "POST info/monthlyReadUnreadReport" to {
            val read = monthReadings(b).map { it.customer }.distinct().size
            mapOf("read" to read, "unread" to customers.size - read)
        },
        "POST admin/customerReadingBreakDown" to {
            org(b["companyId"].asString)
            val now = readings.find { it.id == b["meterReading"].asInt } ?: fail()
            val before = readings.lastOrNull { it.customer == now.customer && it.id < now.id }?.reading ?: 0.0
            mapOf("readingId" to now.id, "previousReading" to before, "currentReading" to now.reading,
                "consumption" to now.reading - before)
        },
        "POST admin/meterStatusBreakdown" to {
            val month = monthReadings(b)
            data(meterStatuses.associate { s -> s.name to month.count { it.statusId == s.id } })
        },
        "GET hr/dailyAttendance/155/*" to {
            val present = attendance[a[0].replace('/', '-')] ?: 0
            mapOf("attendanceDate" to a[0], "present" to present, "absent" to staff.size - present)
        },
        "POST admin/collectionBreakdown" to {
            org(b["companyId"].asString)
            val paid = customers.values.flatMap { it.statement }.filter { it.date in b["fromDate"].asString..b["toDate"].asString }
            mapOf("fromDate" to b["fromDate"], "toDate" to b["toDate"], "totalCollection" to paid.sumOf { it.paidAmount })
        },
        "GET nrw/fiscalList/155" to { data(fiscalYears) },
        "GET nrw/nrwSupplyAnalysisReport/155/*/*" to { mapOf("supply" to nrw(a[0], a[1]).first * 0.98) },
        "GET nrw/nrwProductionAnalysisReport/155/*/*" to { mapOf("production" to nrw(a[0], a[1]).first) },
        "GET nrw/nrwConsumerAnalysisReport/155/*/*" to { mapOf("consumption" to nrw(a[0], a[1]).second.values.sum()) },
        "GET nrw/consumerReport/155/*/*" to { data(nrw(a[0], a[1]).second) },
        "GET nrw/nrwProductionAnalysisReport/155/*/*/*" to {
            val (produced, used) = nrw(a[1], a[2])
            mapOf("production" to produced, "consumption" to used.values.sum(), "nrw" to produced - used.values.sum())
        },
        "GET admin/rmuDevice/155" to { kind("rmuMonitor") },
        "GET admin/iotDevice/155" to { data(devices.map { it.second }) },
        "GET admin/iotDeviceLatestRecord/155" to { kind("waterQuality") },
        "POST admin/iotDeviceLog" to {
            val log = logs[b["deviceCode"].asString] ?: fail()
            data(log.filterKeys { it.take(10) in b["fromDate"].asString..b["toDate"].asString })
        },
        "GET iot/pumpControl/*/*/*" to {
            val pumps = devices.withIndex().filter { it.value.first == "pump" && it.value.second.deviceCode == a[0] }
            val (i, pump) = pumps.getOrNull(a[2].toInt() - 1)?.let { it.index to it.value.second } ?: fail()
            devices[i] = "pump" to pump.copy(value = 1.0 - pump.value)
            ok("${pump.name} turned ${if (pump.value > 0) "off" else "on"} by user ${a[1]}")
        },
        "GET iot/pumpStatusRecords/155" to { kind("pump") },
        "GET iot/*/155" to { kind(a[0]) },
        "GET iot/pumpControlRTU/*/*/*" to {
            val i = devices.indexOfFirst { it.first == "pumpStatusRecordsRTU" && it.second.deviceCode == a[0] }.takeIf { it >= 0 } ?: fail()
            devices[i] = "pumpStatusRecordsRTU" to devices[i].second.copy(value = a[1].toDouble())
            ok("${a[0]} set to ${a[1]} by user ${a[2]}")
        },
        "GET nrw/labDashBoard/155" to {
            val pending = samples.count { it.test.result == "Pending" }
            mapOf("totalSamples" to samples.size, "pendingSamples" to pending, "testedSamples" to samples.size - pending)
        },
        "POST nrw/labEntryReport" to {
            org(b["organizationId"].asString)
            data(samples.map { it.test }.filter { month(b, it.sampleDate) })
        },
        "GET nrw/pendingLabSample/155/*" to {
            data(samples.map { it.test }.filter { it.result == "Pending" && it.sampleDate == a[0].replace('/', '-') })
        },
        "POST nrw/labSampleCustomer" to { data(tests(b, fromCustomer = true, tested = false)) },
        "POST nrw/labSampleSource" to {
            org(b["organizationId"].asString)
            data(samples.filter { !it.fromCustomer }.map { it.test })
        },
        "POST nrw/customerTestReport" to { data(tests(b, fromCustomer = true, tested = true)) },
        "POST nrw/sourceTestReport" to { data(tests(b, fromCustomer = false, tested = true)) },
        "POST nrw/testDetailReport" to {
            org(b["organizationId"].asString)
            val sample = samples.find { it.test.testId == b["testId"].asInt && it.details.isNotEmpty() } ?: fail()
            mapOf("testId" to sample.test.testId, "data" to sample.details)
        },
        "GET nrw/wdMasterList/155" to { data(schedules.keys) },
        "GET nrw/v2/wdScheduleList/155/*" to { data(schedules.entries.find { it.key.id == a[0].toInt() }?.value ?: fail()) })

    override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this) {
        val segments = request.requestUrl!!.pathSegments
        val path = listOf(request.method!!) + segments.drop(1)
        val reply = try {
            if (segments[0] != "api") fail()
            fixed.entries.find { it.key.split('/') == path.drop(1) }?.value
                ?: routes.entries.firstNotNullOfOrNull { (key, handler) ->
                    val pattern = key.split(' ', '/')
                    if (pattern.size != path.size || pattern.indices.any { pattern[it] != "*" && pattern[it] != path[it] }) null
                    else Call(path.filterIndexed { i, _ -> pattern[i] == "*" }, request).handler()
                } ?: fail()
        } catch (e: Status) {
            return MockResponse().setResponseCode(e.code)
        }
        if (reply is String) MockResponse().setHeader("Content-Type", "text/html").setBody(reply)
        else MockResponse().setHeader("Content-Type", "application/json").setBody(Gson().toJson(reply))
    }
}
