/*
 * Declares the Retrofit endpoints the app calls for customer accounts, complaints, meter readings,
 * organisation content, NRW reports, IoT devices and lab reports. Retrofit builds the
 * implementation from the annotations. Each suspend method places its arguments into path
 * segments, a request body or multipart parts, sends the request and returns the response body
 * converted into the declared DTO. Many paths hard-code the segment 155, while others take an
 * orgId or organizationId string, so callers must know which style each method uses. The interface
 * keeps no state, and its methods have no required call order among themselves.
 */
package com.example.habib.metermarkcustomer.repo.network

import com.example.habib.metermarkcustomer.activities.customer.modelclass.StatementDTO
import com.example.habib.metermarkcustomer.admin.modelClass.AttendanceDetails
import com.example.habib.metermarkcustomer.admin.modelClass.CollectionBreakDownResDTO
import com.example.habib.metermarkcustomer.admin.modelClass.DownloadDataDTO
import com.example.habib.metermarkcustomer.admin.modelClass.MeterReadingBreakDownResDTO
import com.example.habib.metermarkcustomer.repo.network.dto.AboutDTO
import com.example.habib.metermarkcustomer.repo.network.dto.AdminLoginDTO
import com.example.habib.metermarkcustomer.repo.network.dto.AllTariffDTO
import com.example.habib.metermarkcustomer.repo.network.dto.BorewellData
import com.example.habib.metermarkcustomer.repo.network.dto.BreakDownReqDTO
import com.example.habib.metermarkcustomer.repo.network.dto.CollectionBreakDownRequestDTO
import com.example.habib.metermarkcustomer.repo.network.dto.CommitteeResponseDTO
import com.example.habib.metermarkcustomer.repo.network.dto.ComplainBreakdownResDTO
import com.example.habib.metermarkcustomer.repo.network.dto.ComplainCountResDTO
import com.example.habib.metermarkcustomer.repo.network.dto.ComplainTypeResDTO
import com.example.habib.metermarkcustomer.repo.network.dto.ComplaintResDTO
import com.example.habib.metermarkcustomer.repo.network.dto.ConsumptionDetails
import com.example.habib.metermarkcustomer.repo.network.dto.ContactsDTO
import com.example.habib.metermarkcustomer.repo.network.dto.CustomerLoginDTO
import com.example.habib.metermarkcustomer.repo.network.dto.CustomerLoginReq
import com.example.habib.metermarkcustomer.repo.network.dto.CustomerProfileDTO
import com.example.habib.metermarkcustomer.repo.network.dto.CustomerTapTypeDTO
import com.example.habib.metermarkcustomer.repo.network.dto.DeviceListDTO
import com.example.habib.metermarkcustomer.repo.network.dto.DeviceLogDTO
import com.example.habib.metermarkcustomer.repo.network.dto.DeviceLogRequestDTO
import com.example.habib.metermarkcustomer.repo.network.dto.FiscalYearDTO
import com.example.habib.metermarkcustomer.repo.network.dto.FlowMeterData
import com.example.habib.metermarkcustomer.repo.network.dto.GenericResponse
import com.example.habib.metermarkcustomer.repo.network.dto.IOTParamSelection
import com.example.habib.metermarkcustomer.repo.network.dto.IOTParamsDTO
import com.example.habib.metermarkcustomer.repo.network.dto.LabDashboardResDTO
import com.example.habib.metermarkcustomer.repo.network.dto.LabReportDevices
import com.example.habib.metermarkcustomer.repo.network.dto.LabReportReqDTO
import com.example.habib.metermarkcustomer.repo.network.dto.LabReportRequestDTO
import com.example.habib.metermarkcustomer.repo.network.dto.LabReportResponseDTO
import com.example.habib.metermarkcustomer.repo.network.dto.LabSampleResDTO
import com.example.habib.metermarkcustomer.repo.network.dto.LabTestDetailsDTO
import com.example.habib.metermarkcustomer.repo.network.dto.LabTestDetailsReqDTO
import com.example.habib.metermarkcustomer.repo.network.dto.LabTestResDTO
import com.example.habib.metermarkcustomer.repo.network.dto.LoginRequest
import com.example.habib.metermarkcustomer.repo.network.dto.MeterReadingRequestDTO
import com.example.habib.metermarkcustomer.repo.network.dto.MeterStatusDTO
import com.example.habib.metermarkcustomer.repo.network.dto.NRWConsumptionDTO
import com.example.habib.metermarkcustomer.repo.network.dto.NRWProductionDTO
import com.example.habib.metermarkcustomer.repo.network.dto.NRWReportDTO
import com.example.habib.metermarkcustomer.repo.network.dto.NRWSupplyDTO
import com.example.habib.metermarkcustomer.repo.network.dto.NewComplainResDTO
import com.example.habib.metermarkcustomer.repo.network.dto.NewsDTO
import com.example.habib.metermarkcustomer.repo.network.dto.OHTData
import com.example.habib.metermarkcustomer.repo.network.dto.OHTRTUData
import com.example.habib.metermarkcustomer.repo.network.dto.OrganizationUserDTO
import com.example.habib.metermarkcustomer.repo.network.dto.PendingSampleRes
import com.example.habib.metermarkcustomer.repo.network.dto.PumpDTO
import com.example.habib.metermarkcustomer.repo.network.dto.PumpDTORTU
import com.example.habib.metermarkcustomer.repo.network.dto.PumpStatusChangeDTO
import com.example.habib.metermarkcustomer.repo.network.dto.PumpStatusRecordDTO
import com.example.habib.metermarkcustomer.repo.network.dto.RMUDataDTO
import com.example.habib.metermarkcustomer.repo.network.dto.RMUParamDetails
import com.example.habib.metermarkcustomer.repo.network.dto.RMURelation
import com.example.habib.metermarkcustomer.repo.network.dto.ReadUnreadDTO
import com.example.habib.metermarkcustomer.repo.network.dto.ReadUnreadReqDTO
import com.example.habib.metermarkcustomer.repo.network.dto.ReadingBreakDownDTO
import com.example.habib.metermarkcustomer.repo.network.dto.ReadingScheduleReportResDTO
import com.example.habib.metermarkcustomer.repo.network.dto.ReadingUploadResponse
import com.example.habib.metermarkcustomer.repo.network.dto.SalientFeaturesDTO
import com.example.habib.metermarkcustomer.repo.network.dto.SliderImagesDTO
import com.example.habib.metermarkcustomer.repo.network.dto.WardDTO
import com.example.habib.metermarkcustomer.repo.network.dto.WaterQualityDataDTO
import com.example.habib.metermarkcustomer.repo.network.dto.WaterQualityResDTO
import com.example.habib.metermarkcustomer.repo.network.dto.WaterScheduleDetailDTO
import com.example.habib.metermarkcustomer.repo.network.dto.ZoneDTO

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * Every path lacks a leading slash, so each one resolves relative to the base URL of the Retrofit
 * instance that creates this interface. Because each method is a suspend function returning a
 * plain body type, a non-2xx status throws HttpException and a connection failure throws
 * IOException instead of returning a value.
 */
