/*
 * Meter reading shapes. The upload reply carries a new readingId, and BreakDownReqDTO's
 * meterReading later names that id. The breakdown gives the previous and current readings and the
 * consumption between them. Report requests pick a company, a month and a year.
 */
package com.example.habib.metermarkcustomer.repo.network.dto

data class ReadingUploadResponse(val status: Boolean, val message: String, val readingId: Int)

data class MeterStatusDTO(val data: List<NamedItem>)

data class ReadUnreadReqDTO(val companyId: Int, val month: Int, val year: Int)

data class ReadUnreadDTO(val read: Int, val unread: Int)

data class BreakDownReqDTO(val companyId: Int, val meterReading: Int)

data class ReadingBreakDownDTO(
    val readingId: Int,
    val previousReading: Double,
    val currentReading: Double,
    val consumption: Double
)

data class MeterReadingRequestDTO(val companyId: Int, val month: Int, val year: Int)

data class CollectionBreakDownRequestDTO(val companyId: Int, val fromDate: String, val toDate: String)
