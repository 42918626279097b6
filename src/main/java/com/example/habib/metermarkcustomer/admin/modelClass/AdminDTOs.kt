/*
 * Response shapes for admin reports: daily attendance counts, a collection total over a date
 * range, a list of downloadable items, and a map answer for the meter-status breakdown.
 */
package com.example.habib.metermarkcustomer.admin.modelClass

import com.example.habib.metermarkcustomer.repo.network.dto.InfoItem

data class AttendanceDetails(val attendanceDate: String, val present: Int, val absent: Int)

data class CollectionBreakDownResDTO(val fromDate: String, val toDate: String, val totalCollection: Double)

data class DownloadDataDTO(val data: List<InfoItem>)

// Meter status to count.
data class MeterReadingBreakDownResDTO(val data: Map<String, Int>)