interface ApiService {

    // ── Auth ──────────────────────────────────────────────────────────────────

    @POST("customer/login/")
    suspend fun customerLogin(
        @Body customerLogin: CustomerLoginReq
    ): CustomerLoginDTO

    /**
     * Unlike the customer login path, this one has no trailing slash. Both paths are sent exactly
     * as written, so adding or dropping a slash changes the URL the server receives.
     */
    @POST("admin/loginRequest")
    suspend fun adminLogin(
        @Body request: LoginRequest
    ): AdminLoginDTO

    // ── Customer Profile ──────────────────────────────────────────────────────

    @GET("customer/basicCustomerDetail/{customerNumber}/155")
    suspend fun getCustomerProfile(
        @Path("customerNumber") customerNumber: String
    ): CustomerProfileDTO

    /**
     * This method takes no arguments because its whole path is fixed. The same holds for every
     * other parameterless GET in this interface.
     */
    @GET("customer/organizationBasicDetail/155")
    suspend fun getCustomerTapType(): CustomerTapTypeDTO

    // ── Statements & Billing ──────────────────────────────────────────────────

    @GET("customer/allStatement/{customerId}")
    suspend fun getCustomerStatement(
        @Path("customerId") customerId: String
    ): StatementDTO

    // ── Complaints ────────────────────────────────────────────────────────────

