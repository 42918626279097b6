/*
 * Shapes for lab work and schedules: dashboard sample counts, LabTest lists, one test's parameter
 * map, and water schedule and quality answers. Requests name the organization as a String and
 * select tests in one of three ways: by month and year, by a from/to date pair, or by test id.
 */
package com.example.habib.metermarkcustomer.repo.network.dto

data class LabDashboardResDTO(val totalSamples: Int, val pendingSamples: Int, val testedSamples: Int)

data class LabReportRequestDTO(val organizationId: String, val month: Int, val year: Int)

data class LabReportReqDTO(val organizationId: String, val fromDate: String, val toDate: String)

data class LabReportResponseDTO(val data: List<LabTest>)

data class PendingSampleRes(val data: List<LabTest>)

data class LabSampleResDTO(val data: List<LabTest>)

data class LabTestResDTO(val data: List<LabTest>)

data class LabTestDetailsReqDTO(val organizationId: String, val testId: Int)

// Parameter to value.
data class LabTestDetailsDTO(val testId: Int, val data: Map<String, String>)

data class ReadingScheduleReportResDTO(val data: List<NamedItem>)

// Area to supply time.
data class WaterScheduleDetailDTO(val data: Map<String, String>)

data class WaterQualityResDTO(val data: List<DeviceData>)