    @GET("customer/complaintType/155")
    suspend fun getComplainTypes(): ComplainTypeResDTO

    /**
     * The count path has no caller-supplied segment, so every caller receives the same dashboard
     * figures.
     */
    @GET("customer/complainDashboardCount/155")
    suspend fun getComplaintCount(): ComplainCountResDTO

    /**
     * Here the fixed 155 segment comes before the caller's customerId, which is the reverse of the
     * segment order in getCustomerProfile.
     */
    @GET("customer/complainReportList/155/{customerId}")
    suspend fun getCustomerComplains(
        @Path("customerId") customerId: String
    ): NewComplainResDTO

    /**
     * This returns the same NewComplainResDTO as getCustomerComplains, so one model serves both
     * lists. The admin path simply carries no customer segment.
     */
    @GET("admin/complainReportList/155")
    suspend fun getComplaintAdmin(): NewComplainResDTO

    /**
     * The orgId is taken as a string placeholder. The result is ComplaintResDTO, a different shape
     * from the NewComplainResDTO returned by the two complaint lists above.
     */
    @GET("admin/fetchAllComplaints/{orgId}")
    suspend fun getComplaintReports(
        @Path("orgId") orgId: String
    ): ComplaintResDTO

    /**
     * complainId is a Long and is written with toString, so 42L becomes the final segment 42,
     * after the fixed 155.
     */
    @GET("customer/complainHistoryBreakDown/155/{complainId}")
    suspend fun getComplainBreakdown(
        @Path("complainId") complainId: Long
    ): ComplainBreakdownResDTO

    /**
     * Each element of file becomes its own part, with whatever name and headers the caller built
     * into its MultipartBody.Part. An empty array sends only the part named requestBody.
     */
    @Multipart
    @POST("customer/complain/v2")
    suspend fun submitComplain(
        @Part file: Array<MultipartBody.Part>,
        @Part("requestBody") body: RequestBody
    ): GenericResponse

    /**
     * This uses the same part layout as submitComplain: an array of file parts plus a RequestBody
     * sent under the part name requestBody.
     */
    @Multipart
    @POST("admin/updateComplainFromDedicatedApp")
    suspend fun updateComplain(
        @Part file: Array<MultipartBody.Part>,
        @Part("requestBody") body: RequestBody
    ): GenericResponse

    // ── Meter Reading ─────────────────────────────────────────────────────────

    @POST("customer/saveCustomerReadingEntry")
    @Multipart
    suspend fun uploadMeterReadingImage(
        @Part readingImage: MultipartBody.Part?,
        @Part("requestBody") body: RequestBody
    ): ReadingUploadResponse

    @GET("info/meterStatus")
    suspend fun getMeterStatus(): MeterStatusDTO

    /**
     * The filter is sent in the ReadUnreadReqDTO body, so this report is fetched with POST rather
     * than through path segments.
     */
    @POST("info/monthlyReadUnreadReport")
    suspend fun getReadUnreadReport(
        @Body req: ReadUnreadReqDTO
    ): ReadUnreadDTO

    /**
     * The breakdown filter travels in BreakDownReqDTO, and the result comes back as
     * ReadingBreakDownDTO.
     */
    @POST("admin/customerReadingBreakDown")
    suspend fun getReadingDetails(
        @Body req: BreakDownReqDTO
    ): ReadingBreakDownDTO

    // ── Organisation / Config ─────────────────────────────────────────────────

    @GET("v2/info/zones/155")
    suspend fun getZones(): ZoneDTO

    /**
     * Zones and wards both use the v2 prefix, unlike the other organisation endpoints in this
     * group.
     */
    @GET("v2/info/wards/155")
    suspend fun getWards(): WardDTO

    @GET("customer/staffCommittee/155")
    suspend fun getStaffCommittee(): CommitteeResponseDTO

    @GET("customer/organizationUser/155")
    suspend fun getOrgUser(): OrganizationUserDTO

    @GET("customer/contactList/155")
    suspend fun getContactList(): ContactsDTO

    @GET("customer/salientFeatures/155")
    suspend fun getSalientFeatures(): SalientFeaturesDTO

    @GET("customer/aboutUs/155")
    suspend fun getAboutUs(): AboutDTO

    @GET("customer/newsAndNotice/155/all")
    suspend fun getNews(): NewsDTO

    @GET("customer/sliderImages/155")
    suspend fun getSliderImages(): SliderImagesDTO

    @GET("customer/allTariffDetails/155")
    suspend fun getTariffDetails(): AllTariffDTO

    /**
     * The web segment sits before 155 in this path. The result type comes from the admin model
     * package, not from the network dto package.
     */
    @GET("customer/organizationDocument/web/155")
    suspend fun getItemsForDownload(): DownloadDataDTO

    // ── Admin: Attendance & Collection ───────────────────────────────────────

    @GET("hr/dailyAttendance/155/{attendanceDate}")
    suspend fun getAttendance(
        @Path("attendanceDate") attendanceDate: String
    ): AttendanceDetails

    /**
     * The collection filters go in the request body, not the path. The response type lives in the
     * admin model package alongside AttendanceDetails.
     */
    @POST("admin/collectionBreakdown")
    suspend fun collectionBreakDown(
        @Body request: CollectionBreakDownRequestDTO
    ): CollectionBreakDownResDTO

    /**
     * The request type is MeterReadingRequestDTO, so it cannot reuse the BreakDownReqDTO sent by
     * getReadingDetails.
     */
    @POST("admin/meterStatusBreakdown")
    suspend fun meterStatusBreakDown(
        @Body request: MeterReadingRequestDTO
    ): MeterReadingBreakDownResDTO

    // ── NRW Analysis ──────────────────────────────────────────────────────────

    @GET("nrw/fiscalList/{orgId}")
    suspend fun getFiscalYearList(
        @Path("orgId") orgId: String
    ): FiscalYearDTO

    /**
     * The supply, production and consumer analysis reports and consumerReport share the same
     * orgId/fyId/monthIndex shape. The Int values are written in decimal.
     */
    @GET("nrw/nrwSupplyAnalysisReport/{orgId}/{fyId}/{monthIndex}")
    suspend fun getSupplyReport(
        @Path("orgId") orgId: String,
        @Path("fyId") fyId: Int,
        @Path("monthIndex") monthIndex: Int
    ): NRWSupplyDTO

    /**
     * This path uses the same three placeholders as getSupplyReport. Arguments are bound by name,
     * so swapping the fyId and monthIndex values at a call site would ask for a different period
     * without raising any error.
     */
    @GET("nrw/nrwProductionAnalysisReport/{orgId}/{fyId}/{monthIndex}")
    suspend fun getProductionReport(
        @Path("orgId") orgId: String,
        @Path("fyId") fyId: Int,
        @Path("monthIndex") monthIndex: Int
    ): NRWProductionDTO

    /**
     * This method uses the same path shape as the supply and production reports and returns
     * NRWConsumptionDTO.
     */
    @GET("nrw/nrwConsumerAnalysisReport/{orgId}/{fyId}/{monthIndex}")
    suspend fun getConsumptionReport(
        @Path("orgId") orgId: String,
        @Path("fyId") fyId: Int,
        @Path("monthIndex") monthIndex: Int
    ): NRWConsumptionDTO

    /**
     * This one uses the consumerReport segment instead of nrwConsumerAnalysisReport and returns
     * ConsumptionDetails rather than NRWConsumptionDTO.
     */
    @GET("nrw/consumerReport/{orgId}/{fyId}/{monthIndex}")
    suspend fun getConsumptionDetails(
        @Path("orgId") orgId: String,
        @Path("fyId") fyId: Int,
        @Path("monthIndex") monthIndex: Int
    ): ConsumptionDetails

    /**
     * This shares the nrwProductionAnalysisReport prefix with getProductionReport but has four
     * segments instead of three, with type placed before fyId. The type and data strings are
     * inserted as given, with Retrofit's URL encoding applied.
     */
    @GET("nrw/nrwProductionAnalysisReport/{orgId}/{type}/{fyId}/{data}")
    suspend fun getNRWReport(
        @Path("orgId") orgId: String,
        @Path("type") type: String,
        @Path("fyId") fyId: Int,
        @Path("data") data: String
    ): NRWReportDTO

    /**
     * This call sits under the nrw prefix, and organizationId is passed as a string path segment.
     */
    @GET("nrw/nrwDeviceList/{organizationId}")
    suspend fun getLabDeviceList(
        @Path("organizationId") organizationId: String
    ): LabReportDevices

    // ── IoT Devices ───────────────────────────────────────────────────────────

    @GET("iot/oht/155")
    suspend fun getOHTData(): OHTData

    @GET("iot/ohtRTU/155")
    suspend fun getOHTRTUData(): OHTRTUData

    @GET("iot/pump/155")
    suspend fun getPumpData(): PumpDTO

    @GET("iot/flowMeter/155")
    suspend fun getFlowMeterData(): FlowMeterData

    @GET("iot/waterQuality/155")
    suspend fun getWaterQualityData(): WaterQualityDataDTO

    @GET("iot/borewell/155")
    suspend fun getBorewellData(): BorewellData

    /**
     * Like the other IoT getters in this group, it fixes 155 in the path and returns a DTO
     * specific to its device kind.
     */
    @GET("iot/rmuMonitor/155")
    suspend fun getRMUData(): RMUDataDTO

    /**
     * The log query is posted as DeviceLogRequestDTO, so any device or time filter travels in the
     * body.
     */
    @POST("admin/iotDeviceLog")
    suspend fun getSensorData(
        @Body requestDTO: DeviceLogRequestDTO
    ): DeviceLogDTO

    @GET("admin/iotParamSelectives/155")
    suspend fun getDevicesParam(): IOTParamSelection

    /**
     * Unlike its neighbours, this path has no 155 segment and takes no argument.
     */
    @GET("iot/rmuRelation")
    suspend fun getRmuRelation(): RMURelation

    /**
     * This returns BorewellData, the same type as getBorewellData, although its path is
     * admin/rmuDevice.
     */
    @GET("admin/rmuDevice/155")
    suspend fun getIoTDeviceSetup(): BorewellData

    /**
     * Like getRmuRelation, this path carries no 155 segment.
     */
    @GET("iot/rmuParamDetails")
    suspend fun getRmuParamDetails(): RMUParamDetails

    /**
     * The path places deviceCode, userId and pumpIndex in that order. For device code P1, user 7
     * and index 2, the request goes to iot/pumpControl/P1/7/2.
     */
    @GET("iot/pumpControl/{deviceCode}/{userId}/{pumpIndex}")
    suspend fun togglePump(
        @Path("deviceCode") deviceCode: String,
        @Path("userId") userId: Int,
        @Path("pumpIndex") pumpIndex: Int
    ): PumpStatusChangeDTO

    @GET("iot/pumpStatusRecords/155")
    suspend fun getPumpStatusRecord(): PumpStatusRecordDTO

    /**
     * The RTU record list returns PumpDTORTU, not the PumpStatusRecordDTO returned by the non-RTU
     * list.
     */
    @GET("iot/pumpStatusRecordsRTU/155")
    suspend fun getPumpStatusRecordRTU(): PumpDTORTU

    /**
     * Path values bind by name, so the URL carries actionIndex before userId even though the
     * Kotlin parameters list userId second. A positional call togglePumpRTU("U1", 7, 1) therefore
     * requests iot/pumpControlRTU/U1/1/7.
     */
    @GET("iot/pumpControlRTU/{uidName}/{actionIndex}/{userId}")
    suspend fun togglePumpRTU(
        @Path("uidName") uidName: String,
        @Path("userId") userId: Int,
        @Path("actionIndex") actionIndex: Int
    ): PumpStatusChangeDTO

    /**
     * orgId is supplied by the caller here, unlike the fixed 155 used by the other IoT device
     * getters.
     */
    @GET("admin/iotDevice/{orgId}")
    suspend fun getDeviceList(
        @Path("orgId") orgId: String
    ): DeviceListDTO

    @GET("admin/iotParam")
    suspend fun getIoTParams(): IOTParamsDTO

    // ── Lab Reports ───────────────────────────────────────────────────────────

    @GET("nrw/labDashBoard/155")
    suspend fun getLabDashboard(): LabDashboardResDTO

    /**
     * This posts LabReportRequestDTO, which is a different type from the LabReportReqDTO taken by
     * the sample and test calls below.
     */
    @POST("nrw/labEntryReport")
    suspend fun getLabReport(
        @Body request: LabReportRequestDTO
    ): LabReportResponseDTO

    /**
     * sampleDate is inserted as the last segment exactly as the caller formats it, URL-encoded.
     * The interface enforces no date format.
     */
    @GET("nrw/pendingLabSample/155/{sampleDate}")
    suspend fun getPendingSamples(
        @Path("sampleDate") sampleDate: String
    ): PendingSampleRes

    /**
     * This takes the same LabReportReqDTO body as the customer and source test reports.
     */
    @POST("nrw/labSampleCustomer")
    suspend fun getLabSampleCustomer(
        @Body labReportReqDTO: LabReportReqDTO
    ): LabSampleResDTO

    /**
     * Calling with no argument sends the default map, whose single entry sets organizationId to
     * "155". Passing a map replaces that map entirely, so any other keys must include
     * organizationId themselves if the server needs it.
     */
    @POST("nrw/labSampleSource")
    suspend fun getLabSampleSource(
        @Body body: Map<String, String> = mapOf("organizationId" to "155")
    ): LabSampleResDTO

    /**
     * This takes the same request type and returns the same LabTestResDTO as getLabTestSource;
     * only the endpoint differs.
     */
    @POST("nrw/customerTestReport")
    suspend fun getLabTestCustomer(
        @Body labReportReqDTO: LabReportReqDTO
    ): LabTestResDTO

    /**
     * The test being looked up is described by LabTestDetailsReqDTO in the body.
     */
    @POST("nrw/testDetailReport")
    suspend fun getLabTestDetails(
        @Body req: LabTestDetailsReqDTO
    ): LabTestDetailsDTO

    @POST("nrw/sourceTestReport")
    suspend fun getLabTestSource(
        @Body labReportReqDTO: LabReportReqDTO
    ): LabTestResDTO

    /**
     * organizationId is a caller-supplied string here, not the fixed 155.
     */
    @GET("nrw/wdMasterList/{organizationId}")
    suspend fun getScheduleList(
        @Path("organizationId") organizationId: String
    ): ReadingScheduleReportResDTO

    /**
     * masterId is an Int written in decimal, so 3 gives nrw/v2/wdScheduleList/<organizationId>/3.
     * This is the only path under nrw with the v2 prefix.
     */
    @GET("nrw/v2/wdScheduleList/{organizationId}/{masterId}")
    suspend fun getScheduleDetails(
        @Path("organizationId") organizationId: String,
        @Path("masterId") masterId: Int
    ): WaterScheduleDetailDTO

    /**
     * This path lies under the admin prefix as iotDeviceLatestRecord, not under the nrw prefix
     * used by the lab calls above it.
     */
    @GET("admin/iotDeviceLatestRecord/155")
    suspend fun getWaterQualityReport(): WaterQualityResDTO
}
